/*
 * Collects the user's owned dress-up items that have run out and hands them to the view, and lets
 * the user buy an item again. Loading is chained: the head-wear list is fetched first, tagged with
 * type 0 and added to a shared list. The car list is then fetched, tagged with type 1 and
 * appended. Every item with more than zero days remaining is dropped, and the rest go to
 * onDeprecatedLoaded. A failure at any step reports through onDeprecatedError and ends the chain.
 * A purchase reports back through onDeprecatedAction on success or onDeprecatedMessage otherwise.
 */
package com.jaldavia.mobile.presenter.shopping;

import com.jaldavia.mobile.model.shopping.DressUpDeprecatedModel;
import com.jaldavia.mobile.ui.me.shopping.view.IDressUpDeprecatedView;
import com.dalvenix.core.util.Json;
import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.user.bean.DressUpBean;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *
 * <p>过期的装扮 </p>
 *
 */

public class DressUpDeprecatedPresenter extends AbstractMvpPresenter<IDressUpDeprecatedView> {

    private DressUpDeprecatedModel model;

    public DressUpDeprecatedPresenter() {
        if (model == null) {
            model = new DressUpDeprecatedModel();
        }
    }

    public void getAllDeprecated() {
        // This list is created once per call and captured by both callbacks, so the car request
        // appends to what the head-wear request collected; the view gets it only after both
        // requests succeed.
        List<DressUpBean> result = new ArrayList<>();
        // Asks for the first page of head wear with a page size of 100; the car request below uses
        // the same paging.
        model.loadPossessHeadWearList(1, 100, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleDeprecatedResult((ServiceResult<List<DressUpBean>>) response);
            }

            @Override
            public void onError(Exception exception) {
                if (getMvpView() != null && exception != null) {
                    getMvpView().onDeprecatedError(exception.getMessage());
                }
            }

            public void handleDeprecatedResult(ServiceResult<List<DressUpBean>> data) {
                // If the view has detached or the result is null, the chain stops here through
                // onError and the car list is never requested.
                if (data != null && getMvpView() != null) {
                    if (data.isSuccess()) {
                        setDressUpType(0, data.getData());
                        if (data.getData() != null)
                            result.addAll(data.getData());
                        // Starting the car request only from a successful head-wear response keeps
                        // the order of the merged list: head wear first, cars after.
                        loadDeprecatedDressUps(result);
                    } else {
                        onError(new Exception("暂无数据"));
                    }
                } else {
                    onError(new Exception("暂无数据"));
                }
            }
        });
    }

    private void loadDeprecatedDressUps(List<DressUpBean> result) {
        model.loadPossessCarList(1, 100, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResult((ServiceResult<List<DressUpBean>>) response);
            }

            @Override
            public void onError(Exception exception) {
                if (getMvpView() != null && exception != null) {
                    getMvpView().onDeprecatedError(exception.getMessage());
                }
            }

            public void handleResult(ServiceResult<List<DressUpBean>> data) {
                if (data != null && getMvpView() != null) {
                    if (data.isSuccess()) {
                        setDressUpType(1, data.getData());
                        if (data.getData() != null)
                            result.addAll(data.getData());
                        // Filtering runs after both lists are merged, so it applies to head wear
                        // and cars alike.
                        removeExpired(result);
                        // An empty list is still passed to the view, together with the no-data
                        // text.
                        getMvpView().onDeprecatedLoaded(result, "暂无数据");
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
     * 给每个装扮设置类型
     */
    private void setDressUpType(int type, List<DressUpBean> data) {
        // A null or empty list leaves nothing to tag.
        if (data == null || data.isEmpty())
            return;
        for (DressUpBean bean : data)
            bean.setType(type);
    }

    public void onPurseDressUp(int type, int purseId, int day, int price) {
        if (model != null) {
            model.purchaseItem(type, purseId, day, price, new RetrofitManager.MyCallBack() {
                @Override
                public void onResponse(Object response) {
                    handlePurchaseResult((Json) response);
                }

                @Override
                public void onError(Exception exception) {
                    if (getMvpView() != null) {
                        getMvpView().onDeprecatedMessage(exception.getMessage());
                    }
                }

                public void handlePurchaseResult(Json data) {
                    if (data != null) {
                        // Code 200 returns the purchased id to the view. Any other code forwards
                        // the server's message text. A null response reports nothing.
                        if (data.getIntValue("code") == 200) {
                            if (getMvpView() != null) {
                                getMvpView().onDeprecatedAction(purseId);
                            }
                        } else {
                            if (getMvpView() != null) {
                                getMvpView().onDeprecatedMessage(data.getStr("message"));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 只留下过期了的
     */
    private void removeExpired(List<DressUpBean> list) {
        if (list != null) {
            for (Iterator<DressUpBean> it = list.iterator(); it.hasNext(); ) {
                DressUpBean dressUpBean = it.next();
                int day = 0;
                try {
                    // A days-remaining value that is null or not an integer is caught and leaves
                    // day at 0, so that item is kept as expired. For example, "3" removes the
                    // item, while "0", "-1" or "abc" keep it.
                    day = Integer.parseInt(dressUpBean.getDaysRemaining());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (day > 0) {
                    // Removing through the iterator allows deletion while looping; calling
                    // list.remove inside a for-each loop would throw
                    // ConcurrentModificationException.
                    it.remove();
                }
            }
        }
    }
}
