/*
 * Sends a user's car and headwear actions to a DressUpModel and turns each asynchronous reply into
 * a call on the attached IKnapsackCarView. Each public method starts one request and gives the
 * model an anonymous RetrofitManager.MyCallBack. That callback's onResponse casts the reply to
 * Json or ServiceResult and sorts it into a success or failure call. Every view call is guarded by
 * getMvpView() != null, so a reply that arrives after the view has detached is dropped.
 */
package com.jaldavia.mobile.presenter.shopping;

import com.jaldavia.mobile.model.shopping.DressUpModel;
import com.jaldavia.mobile.ui.me.shopping.view.IKnapsackCarView;
import com.dalvenix.core.util.Json;
import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.DressUpBean;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

public class KnapsackCarPresenter extends AbstractMvpPresenter<IKnapsackCarView> {

    /**
     * Set once in the constructor and used by every request method below.
     */
    private DressUpModel dressUpModel;

    public KnapsackCarPresenter() {
        dressUpModel = new DressUpModel();
    }

    /**
     * 改变座驾使用状态
     */
    public void onChangeDressUpState(final int uid, final int state) {
        if (dressUpModel != null) {
            // The uid and state go to the model unchanged; the view hears back through onCarAction
            // on success or onCarNotice with a message on failure.
            dressUpModel.changeDressUpState(uid, state, new RetrofitManager.MyCallBack() {
                @Override
                public void onResponse(Object o) {
                    Json json = (Json) o;
                    handleJson(json);
                }

                @Override
                public void onError(Exception e) {
                    if (getMvpView() != null) {
                        getMvpView().onCarNotice(e.getMessage());
                    }
                }

                // Only a code of 200 counts as success; any other code shows the reply's message
                // field, and a null Json produces no view call at all.
                public void handleJson(Json json) {
                    if (json != null) {
                        if (json.getIntValue("code") == 200) {
                            // The reload targets the uid held by IAuthCore, not the uid argument,
                            // and is requested before the view is notified.
                            CoreManager.getCore(IUserCore.class).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
                            if (getMvpView() != null) {
                                // Echoes the state argument captured by the callback, not a value
                                // read from the reply.
                                getMvpView().onCarAction(state);
                            }
                        } else {
                            if (getMvpView() != null) {
                                getMvpView().onCarNotice(json.getStr("message"));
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
            // Buy or renew: the four arguments are forwarded unchanged, and failures go to
            // onCarError rather than the notice call used for state changes.
            dressUpModel.purseDressUp(type, goodNumber, goldPrice, days, new RetrofitManager.MyCallBack() {
                @Override
                public void onResponse(Object o) {
                    Json json = (Json) o;
                    handleJson(json);
                }

                @Override
                public void onError(Exception e) {
                    if (getMvpView() != null) {
                        getMvpView().onCarError(e.getMessage());
                    }
                }

                public void handleJson(Json json) {
                    if (json != null) {
                        if (json.getIntValue("code") == 200) {

                            if (getMvpView() != null) {
                                // On code 200 the view receives the goodNumber argument rather
                                // than anything parsed from the reply.
                                getMvpView().onCarStateChanged(goodNumber);
                            }
                        } else {
                            if (getMvpView() != null) {
                                getMvpView().onCarError(json.getStr("message"));
                            }
                        }
                    }
                }

            });
        }
    }

    public void getCarBackpack(int page, int pageSize) {
        dressUpModel.loadCarBackpack(page, pageSize, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object o) {
                ServiceResult<List<DressUpBean>> result = (ServiceResult<List<DressUpBean>>) o;
                handleResult(result);
            }

            @Override
            public void onError(Exception e) {
                // The e != null check keeps a null exception away from getMessage.
                if (getMvpView() != null && e != null) {
                    getMvpView().onCarMessage(e.getMessage());
                }
            }

            public void handleResult(ServiceResult<List<DressUpBean>> result) {
                // A null result and a detached view both fall into the outer else, which calls
                // onError; its own view check then drops the message if the view is gone.
                if (result != null && getMvpView() != null) {
                    if (result.isSuccess()) {
                        // The whole ServiceResult is passed on, not just its list, together with
                        // the same fixed text used on the failure paths.
                        getMvpView().onCarListLoaded(result, "暂无数据");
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
     * Same flow as getCarBackpack but for headwear, reporting through the same onCarListLoaded and
     * onCarMessage calls.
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
                    getMvpView().onCarMessage(e.getMessage());
                }
            }

            public void handleResult(ServiceResult<List<DressUpBean>> result) {
                if (result != null && getMvpView() != null) {
                    if (result.isSuccess()) {
                        getMvpView().onCarListLoaded(result, "暂无数据");
                    } else {
                        onError(new Exception("暂无数据"));
                    }
                } else {
                    onError(new Exception("暂无数据"));
                }
            }
        });
    }

}
