/*
 * Bottom-sheet dialog that turns the room's charm feature on or off and clears charm values.
 * initData reads the current switch value from the room session into charmOn and shows it on the
 * switch. Each switch change flips charmOn, refreshes the controls and asks the presenter to
 * switch charm. The clear button works only while charmOn is set; it opens a confirm dialog whose
 * OK calls the presenter's clearRoomCharm.
 */
package com.jaldavia.room.charm;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.room.R;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseDialog;
import com.netease.nim.uikit.common.ui.widget.SwitchButton;
import com.pelridor.xchat_framework.coremanager.CoreManager;

public class RoomCharmDialog extends MVPBaseDialog implements ICharmView {
    @BindView(R.id.btn_clear_charm)
    AppCompatTextView btnClearCharm;
    @BindView(R.id.room_charm_switch)
    SwitchButton btnSwitch;
    /**
     * The dialog's own copy of the charm state, set in initData and flipped on every switch
     * change.
     */
    private boolean charmOn = false;
    private SwitchButton.OnChangedListener switchListener = new SwitchButton.OnChangedListener() {
        @Override
        public void OnChanged(View v, boolean checkState) {
            // Flips the flag instead of using checkState, so the flag stays in step only while
            // each change event matches exactly one real toggle.
            charmOn = !charmOn;
            updateSwitchState();
            ((RoomCharmPresenter) presenter).switchRoomCharm();
        }
    };

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        // Goes through createCharmPresenter so a subclass can supply its own RoomCharmPresenter;
        // the casts on presenter elsewhere depend on it being of that type.
        return createCharmPresenter();
    }

    public RoomCharmDialog(@NonNull Context context) {
        super(context, R.style.ErbanBottomSheetDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the window to the bottom at full width, with the height following the content.
        if (getWindow() != null) {
            final WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(attributes);
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_dialog_charm;
    }

    @NonNull
    protected RoomCharmPresenter createCharmPresenter() {
        return new RoomCharmPresenter();
    }

    @Override
    protected void initView() {
        // btnSwitch and btnClearCharm stay null until this bind runs, and initData uses both.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // A stored value of 0 means off; any other value means on.
        if (CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getCharmSwitch() == 0) {
            charmOn = false;
        } else {
            charmOn = true;
        }
        btnSwitch.setOnChangedListener(switchListener);
        updateSwitchState();
    }

    /**
     * The clear button is enabled only while charm is on; its text colour is black in both states.
     */
    private void updateSwitchState() {
        if (charmOn) {
            btnSwitch.setCheck(true);
            btnClearCharm.setEnabled(true);
            btnClearCharm.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        } else {
            btnSwitch.setCheck(false);
            btnClearCharm.setEnabled(false);
            btnClearCharm.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        }
    }

    @OnClick(R.id.btn_clear_charm)
    public void onBtnClearClick() {
        // When charm is off the click does nothing and the dialog stays open.
        if (charmOn) {
            DialogManager dialogManager = new DialogManager(getContext());
            dialogManager.showOkCancelDialog("清零魅力值将会清除当前麦上所有的礼物值数据，确认清空吗？", new DialogManager.OnDialogClickListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onOk() {
                    ((RoomCharmPresenter) presenter).clearRoomCharm();
                }
            });
            // The charm dialog closes as soon as the confirm dialog is shown, without waiting for
            // the answer; OK still reaches the presenter through the captured reference.
            dismiss();
        }
    }
}
