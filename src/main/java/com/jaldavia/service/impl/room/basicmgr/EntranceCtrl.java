/*
 * Fetches room-entry data over HTTP and reports the results as events sent through CoreUtils.
 * Every IM dispatch re-queries the room's top spender. Only a first entry with sumGold of at least
 * 1000 is stored in the session's consume slot and announced. loadBanner fetches the activity list
 * for the current user and a mode. requestRoomConsume fetches a ranking for the given dataType and
 * type and returns both values in its success event, so listeners can match each reply to its
 * request. queryRich and requestRoomConsume read the room uid from the session, so setSession must
 * come first.
 */
package com.jaldavia.service.impl.room.basicmgr;

import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.RoomUriProvider;
import com.jaldavia.service.api.room.info.RoomConsumeInfo;
import com.jaldavia.service.api.room.info.RoomIMInfo;
import com.jaldavia.service.api.room.manager.IEntranceCtrl;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.List;
import java.util.Map;

public class EntranceCtrl extends BaseCtrl implements IEntranceCtrl {

    @Override
    public void dispatchIM(RoomIMInfo imInfo) {
        super.dispatchIM(imInfo);
        // Runs after forwarding to the children, so each IM message dispatched through this
        // controller triggers one rich-list request.
        this.queryRich();
    }

    @Override
    public void loadBanner(int mode) {
        Map<String, String> requestParam = CommonParamUtil.getDefaultParams();
        // Concatenating with an empty string turns the long uid into its decimal text, for example
        // 123 becomes "123".
        requestParam.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        requestParam.put("type", "" + mode);
        RetrofitManager.getInstance().request(UriProvider.getActivityList(), requestParam, new RetrofitManager.MyCallBack<ServiceResult<List<ActionDialogInfo>>>() {
            @Override
            public void onResponse(ServiceResult<List<ActionDialogInfo>> response) {
                this.handleResponse(response);
            }

            @Override
            public void onError(Exception error) {
                L.error(EntranceCtrl.this.tag, "loadRoomBannerData onError: ", new Object[]{error});
            }

            public void handleResponse(ServiceResult<List<ActionDialogInfo>> response) {
                // On success the event is sent even when the data is null. Only the size log is
                // skipped.
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        L.info(EntranceCtrl.this.tag, "loadRoomBannerData size = " + response.getData().size());
                    }

                    CoreUtils.send(new RoomEvent.OnLoadBannerSuccess(response.getData()));
                } else {
                    L.error(EntranceCtrl.this.tag, "loadRoomBannerData failed: %s", new Object[]{response.getErrorMessage()});
                }

            }
        });
    }

    @Override
    public void queryRich() {
        // No request is made while the room uid is zero or negative, which is the case until a
        // room with a real owner uid is set.
        if (this.session.getRoomInfo().getUid() <= 0L) {
            return;
        }

        Map<String, String> requestParam = CommonParamUtil.getDefaultParams();
        requestParam.put("uid", "" + this.session.getRoomInfo().getUid());
        requestParam.put("dataType", "1");
        requestParam.put("type", "1");
        RetrofitManager.getInstance().request(RoomUriProvider.getRoomCtrbByTypeUrl(), requestParam, new RetrofitManager.MyCallBack<ServiceResult<List<RoomConsumeInfo>>>() {
            @Override
            public void onResponse(ServiceResult<List<RoomConsumeInfo>> response) {
                this.handleResponse(response);
            }

            @Override
            public void onError(Exception e) {
                L.error(EntranceCtrl.this.tag, "loadTodayRichData exception: ", new Object[]{e});
            }

            public void handleResponse(ServiceResult<List<RoomConsumeInfo>> response) {
                // Only the first list entry counts, and only at 1000 gold or more. With sumGold
                // 999 the stored consume stays unchanged and nothing is sent. With 1000 the entry
                // is stored and OnGetRichSuccess fires. A null response, an empty list and a
                // network error likewise keep the earlier value.
                if (response != null && !ListUtils.isEmpty(response.getData()) && response.getData().get(0) != null && response.getData().get(0).getSumGold() >= 1000L) {
                    RoomConsumeInfo roomConsumeInfo = response.getData().get(0);
                    // Stored before the event is sent, so listeners that read the session's
                    // consume see the new entry.
                    EntranceCtrl.this.session.setConsume(roomConsumeInfo);
                    CoreUtils.send(new RoomEvent.OnGetRichSuccess(roomConsumeInfo));
                }
            }
        });
    }

    /**
     * dataType and type are final so the callback can put them into the success event.
     */
    @Override
    public void requestRoomConsume(final int dataType, final int type) {
        Map<String, String> requestParam = CommonParamUtil.getDefaultParams();
        requestParam.put("uid", String.valueOf(this.session.getRoomInfo().getUid()));
        requestParam.put("dataType", String.valueOf(dataType));
        requestParam.put("type", String.valueOf(type));
        RetrofitManager.getInstance().request(UriProvider.bigListData(), requestParam, new RetrofitManager.MyCallBack<ServiceResult<List<RoomConsumeInfo>>>() {
            @Override
            public void onResponse(ServiceResult<List<RoomConsumeInfo>> response) {
                this.handleResponse(response);
            }

            @Override
            public void onError(Exception error) {
                L.error(EntranceCtrl.this.tag, "requestBiglistData onError: ", new Object[]{error});
                // Network errors and server-side failures send the same failure event, so
                // listeners need to handle only one failure case.
                CoreUtils.send(new RoomEvent.OnGetRoomConsumeFailed());
            }

            public void handleResponse(ServiceResult<List<RoomConsumeInfo>> response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new RoomEvent.OnGetRoomConsumeSuccess(response.getData(), type, dataType));
                } else {
                    CoreUtils.send(new RoomEvent.OnGetRoomConsumeFailed());
                }

            }
        });
    }
}
