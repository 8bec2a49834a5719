/*
 * Shows a drop-down menu of actions for one moment, right-aligned under an anchor view. The
 * content is inflated on each show: the author layout offers delete, the other layout offers
 * report and blacklist, and both offer forward. The author flag, moment, id and owner come from
 * setters called before show. Each click dismisses the window and nulls it, so the instance cannot
 * be shown again, and then opens a confirm dialog or a button dialog through DialogManager. The OK
 * handlers call the home service or the IM friend core. Context, inflater and content view are
 * held in WeakReferences.
 */
package com.jaldavia.mobile.moment;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

import com.jaldavia.app.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.room.avroom.other.ButtonItemFactory;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.pelridor.erban.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class MomentMorePopupWindow implements View.OnClickListener {

    private WeakReference<View> contentViewRef;
    private PopupWindow popupWindow;

    private WeakReference<LayoutInflater> inflaterRef;
    private WeakReference<Context> contextRef;
    private DialogManager dialogManager;

    /**
     * Chooses the layout when show runs, so it must be set before show.
     */
    private boolean isAuthor;
    private int momentId;
    private MomentBean moment;
    private int ownerId;
    /**
     * Passed both to deleteMoment and to the report button factory.
     */
    private int type;

    public MomentMorePopupWindow(Context context, DialogManager dialogManager, int type) {
        this.contextRef = new WeakReference<>(context);
        this.inflaterRef = new WeakReference<>(LayoutInflater.from(context));
        this.dialogManager = dialogManager;
        this.type = type;

        // The window is created now, but it gets its content only when show runs.
        initPopupWindow();
    }

    public void show(View anchor) {
        if (null != popupWindow) {
            // Inflated on every call so a changed isAuthor takes effect.
            inflateContentView();

            // Measured without bounds to get the content's natural width before it is laid out.
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int contentWidth = popupWindow.getContentView().getMeasuredWidth();
            // Shifts the popup left so its right edge meets the anchor's right edge; for example,
            // a 300px popup under a 48px anchor gives offset -252.
            int offset = -contentWidth + anchor.getWidth();
            PopupWindowCompat.showAsDropDown(popupWindow, anchor, offset, 0, Gravity.START);
        }
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setMoment(MomentBean moment) {
        this.moment = moment;
    }

    public void setAuthor(boolean isAuthor) {
        this.isAuthor = isAuthor;
    }

    public void setMomentId(int momentId) {
        this.momentId = momentId;
    }

    private void inflateContentView() {
        if (null != inflaterRef && null != inflaterRef.get()) {
            View contentView;

            if (isAuthor) {
                contentView = inflaterRef.get().inflate(R.layout.moments_pop_options_author_item, null);
                contentView.findViewById(R.id.ll_delete).setOnClickListener(this);
            } else {
                contentView = inflaterRef.get().inflate(R.layout.moments_pop_options_not_author_item, null);
                contentView.findViewById(R.id.ll_report).setOnClickListener(this);
                contentView.findViewById(R.id.ll_blacklist).setOnClickListener(this);
            }

            contentView.findViewById(R.id.ll_forward).setOnClickListener(this);

            contentViewRef = new WeakReference<>(contentView);
            popupWindow.setContentView(contentView);
        }
    }

    private void initPopupWindow() {
        popupWindow = new PopupWindow();

        //设置PopupWindow的宽高
        popupWindow.setWidth(-2);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup sizes to its content in both
        // directions.
        popupWindow.setHeight(-2);

        //设置背景
        if (null != contextRef && contextRef.get() != null) {
            // Applied only while the context is still reachable through the weak reference.
            popupWindow.setBackgroundDrawable(contextRef.get().getDrawable(R.color.transparent));
        }

        //设置可以点击
        popupWindow.setTouchable(true);
        // Lets a touch outside the popup dismiss it.
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * momentId is passed in, but ownerId and type are read only when OK is pressed.
     */
    private void showDeleteConfirm(final int momentId) {
        dialogManager.showConfirmDialog("是否删除动态", new OnDialogSubmitClickListener() {
            @Override
            public void onOk() {
                IHomeService service = CoreManager.getCore(IHomeService.class);
                service.getMomentMgr().deleteMoment(ownerId, type, momentId);
            }
        });
    }

    /**
     * Lets the dialogs here implement only onOk; cancel does nothing.
     */
    public static abstract class OnDialogSubmitClickListener implements DialogManager.OnDialogClickListener {

        @Override
        public void onCancel() {

        }
    }

    /**
     * 是否在自己的黑名单中
     */
    private boolean isInBlackList(long uid) {
        IIMFriendCore service = CoreManager.getCore(IIMFriendCore.class);
        // The IM core takes account ids as strings, so the numeric uid is converted.
        return service.isUserInBlackList("" + uid);
    }

    private void toggleBlackList(final long uid) {
        // The state is read once to pick the dialog; the OK handler then adds or removes the user
        // without checking again.
        if (isInBlackList(uid)) {
            dialogManager.showConfirmDialog("是否取消拉黑", new OnDialogSubmitClickListener() {
                @Override
                public void onOk() {
                    IIMFriendCore service = CoreManager.getCore(IIMFriendCore.class);
                    service.removeFromBlackList("" + uid);
                }
            });
        } else {
            dialogManager.showConfirmDialog("加入黑名单后，将不再收到对方信息", new OnDialogSubmitClickListener() {
                @Override
                public void onOk() {
                    IIMFriendCore service = CoreManager.getCore(IIMFriendCore.class);
                    service.addToBlackList("" + uid);
                }
            });
        }
    }

    /**
     * Clears the weak refs. popupWindow is dismissed if showing and then nulled, after which show
     * does nothing.
     */
    public void dismiss() {
        releaseRefs();

        if (null != popupWindow) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
    }

    private void releaseRefs() {
        // Each reference is cleared and its field nulled; once inflaterRef is null,
        // inflateContentView does nothing.
        if (null != inflaterRef) {
            inflaterRef.clear();
            inflaterRef = null;
        }

        if (null != contentViewRef) {
            contextRef.clear();
            contentViewRef = null;
        }

        if (null != contextRef) {
            contextRef.clear();
            contextRef = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The window is dismissed and released before the chosen action runs, so every click ends
        // this instance's use.
        dismiss();
        if (id == R.id.ll_delete) {
            showDeleteConfirm(momentId);
        } else if (id == R.id.ll_report) {
            showReportDialog();
        } else if (id == R.id.ll_blacklist) {
            // With no moment there is no uid to blacklist, so the click only closes the menu.
            if (null == moment) {
                return;
            }
            toggleBlackList(moment.getUid());
        } else if (id == R.id.ll_forward) {
            // Uses the clicked view's context because dismiss has just cleared contextRef.
            CommonConstant.gotoMomentForward(v.getContext(), moment);
        }
    }

    private void showReportDialog() {
        // The report options depend on type, and DialogManager shows them with a cancel label.
        List<ButtonItem> buttons = ButtonItemFactory.createMomentItems(1, -1, type);
        dialogManager.showButtonItemDialog(buttons, "取消");
    }
}
