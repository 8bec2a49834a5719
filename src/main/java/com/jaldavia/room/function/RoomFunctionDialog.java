/*
 * Shows a bottom sheet of room actions. The entries come from RoomFunctionPresenter.getData, and a
 * tap is routed by the item's numeric id. A list of exactly two entries uses the fixed row of
 * buttons wired through ButterKnife. A list of any other length fills a GridView through a
 * ListAdapter whose cells call onFunctionItemClicked. The PK and call buttons are shown or hidden
 * from the presenter's role, mic and room state. Setting changes go out as a RoomSettingBean
 * carrying one changed field through presenter.updateInfo, and most actions then close the sheet.
 */
package com.jaldavia.room.function;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.gift.api.IGiftModuleSvr;
import com.jaldavia.mobile.prize.api.IPrizeModuleSvr;
import com.jaldavia.mobile.room.audio.widget.VoiceSeekDialog;
import com.jaldavia.mobile.room.avroom.activity.RoomBlackListActivity;
import com.jaldavia.room.R;
import com.jaldavia.room.R2;
import com.jaldavia.room.charm.RoomCharmDialog;
import com.jaldavia.room.pk.RoomPkDialog;
import com.jaldavia.room.rank.setting.RoomRankSettingActivity;
import com.jaldavia.room.setting.RoomSettingActivity;
import com.jaldavia.room.setting.manager.RoomManagerActivity;
import com.jaldavia.room.theme.RoomThemeDialog;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.bean.RoomSettingBean;
import com.jaldavia.ui.adapter.BaseAdapterHelper;
import com.jaldavia.ui.adapter.ListAdapter;
import com.jaldavia.ui.mvp.MVPBaseDialog;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.List;

public class RoomFunctionDialog extends MVPBaseDialog<IFunctionView, RoomFunctionPresenter> implements IFunctionView {

    /**
     * Shown only when the entry list has a length other than two; hidden otherwise.
     */
    @BindView(R2.id.room_gv_function_grid) GridView roomGvFunctionGrid;
    /**
     * Fixed row of buttons shown when the list has exactly two entries.
     */
    @BindView(R2.id.room_ll_function_normal) LinearLayout roomLlFunctionNormal;

    /**
     * Visible to the owner, or to an admin who is currently on the mic; see initData.
     */
    @BindView(R2.id.room_ll_function_pk) LinearLayout roomLlFunctionPk;
    /**
     * Shown only while the room info reports the bell switch as on.
     */
    @BindView(R2.id.room_ll_function_call) LinearLayout roomLlFunctionCall;

    /**
     * Created only in the grid branch of showFunctionItems, so it stays null when the fixed row is
     * used.
     */
    private ListAdapter<FunctionItem> functionAdapter;

