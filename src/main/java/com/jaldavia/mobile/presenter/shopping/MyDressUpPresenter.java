/*
 * Loads and changes the user's headwear and car items through a DressUpModel and reports results
 * to an IMyDressUpView. Before the view sees a backpack list, items whose remaining days are "0"
 * are removed and each kept item is stamped with a type, 0 for headwear and 1 for cars.
 * getDressUpData picks which list to load; its combined mode chains the headwear request before
 * the car request so both lists reach the view in one onMyDressUpLoaded call. State changes and
 * purchases use the same request-and-callback pattern, and every view call is skipped when no view
 * is attached.
 */
package com.jaldavia.mobile.presenter.shopping;

import com.jaldavia.mobile.model.shopping.DressUpModel;
import com.jaldavia.mobile.ui.me.shopping.view.IMyDressUpView;
import com.dalvenix.core.util.Json;
import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.DressUpBean;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyDressUpPresenter extends AbstractMvpPresenter<IMyDressUpView> {

  private DressUpModel dressUpModel;

  public MyDressUpPresenter() {
    dressUpModel = new DressUpModel();
  }

  /**
   * 改变装扮使用状态
   */
  public void onChangeDressUpState(final int uid, final int state) {
    if (dressUpModel != null) {
      // On code 200 the current user's info is reloaded through IUserCore and the view gets the
      // state argument via onMyDressUpChanged; any other code shows the reply's message, and a
      // null Json gives no callback.
      dressUpModel.changeDressUpState(uid, state, new RetrofitManager.MyCallBack() {
        @Override
        public void onResponse(Object o) {
          Json json = (Json) o;
          handleJson(json);
        }

        @Override
        public void onError(Exception e) {
          if (getMvpView() != null) {
            getMvpView().onMyDressUpNotice(e.getMessage());
          }
        }

        public void handleJson(Json json) {
          if (json != null) {
            if (json.getIntValue("code") == 200) {
              CoreManager.getCore(IUserCore.class).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
              if (getMvpView() != null) {
                getMvpView().onMyDressUpChanged(state);
              }
            } else {
              if (getMvpView() != null) {
                getMvpView().onMyDressUpNotice(json.getStr("message"));
              }
            }
          }
        }

      });
    }
  }

  /**
   * 购买 或者 续费座驾
   */
  public void onPurseDressUp(final int type, final int goodNumber, final int goldPrice, final int days) {
    if (dressUpModel != null) {
      // On code 200 the view gets the goodNumber argument via onMyDressUpPurchased; otherwise the
      // reply's message or the exception message goes to onMyDressUpMessage.
      dressUpModel.purseDressUp(type, goodNumber, goldPrice, days, new RetrofitManager.MyCallBack() {
        @Override
        public void onResponse(Object o) {
          Json json = (Json) o;
          handleJson(json);
        }

        @Override
        public void onError(Exception e) {
          if (getMvpView() != null) {
            getMvpView().onMyDressUpMessage(e.getMessage());
          }
        }

        public void handleJson(Json json) {
          if (json != null) {
            if (json.getIntValue("code") == 200) {

              if (getMvpView() != null) {
                getMvpView().onMyDressUpPurchased(goodNumber);
              }
            } else {
              if (getMvpView() != null) {
                getMvpView().onMyDressUpMessage(json.getStr("message"));
              }
            }
          }
        }

      });
    }
  }

  /**
   * Loads one page of cars; on success the list is pruned and tagged with type 1 in place before
   * that same list object is handed to the view.
   */
  public void getCarBackpack(int page, int pageSize) {
    dressUpModel.loadCarBackpack(page, pageSize, new RetrofitManager.MyCallBack() {
      @Override
      public void onResponse(Object o) {
        ServiceResult<List<DressUpBean>> result = (ServiceResult<List<DressUpBean>>) o;
        handleResult(result);
      }

      @Override
      public void onError(Exception e) {
        if (getMvpView() != null && e != null) {
          getMvpView().onMyDressUpError(e.getMessage());
        }
      }

      public void handleResult(ServiceResult<List<DressUpBean>> result) {
        if (result != null && getMvpView() != null) {
          if (result.isSuccess()) {
            // prepareDressUpList edits result.getData() itself, so the view receives the pruned
            // list.
            prepareDressUpList(1, result.getData());
            getMvpView().onMyDressUpLoaded(result.getData(), "暂无数据");
          } else {
            onError(new Exception("暂无数据"));
          }
        } else {
          onError(new Exception("暂无数据"));
        }
      }
    });
  }

  /**
   * Headwear counterpart of getCarBackpack, tagging its items with type 0.
   */
  public void getHeadwearBackpack(int page, int pageSize) {
    dressUpModel.loadHeadwearBackpack(page, pageSize, new RetrofitManager.MyCallBack() {
      @Override
      public void onResponse(Object o) {
        ServiceResult<List<DressUpBean>> result = (ServiceResult<List<DressUpBean>>) o;
        handleResult(result);
      }

      @Override
      public void onError(Exception e) {
        if (getMvpView() != null && e != null) {
          getMvpView().onMyDressUpError(e.getMessage());
        }
      }

      public void handleResult(ServiceResult<List<DressUpBean>> result) {
        if (result != null && getMvpView() != null) {
          if (result.isSuccess()) {
            prepareDressUpList(0, result.getData());
            getMvpView().onMyDressUpLoaded(result.getData(), "暂无数据");
          } else {
            onError(new Exception("暂无数据"));
          }
        } else {
          onError(new Exception("暂无数据"));
        }
      }
    });
  }

  /**
   * Dispatches on type: -1 loads both lists, 0 headwear, 2 cars, each as page 1 with a page size
   * of 100; any other value sends no request.
   */
  public void getDressUpData(int type) {
    if (type == -1) {
      loadAllDressUps();
    } else if (type == 0) {
      getHeadwearBackpack(1, 100);
    } else if (type == 2) {
      getCarBackpack(1, 100);
    }
  }

  // Loads headwear first, then cars, and shows both lists together.
  private void loadAllDressUps() {
    // The car request is made only from inside the headwear success branch, so a headwear failure
    // ends the chain with one error and no car load.
    dressUpModel.loadHeadwearBackpack(1, 100, new RetrofitManager.MyCallBack() {
      @Override
      public void onResponse(Object o) {
        ServiceResult<List<DressUpBean>> result = (ServiceResult<List<DressUpBean>>) o;
        handleResult(result);
      }

      @Override
      public void onError(Exception e) {
        if (getMvpView() != null && e != null) {
          getMvpView().onMyDressUpError(e.getMessage());
        }
      }

      public void handleResult(ServiceResult<List<DressUpBean>> headwearResult) {
        if (headwearResult != null && getMvpView() != null) {
          if (headwearResult.isSuccess()) {
            // Headwear is pruned and tagged 0 before the car request starts, so its list is final
            // when the combined list is built.
            prepareDressUpList(0, headwearResult.getData());
            dressUpModel.loadCarBackpack(1, 100, new RetrofitManager.MyCallBack() {
              @Override
              public void onResponse(Object o) {
                ServiceResult<List<DressUpBean>> result = (ServiceResult<List<DressUpBean>>) o;
                handleResult(result);
              }

              @Override
              public void onError(Exception e) {
                if (getMvpView() != null && e != null) {
                  getMvpView().onMyDressUpError(e.getMessage());
                }
              }

              // This handleResult belongs to the car callback; headwearResult is the enclosing
              // callback's parameter, captured here.
              public void handleResult(ServiceResult<List<DressUpBean>> result) {
                if (result != null && getMvpView() != null) {
                  if (result.isSuccess()) {
                    // Headwear items come first, then cars, and a null list on either side is
                    // skipped. Example: 2 headwear items kept after pruning plus 3 cars give a
                    // 5-item list in that order.
                    List<DressUpBean> allDressUpList = new ArrayList<>();
                    if (headwearResult.getData() != null)
                      allDressUpList.addAll(headwearResult.getData());
                    // Cars are pruned and tagged 1 only now, after the headwear items were added.
                    prepareDressUpList(1, result.getData());
                    if (result.getData() != null)
                      allDressUpList.addAll(result.getData());
                    getMvpView().onMyDressUpLoaded(allDressUpList, "暂无数据");
                  } else {
                    onError(new Exception("暂无数据"));
                  }
                } else {
                  onError(new Exception("暂无数据"));
                }
              }
            });
          } else {
            onError(new Exception("暂无数据"));
          }
        } else {
          onError(new Exception("暂无数据"));
        }
      }
    });
  }

  // Drops items with no days remaining and tags the rest with the given type.
  private void prepareDressUpList(int type, List<DressUpBean> dressUpList) {
    // A null or empty list is returned untouched.
    if (dressUpList != null && !dressUpList.isEmpty()) {
      // An explicit Iterator is used because removing inside a for-each loop would throw
      // ConcurrentModificationException; removal is in place, so the list passed in must support
      // remove.
      for (Iterator<DressUpBean> iterator = dressUpList.iterator(); iterator.hasNext(); ) {
        DressUpBean dressUpBean = iterator.next();
        // Days remaining is compared as the string "0"; "0".equals keeps an item whose value is
        // null.
        if ("0".equals(dressUpBean.getDaysRemaining())) {
          iterator.remove();
        }
      }

      // Tagging runs after pruning, so only kept items receive the type.
      for (DressUpBean dressUpBean : dressUpList) {
        dressUpBean.setType(type);
      }
    }
  }
}
