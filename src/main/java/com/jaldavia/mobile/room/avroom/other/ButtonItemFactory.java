/*
 * Builds ButtonItem menu entries and sends report requests. The entry from createReportItem opens
 * a dialog of seven report reasons about a user, and each reason calls reportAvatar, reportAlbum
 * or reportUser with a fixed code. The entry from createMomentItem opens a dialog of four reasons
 * about a moment, and each calls reportMoment with its label as text. Every report method shows a
 * success toast first, then sends its parameters through RetrofitManager with no callback, so the
 * outcome of the request is never reported back.
 */
package com.jaldavia.mobile.room.avroom.other;

import android.content.Context;

import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.erban.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.data.CommonParams;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ButtonItemFactory {

    public static ButtonItem createItem(String text, OnItemClick listener) {
        // The listener runs only on click, so a null listener fails at click time rather than
        // here.
        return new ButtonItem(text, () -> invokeItemClick(listener));
    }

    private static void invokeItemClick(OnItemClick listener) {
        listener.itemClick();
    }

    public static ButtonItem createReportItem(Context mContext, String text,
                                              int uId, final long uid, final String nickName, final String url) {
        // The reason dialog is built only when this entry is clicked, using the context captured
        // now.
        return new ButtonItem(text, () -> {
            showReportDialog(mContext, uId, uid, nickName, url);
        });
    }

    private static void showReportDialog(Context mContext, int uId, final long uid, final String nickName, final String url) {
        // With no context, nothing is shown.
        if (mContext == null) return;
        List<ButtonItem> buttonItems = new ArrayList<>();

        // The nickName argument is what reportAvatar receives and sends as its url field.
        ButtonItem button1 = new ButtonItem("举报头像", () -> {
            reportAvatarItem(mContext, uId, uid, nickName);
        });

        ButtonItem button2 = new ButtonItem("举报昵称", () -> {
            reportNicknameItem(mContext, uId);
        });

        // The url argument passes through the nickName parameter of reportAlbumItem and is sent as
        // url.
        ButtonItem button3 = new ButtonItem("举报相册", () -> {
            reportAlbumItem(mContext, uId, uid, url);
        });

        ButtonItem button4 = new ButtonItem("政治敏感", () -> {
            reportPoliticsItem(mContext, uId);
        });

        ButtonItem button5 = new ButtonItem("色情低俗", () -> {
            reportPornItem(mContext, uId);
        });

        ButtonItem button6 = new ButtonItem("广告骚扰", () -> {
            reportAdsItem(mContext, uId);
        });

        ButtonItem button7 = new ButtonItem("人身攻击", () -> {
            reportAttackItem(mContext, uId);
        });

        // Insertion order is display order: three content reports first, then four reason reports.
        buttonItems.add(button1);
        buttonItems.add(button2);
        buttonItems.add(button3);

        buttonItems.add(button4);
        buttonItems.add(button5);
        buttonItems.add(button6);
        buttonItems.add(button7);

        DialogManager dialogManager = new DialogManager(mContext);
        // Touches outside the list don't close it.
        dialogManager.setCanceledOnClickOutside(false);
        dialogManager.showButtonListDialog(buttonItems, "取消");
    }

    private static void reportAvatarItem(Context mContext, int uId, final long uid, final String nickName) {
        /**头像**/
        reportAvatar(mContext, uId, 1, uid, nickName);
    }

    /**
     * These helpers send reportType 6 for the nickname and 1 to 4 for the four reasons; uId is
     * passed on as the request's type.
     */
    private static void reportNicknameItem(Context mContext, int uId) {
        reportUser(mContext, uId, 6);
    }

    private static void reportAlbumItem(Context mContext, int uId, final long uid, final String nickName) {
        reportAlbum(mContext, uId, 1, uid, nickName);
    }

    private static void reportPoliticsItem(Context mContext, int uId) {
        reportUser(mContext, uId, 1);
    }

    private static void reportPornItem(Context mContext, int uId) {
        reportUser(mContext, uId, 2);
    }

    private static void reportAdsItem(Context mContext, int uId) {
        reportUser(mContext, uId, 3);
    }

    private static void reportAttackItem(Context mContext, int uId) {
        reportUser(mContext, uId, 4);
    }

    public static ButtonItem createMomentItem(Context mContext, String text, int uId, int id, int momentsId) {
        return new ButtonItem(text, () -> {
            showMomentDialog(mContext, uId, id, momentsId);
        });
    }

    private static void showMomentDialog(Context mContext, int uId, int id, int momentsId) {
        if (mContext == null) return;
        List<ButtonItem> buttonItems = createMomentItems(uId, id, momentsId);
        DialogManager dialogManager = new DialogManager(mContext);
        dialogManager.setCanceledOnClickOutside(false);
        dialogManager.showButtonListDialog(buttonItems, "取消");
    }

    /**
     * Public and needs no context, so callers can place these reason entries in a dialog of their
     * own.
     */
    public static List<ButtonItem> createMomentItems(int uId, int id, int momentsId) {
        List<ButtonItem> buttonItems = new ArrayList<>();

        ButtonItem momentButton1 = new ButtonItem("政治敏感", () -> {
            reportMomentPolitics(uId, id, momentsId);
        });
        ButtonItem momentButton2 = new ButtonItem("色情低俗", () -> {
            reportMomentPorn(uId, id, momentsId);
        });
        ButtonItem momentButton3 = new ButtonItem("广告骚扰", () -> {
            reportMomentAds(uId, id, momentsId);
        });
        ButtonItem momentButton4 = new ButtonItem("人身攻击", () -> {
            reportMomentAttack(uId, id, momentsId);
        });

        buttonItems.add(momentButton1);
        buttonItems.add(momentButton2);
        buttonItems.add(momentButton3);
        buttonItems.add(momentButton4);
        return buttonItems;
    }

    private static void reportMomentPolitics(int uId, int id, int momentsId) {
        // Moment reports send the reason label text itself rather than a numeric code.
        reportMoment(uId, "政治敏感", id, momentsId);
    }

    private static void reportMomentPorn(int uId, int id, int momentsId) {
        reportMoment(uId, "色情低俗", id, momentsId);
    }

    private static void reportMomentAds(int uId, int id, int momentsId) {
        reportMoment(uId, "广告骚扰", id, momentsId);
    }

    private static void reportMomentAttack(int uId, int id, int momentsId) {
        reportMoment(uId, "人身攻击", id, momentsId);
    }


    /**
     * reportType 1:政治，2.色情
     **/
    public static void reportUser(Context context, int type, int reportType) {
        // The toast appears before the request is sent, whatever the server later answers.
        BellToast.show("举报成功，我们会尽快为您处理");
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("reportType", reportType + "");
        params.put("type", type + "");
        // phoneNo is empty when no logged-in user is cached.
        params.put("phoneNo", CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo() == null ? "" : CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo().getPhone());
        params.put("reportUid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        // uid comes from the RoomInfo of the current room session, or "0" without one, not from
        // the reported user.
        RoomInfo roomInfo = CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo();
        params.put("uid", roomInfo == null ? "0" : roomInfo.getUid() + "");
        CommonParams.setRoomType(params);
        RetrofitManager.getInstance().sendRequest(UriProvider.reportUserUrl(), params, null);

    }

    public static void reportMoment(int uId, String reason, int id, int momentsId) {
        BellToast.show("举报成功，我们会尽快为您处理");
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        // uId is sent as type, uid is always "1", and id goes out as dynamicId.
        params.put("type", uId + "");
        params.put("reason", reason);
        params.put("uid", "1");
        params.put("dynamicId", String.valueOf(id));
        params.put("momentsId", String.valueOf(momentsId));
        CommonParams.setRoomType(params);
        RetrofitManager.getInstance().sendRequest(UriProvider.reportMomentUrl(), params, null);
    }

    /**
     * 举报头像
     **/
    public static void reportAvatar(Context context, int type, int reportType, long uid, String url) {
        BellToast.show("举报成功，我们会尽快为您处理");
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("reportType", reportType + "");
        params.put("type", type + "");
        params.put("phoneNo", CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo() == null ? "" : CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo().getPhone());
        params.put("reportUid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        // Unlike reportUser, uid is the given id, and no room type is added.
        params.put("uid", String.valueOf(uid));
        params.put("url", url);
        RetrofitManager.getInstance().sendRequest(UriProvider.reportAvatar(), params, null);

    }

    /**
     * 举报相册
     **/
    public static void reportAlbum(Context context, int type, int reportType, long uid, String url) {
        BellToast.show("举报成功，我们会尽快为您处理");
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("reportType", reportType + "");
        params.put("type", type + "");
        params.put("phoneNo", CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo() == null ? "" : CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo().getPhone());
        params.put("reportUid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        // Sends the same fields as reportAvatar, to the album report endpoint.
        params.put("uid", String.valueOf(uid));
        params.put("url", url);
        RetrofitManager.getInstance().sendRequest(UriProvider.reportAlbum(), params, null);

    }

    /**
     * Callback run when an entry built by createItem is clicked.
     */
    public interface OnItemClick {
        void itemClick();
    }
}