    public RoomFunctionDialog(@NonNull Context context){
        super(context, R.style.ErbanBottomSheetDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pins the sheet to the bottom edge at full width and content height; skipped if the
        // dialog has no window.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
        }
        setCanceledOnTouchOutside(true);

        // showFunctionItems dereferences bound views and the presenter, so both must be in place
        // by this point.
        List<FunctionItem> data = presenter.getData();
        showFunctionItems(data);
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_dialog_function;
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields. initData and showFunctionItems dereference them, so binding
        // must happen before either runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The owner always gets PK; an admin gets it only while on the mic; a plain member never
        // does.
        if (presenter.isRoomOwner() || (presenter.isSelfAdmin() && presenter.isSelfOnMic())) {
            roomLlFunctionPk.setVisibility(View.VISIBLE);
        } else {
            roomLlFunctionPk.setVisibility(View.GONE);
        }

        if (presenter.getRoomInfo().isHasRingBellSwitch()) {
            roomLlFunctionCall.setVisibility(View.VISIBLE);
        } else {
            roomLlFunctionCall.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the layout by list size and, for the grid, builds an adapter that renders each item
     * and wires its click. A null list leaves both views as the layout defines them.
     */
    private void showFunctionItems(final List<FunctionItem> list) {
        if (list == null) {
            return;
        }

        // Two items use the fixed layout, longer lists go into the grid
        if (list.size() == 2) {
            roomLlFunctionNormal.setVisibility(View.VISIBLE);
            roomGvFunctionGrid.setVisibility(View.GONE);
        } else {
            roomLlFunctionNormal.setVisibility(View.GONE);
            roomGvFunctionGrid.setVisibility(View.VISIBLE);

            // Each cell shows the item's icon resource and name from the list passed in.
            functionAdapter = new ListAdapter<FunctionItem>(R.layout.room_item_function_view, list) {
                @Override
                public void convert(BaseAdapterHelper helper, final FunctionItem item, int position) {
                    // A null entry is left unrendered and gets no click listener.
                    if (item == null) {
                        return;
                    }

                    ImageView funcIcon = helper.getView(R.id.room_iv_function_icon);
                    TextView funcName = helper.getView(R.id.room_iv_function_text);

                    funcIcon.setImageResource(item.getIconRes());
                    funcName.setText(item.getName());

                    // Ids 4, 6 and 16 get the 000000 label color and every other id gets 333333;
                    // for example, id 5 falls to the default.
                    switch (item.getId()) {
                        case 6:
                        case 4:
                        case 16:
                            funcName.setTextColor(funcName.getContext().getResources().getColor(R.color.color_000000));
                            break;
                        default:
                            funcName.setTextColor(funcName.getContext().getResources().getColor(R.color.color_333333));
                            break;
                    }

                    // The listener is set on the whole cell each time convert runs and replaces
                    // any earlier one on a reused view, so a tap always acts on this position's
                    // item.
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onFunctionItemClicked(item);
                        }
                    });
                }
            };

            roomGvFunctionGrid.setAdapter(functionAdapter);
        }
    }

    /**
     * Maps a non-null item's id to its action, then closes the sheet, including for ids with no
     * case. A null item returns without closing.
     */
    private void onFunctionItemClicked(FunctionItem item) {
        if (item == null) {
            return;
        }

        switch (item.getId()) {
            case 1:
                RoomThemeDialog roomThemeDialog = new RoomThemeDialog(getContext());
                roomThemeDialog.show();
                break;
            case 2:
                presenter.roomPushHome();
                break;
            case 3:
                RoomManagerActivity.start(getContext());
                break;
            // Ids 4 and 5 are the two labels of the chat toggle, and 6 and 7 are the two labels of
            // the gift toggle. Both ids in a pair run the same method, which reads the current
            // switch rather than the id.
            case 4:
                togglePublicChat();
                break;
            case 5:
                togglePublicChat();
                break;
            case 6:
                toggleGiftEffect();
                break;
            case 7:
                toggleGiftEffect();
                break;
            case 8:
                RoomCharmDialog roomCharmDialog = new RoomCharmDialog(getContext());
                roomCharmDialog.show();
                break;
            case 9:
                RoomRankSettingActivity.start(getContext());
                break;
            case 10:
                onNoopAction();
                break;
            case 11:
                RoomSettingActivity.start(getContext());
                break;
            case 12:
                SC.get(IGiftModuleSvr.class).showGiftRecord(getContext());
                break;
            case 13:
                VoiceSeekDialog dialog = new VoiceSeekDialog(getContext());
                dialog.show();
                break;
            case 14:
                RoomBlackListActivity.start(getContext());
                break;
            case 15: //设置密码
                RoomSetPwdDialog pwdDialog = new RoomSetPwdDialog(getContext());
                pwdDialog.show();
                break;
            case 16: //解锁
                unlockRoom();
                break;
        }

        dismiss();
    }

    /**
     * Clears the password by sending an empty string. When none is set, it only shows a toast and
     * sends nothing.
     */
    private void unlockRoom() {
        //如果没有设置房间密码
        if(TextUtils.isEmpty(presenter.getRoomInfo().getRoomPwd())){
            BellToast.show("您还没有设置房间密码");
        }else{
            RoomSettingBean bean = new RoomSettingBean();
            bean.setRoomPwd("");
            presenter.updateInfo(bean);
        }
    }

    /**
     * Flips the public chat switch: 0 becomes 1, and any other value, such as 1 or 2, becomes 0.
     * Only that field is set on the bean.
     */
    private void togglePublicChat() {
        RoomSettingBean bean = new RoomSettingBean();
        bean.setPublicChatSwitch(presenter.getRoomInfo().getPublicChatSwitch() == 0 ? 1 : 0);
        presenter.updateInfo(bean);
    }

    /**
     * Same flip for gift effects. It reads getGiftEffectSwitch but writes through setGiftSwitch: a
     * current 0 sends 1, and any other value sends 0.
     */
    private void toggleGiftEffect() {
        RoomSettingBean bean = new RoomSettingBean();
        bean.setGiftSwitch(presenter.getRoomInfo().getGiftEffectSwitch() == 0 ? 1 : 0);
        presenter.updateInfo(bean);
    }

    private void onNoopAction() {

    }

    @NonNull
    @Override
    protected RoomFunctionPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Overridable hook so a subclass can supply a different presenter; createPresenter only
     * delegates here.
     */
    @NonNull
    protected RoomFunctionPresenter newPresenter() {
        return new RoomFunctionPresenter();
    }

    /**
     * Fetches IPrizeModuleSvr from SC, opens its call dialog, then closes the sheet.
     */
    @OnClick(R2.id.room_ll_function_call)
    public void onViewCallClicked() {
        SC.get(IPrizeModuleSvr.class).showCallDialog(getContext());
        dismiss();
    }

    @OnClick(R2.id.room_ll_function_push)
    public void onViewPushClicked() {
        presenter.roomPushHome();
        dismiss();
    }

    @OnClick(R2.id.room_ll_function_gift_record)
    public void onViewGiftRecordClicked() {
        SC.get(IGiftModuleSvr.class).showGiftRecord(getContext());
        dismiss();
    }

    /**
     * During a running PK, it sets the attachment's second value to 1 and posts OnPkValueUpdate
     * with it, and the sheet stays open. Otherwise it opens RoomPkDialog and closes this one.
     */
    @OnClick(R2.id.room_ll_function_pk)
    public void onViewPkClicked() {
        if (presenter.getPkInfo().isPk()) {
            presenter.getPkInfo().getPkAttachment().setSecond(1);
            CoreUtils.send(new RoomEvent.OnPkValueUpdate(presenter.getPkInfo().getPkAttachment()));
        } else {
            RoomPkDialog pkDialog = new RoomPkDialog(getContext());
            pkDialog.show();
            dismiss();
        }
    }

    @OnClick(R2.id.room_fl_function_close)
    public void onViewClicked() {
        dismiss();
    }
}
