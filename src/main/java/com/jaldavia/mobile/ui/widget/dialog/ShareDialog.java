/*
 * Shows a bottom sheet of share targets. Four platform rows pass a ShareSDK Platform to the
 * caller's OnShareDialogItemClick and close the sheet, while an optional fans row asks the share
 * core to notify the current room's fans. The fans request is asynchronous: onClick opens a
 * progress dialog kept in dialogManager. The result arrives through the @CoreEvent callbacks,
 * which reach the dialog only while it is registered with CoreManager, between attach and detach.
 * setShowFans must be called before the sheet is first created, because onCreate reads the flag.
 */
package com.jaldavia.mobile.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jaldavia.app.R;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelridor.xchat_core.share.IShareCore;
import com.pelridor.xchat_core.share.IShareCoreClient;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.DisplayUtils;

public class ShareDialog extends BottomSheetDialog implements View.OnClickListener {

    private LinearLayout shareFansLayout;
    private LinearLayout weixinLayout;
    private LinearLayout weixinMomentsLayout;
    private LinearLayout qqLayout;
    private LinearLayout qqZoneLayout;
    private TextView titleView;
    private ImageView closeButton;

    /**
     * May stay null; each platform row checks it and still closes the sheet without it.
     */
    private OnShareDialogItemClick itemClickListener;
    /**
     * Assigned only when the fans row is tapped, so the result callbacks treat null as having no
     * progress dialog to close.
     */
    private DialogManager dialogManager;
    private Context context;
    private String shareLabel = "分享至";
    private int gravity = Gravity.START;
    /**
     * When true, onCreate uses the 310 dp peek height whatever showFans is.
     */
    private boolean wideLayout = false;
    /**
     * Read in onCreate to show or hide the fans row and to choose the peek height; changing it
     * afterwards does not update a sheet that is already built.
     */
    private boolean showFans = false;

    public ShareDialog(Context context) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
    }

    public void setShowFans(boolean showFans) {
        this.showFans = showFans;
    }

    public void setItemClickListener(OnShareDialogItemClick listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here on every show lets the @CoreEvent methods below receive share results.
        CoreManager.addClient(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Balances addClient in onAttachedToWindow so fan-notice events stop reaching a detached dialog.
        CoreManager.removeClient(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        setCanceledOnTouchOutside(true);
        shareFansLayout = findViewById(R.id.ll_share_fans);
        titleView = findViewById(R.id.tv_title);
        weixinLayout = findViewById(R.id.tv_weixin);
        weixinMomentsLayout = findViewById(R.id.tv_weixinpy);
        qqLayout = findViewById(R.id.tv_qq);
        qqZoneLayout = findViewById(R.id.tv_qq_zone);
        closeButton = findViewById(R.id.common_iv_share_close);

        shareFansLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        weixinMomentsLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        qqZoneLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        if (showFans) {
            shareFansLayout.setVisibility(View.VISIBLE);
        } else {
            shareFansLayout.setVisibility(View.GONE);
        }

        // design_bottom_sheet is the container that Material's BottomSheetDialog places the
        // content in; if it is not found, peek-height tuning is skipped.
        FrameLayout bottomSheet = (FrameLayout) findViewById(R.id.design_bottom_sheet);
        if (null != bottomSheet) {
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(false);
            int peekHeight;
            if (wideLayout) {
                peekHeight = DisplayUtils.dip2px(context, 310.0F);
            } else {
                // The narrow layout peeks 280 dp with the fans row shown and 210 dp without it, so
                // the fans row gets 70 dp more before the sheet is dragged up.
                if (showFans) {
                    peekHeight = DisplayUtils.dip2px(context, 280.0F);
                } else {
                    peekHeight = DisplayUtils.dip2px(context, 210.0F);
                }
            }
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(peekHeight);
        }
        // Stretching the window to full width and height lets the sheet span the screen width
        // rather than a default dialog width.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }


    /**
     * The share is reported for the room in every case. The sheet closes only when the fans
     * row opened a progress dialog.
     */
    @CoreEvent(coreClientClass = IShareCoreClient.class)
    public void onNoticeFansSucceed() {
        BellToast.show("已通知粉丝");
        CoreManager.getCore(IRoomService.class).getRoomBasicMgr().shareRoomReport();
        if (dialogManager != null) {
            dialogManager.dismissDialog();
            dismiss();
        }
    }

    @CoreEvent(coreClientClass = IShareCoreClient.class)
    public void onNoticeFansFailure() {
        BellToast.show("通知粉丝失败，请重试!");
        if (dialogManager != null) {
            dialogManager.dismissDialog();
        }
    }


    /**
     * Receives the platform for the tapped row, obtained from ShareSDK.getPlatform with that
     * platform's NAME.
     */
    public interface OnShareDialogItemClick {
        void onPlatformClick(Platform platform);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_share_fans) {
            // Each tap on the fans row creates a new manager and progress dialog, replacing the
            // reference to any earlier one.
            dialogManager = new DialogManager(context);
            dialogManager.showProgressDialog(context, "请稍后...");
            RoomInfo roomInfo = CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo();
            // With no current room there is nothing to share, so no request is sent and the
            // progress dialog closes at once; the sheet stays open.
            if (roomInfo != null)
                CoreManager.getCore(IShareCore.class).shareToFans(roomInfo.getUid(), roomInfo.getRoomId());
            else
                dialogManager.dismissDialog();
        } else if (v.getId() == R.id.tv_weixin) {
            // 微信
            if (itemClickListener != null) {
                itemClickListener.onPlatformClick(ShareSDK.getPlatform(Wechat.NAME));
            }
            // dismiss runs whether or not a listener is set, so a platform row always closes the
            // sheet.
            dismiss();
        } else if (v.getId() == R.id.tv_weixinpy) {
            // 微信朋友圈
            if (itemClickListener != null) {
                itemClickListener.onPlatformClick(ShareSDK.getPlatform(WechatMoments.NAME));
            }
            dismiss();
        } else if (v.getId() == R.id.tv_qq) {
            // QQ
            if (itemClickListener != null) {
                itemClickListener.onPlatformClick(ShareSDK.getPlatform(QQ.NAME));
            }
            dismiss();
        } else if (v.getId() == R.id.tv_qq_zone) {
            // QQ空间
            if (itemClickListener != null) {
                itemClickListener.onPlatformClick(ShareSDK.getPlatform(QZone.NAME));
            }
            dismiss();
        } else if (v.getId() == R.id.common_iv_share_close) {
            dismiss();
        }
    }

    @Override
    public void show() {
        try {
            // Any exception from the base show is printed and swallowed, so callers never see a
            // failed show.
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            // Swallowing exceptions here also covers the dismiss calls made from onClick and the
            // success callback.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
