/*
 * Room entrance panel with a rotating banner, a single slot that holds either the PK countdown row
 * or the call button, and three chat filter tabs. The presenter pushes room info, banners and PK
 * time through the view interface, while clicks change the filter, open the call dialog or act on
 * the PK. The chosen filter lives in the session's TalkInfo, so setFilterView both paints the tabs
 * and stores the type. While a PK runs the call button is hidden; otherwise it shows only if the
 * room has the ring-bell switch.
 */
package com.jaldavia.room.entrance;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.prize.api.IPrizeModuleSvr;
import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.pk.RoomPkDialog;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.ui.mvp.MVPBaseFrameLayout;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.List;

public class RoomEntranceView extends MVPBaseFrameLayout<IEntranceView, RoomEntrancePresenter> implements IEntranceView {

    @BindView(R.id.room_entrance_banner)
    Banner mEntranceBanner;

    @BindView(R.id.room_tv_pk_time)
    TextView roomTvPkTime;
    @BindView(R.id.room_ll_pk)
    LinearLayout roomLlPk;
    @BindView(R.id.room_tv_talk_all)
    TextView roomTvTalkAll;
    @BindView(R.id.room_tv_talk_gift)
    TextView roomTvTalkGift;
    @BindView(R.id.room_tv_talk_chat)
    TextView roomTvTalkChat;
    @BindView(R.id.room_btn_call)
    Button roomBtnCall;


    @NonNull
    @Override
    protected RoomEntrancePresenter createPresenter() {
        return createRoomEntrancePresenter();
    }

    public RoomEntranceView(@NonNull Context context) {
        super(context);
        initOnce();
    }

    /**
     * Runs once per instance from the constructor; the banners arrive later through showBanners.
     */
    private void initOnce(){
        L.debug(TAG, "initData: ");
        presenter.loadRoomBannerData();
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_entrance_view;
    }

