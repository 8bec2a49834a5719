/*
 * Asks RoomCreateModel for room background and tag lists and forwards each outcome to the attached
 * IRoomCreateView. Every callback first checks that a view is still attached, so replies that
 * arrive after it is detached are dropped. The two requests report failures differently: a failed
 * background reply is dropped without a view call, while a failed tag reply goes to
 * getRoomTypeFail.
 */
package com.pelridor.xchat_core.room.presenter;

import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.room.bean.RoomBGListInfo;
import com.pelridor.xchat_core.room.bean.RoomTypeInfo;
import com.pelridor.xchat_core.room.model.RoomCreateModel;
import com.pelridor.xchat_core.room.view.IRoomCreateView;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

@Deprecated
public class RoomCreatePresenter extends AbstractMvpPresenter<IRoomCreateView> {

    /**
     * Created once in the constructor and shared by both requests of this presenter.
     */
    private RoomCreateModel roomCreateModel;

    public RoomCreatePresenter() {
        roomCreateModel = new RoomCreateModel();
    }


    /**
     * isOnClick is not sent to the server; the callback captures it and passes it back unchanged
     * to getRoomBgSuc.
     */
    public void getRoomBG(String serviceId, String roomType, final boolean isOnClick) {
        roomCreateModel.getRoomBG(serviceId, roomType, new RetrofitManager.MyCallBack<ServiceResult<List<RoomBGListInfo>>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() == null || e == null) {
                    return;
                }
                getMvpView().getRoomBgFail(e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<RoomBGListInfo>> response) {
                // A null or unsuccessful response leads to no view call at all, unlike
                // getRoomType, which reports such replies as failures.
                if (getMvpView() == null || response == null || !response.isSuccess()) {
                    return;
                }
                getMvpView().getRoomBgSuc(response.getData(), isOnClick);
            }
        });
    }

    public void getRoomType() {
        roomCreateModel.requestTagAll(new RetrofitManager.MyCallBack<ServiceResult<List<RoomTypeInfo>>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().getRoomTypeFail(e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<RoomTypeInfo>> response) {
                if (getMvpView() == null) {
                    return;
                }
                if (response == null || !response.isSuccess()) {
                    // A null response gives the view a null error message; otherwise the server's
                    // error message is passed on.
                    getMvpView().getRoomTypeFail(response == null ? null : response.getErrorMessage());
                    return;
                }
                getMvpView().getRoomTypeSuc(response.getData());
            }
        });
    }
}