    @NonNull
    protected RoomEntrancePresenter createRoomEntrancePresenter() {
        return new RoomEntrancePresenter();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    /**
     * Sets the initial PK/call slot from the presenter's current PK state, and showPkTime applies
     * the same rule later from the countdown.
     */
    @Override
    protected void initData() {
        if (presenter.getPkInfo().isPk()) {
            roomLlPk.setVisibility(VISIBLE);
            roomBtnCall.setVisibility(GONE);
        } else {
            roomLlPk.setVisibility(GONE);
            if (presenter.getRoomInfo().isHasRingBellSwitch()) {
                roomBtnCall.setVisibility(VISIBLE);
            } else {
                roomBtnCall.setVisibility(GONE);
            }
        }

    }

    /**
     * Reapplies the session's stored chat filter so the tabs match it after creation or a room
     * join.
     */
    @Override
    public void showRoomInfo(RoomInfo data) {
        // 刷新聊天选项卡 筛选
        setFilterView(presenter.getTalkInfo().getTalkType());
    }

    /**
     * A null or empty list hides the banner. Otherwise each call builds a new adapter, which
     * replaces any earlier pages.
     */
    @Override
    public void showBanners(List<ActionDialogInfo> data) {
        boolean isEmpty = ListUtils.isListEmpty(data);
        if (!isEmpty) {
            L.info(TAG, "initBannerData visible");
            mEntranceBanner.setVisibility(VISIBLE);
            mEntranceBanner.setHintView(null);
            RoomBannerAdapter adapter = new RoomBannerAdapter(data, getActivity());
            mEntranceBanner.setAnimationDurtion(500);
            mEntranceBanner.setPlayDelay(3000);
            mEntranceBanner.setAdapter(adapter);
        } else {
            L.info(TAG, "initBannerData gone");
            mEntranceBanner.setVisibility(GONE);
        }
    }


    /**
     * Asks the IPrizeModuleSvr instance obtained through SC to show the call dialog.
     */
    @OnClick(R.id.room_btn_call)
    public void onCallClicked() {
        SC.get(IPrizeModuleSvr.class).showCallDialog(getContext());
    }

    /**
     * If a PK is running and has attachment data, this sets the attachment's second field to 1 and
     * posts an OnPkValueUpdate that carries it. Otherwise, including a running PK with no
     * attachment, it opens the PK dialog.
     */
    @OnClick(R.id.room_ll_pk)
    public void onPkClicked() {
        if (presenter.getPkInfo().isPk() && presenter.getPkInfo().getPkAttachment() != null) {
            presenter.getPkInfo().getPkAttachment().setSecond(1);
            CoreUtils.send(new RoomEvent.OnPkValueUpdate(presenter.getPkInfo().getPkAttachment()));
        } else {
            new RoomPkDialog(getContext()).show();
        }
    }

    /**
     * Each filter tab returns early when its type is already selected, so no duplicate change
     * event is posted. Otherwise it repaints the tabs, stores the type and broadcasts
     * OnRoomTalkTypeChange. The types are 0 for all, 1 for gift and 2 for chat.
     */
    @OnClick(R.id.room_tv_talk_all)
    public void onRoomTvTalkAllClicked() {
        if (presenter.getTalkInfo().getTalkType() == 0) {
            return;
        }
        setFilterView(0);
        CoreUtils.send(new RoomAction.OnRoomTalkTypeChange(0));
    }

    @OnClick(R.id.room_tv_talk_gift)
    public void onRoomTvTalkGiftClicked() {
        if (presenter.getTalkInfo().getTalkType() == 1) {
            return;
        }
        setFilterView(1);
        CoreUtils.send(new RoomAction.OnRoomTalkTypeChange(1));
    }

    @OnClick(R.id.room_tv_talk_chat)
    public void onRoomTvTalkChatClicked() {
        if (presenter.getTalkInfo().getTalkType() == 2) {
            return;
        }

        setFilterView(2);
        CoreUtils.send(new RoomAction.OnRoomTalkTypeChange(2));
    }


    /**
     * Stores the type in TalkInfo first. It then resets all three tabs to white text and paints
     * only the selected tab with the highlighted background and color_000000 text. A type outside
     * 0 to 2 is still stored, but all tabs stay white with their previous backgrounds.
     */
    private void setFilterView(int type) {
        presenter.getTalkInfo().setTalkType(type);
        roomTvTalkAll.setTextColor(getResources().getColor(R.color.white));
        roomTvTalkGift.setTextColor(getResources().getColor(R.color.white));
        roomTvTalkChat.setTextColor(getResources().getColor(R.color.white));
        if (type == 0) {
            roomTvTalkAll.setBackgroundResource(R.drawable.shape_user_cash_is_bind_bg);
            roomTvTalkGift.setBackgroundResource(R.drawable.shape_1affffff_10dp);
            roomTvTalkChat.setBackgroundResource(R.drawable.shape_1affffff_10dp);
            roomTvTalkAll.setTextColor(getResources().getColor(R.color.color_000000));
        } else if (type == 1) {
            roomTvTalkAll.setBackgroundResource(R.drawable.shape_1affffff_10dp);
            roomTvTalkGift.setBackgroundResource(R.drawable.shape_user_cash_is_bind_bg);
            roomTvTalkChat.setBackgroundResource(R.drawable.shape_1affffff_10dp);
            roomTvTalkGift.setTextColor(getResources().getColor(R.color.color_000000));
        } else if (type == 2) {
            roomTvTalkAll.setBackgroundResource(R.drawable.shape_1affffff_10dp);
            roomTvTalkGift.setBackgroundResource(R.drawable.shape_1affffff_10dp);
            roomTvTalkChat.setBackgroundResource(R.drawable.shape_user_cash_is_bind_bg);
            roomTvTalkChat.setTextColor(getResources().getColor(R.color.color_000000));
        }
    }


    /**
     * remainTime is in seconds and is multiplied by 1000 for the formatter, so 75 becomes 75000
     * before the mm:ss pattern is applied. The product is an int, so values above 2147483
     * overflow. Zero or a negative value hides the PK row and restores the call button by the
     * ring-bell rule.
     */
    @Override
    public void showPkTime(int remainTime) {
        if (remainTime > 0) {
            roomLlPk.setVisibility(VISIBLE);
            roomTvPkTime.setText(TimeUtils.formatTime(remainTime * 1000, "mm:ss"));

           roomBtnCall.setVisibility(GONE);

        } else {
            roomLlPk.setVisibility(GONE);
            if (presenter.getRoomInfo().isHasRingBellSwitch()) {
                roomBtnCall.setVisibility(VISIBLE);
            } else {
                roomBtnCall.setVisibility(GONE);
            }
        }
    }
}
