/*
 * A FrameLayout MVP view for the room info strip: network icon, top tipper avatar, music entry,
 * online count, and buttons that open dialogs or activities. The base class creates the presenter
 * through createPresenter and inflates getContentViewId. The presenter then drives the show and
 * refresh methods defined by IRoomExhibitionView. Views come from ButterKnife in initView, so any
 * show method called before binding would hit null fields. Taps call presenter role checks or send
 * actions through CoreUtils, and no tap handler changes the view's own state.
 */
package com.jaldavia.room.exhibition;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.room.audio.MusicAction;
import com.jaldavia.room.setting.tip.RoomPlayTipActivity;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.room.R;
import com.jaldavia.room.R2;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.exhibition.online.RoomOnlineDialog;
import com.jaldavia.room.exhibition.rich.RoomRichDialog;
import com.jaldavia.room.rank.RoomRankActivity;
import com.jaldavia.service.api.room.info.RoomConsumeInfo;
import com.jaldavia.ui.mvp.MVPBaseFrameLayout;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;

public class RoomExhibitionView extends MVPBaseFrameLayout<IRoomExhibitionView, RoomExhibitionPresenter> implements IRoomExhibitionView {
    @BindView(R2.id.room_iv_desc)
    ImageView roomIvDesc;
    @BindView(R2.id.room_iv_music)
    ImageView roomIvMusic;
    @BindView(R2.id.room_iv_money_avatar)
    ImageView ivNo1Money;
    @BindView(R2.id.room_fl_no1_money)
    FrameLayout roomFlNo1Money;
    @BindView(R2.id.room_iv_rank)
    ImageView roomIvRank;
    @BindView(R2.id.room_iv_network)
    ImageView roomIvNetwork;
    @BindView(R2.id.room_iv_money_flag)
    ImageView roomIvMoneyFlag;
    @BindView(R2.id.room_tv_online)
    TextView roomTvOnline;

    public RoomExhibitionView(@NonNull Context context) {
        super(context);
    }

    public RoomExhibitionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomExhibitionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    protected RoomExhibitionPresenter createPresenter() {
        return new RoomExhibitionPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_exhibition_view;
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields through the generated RoomExhibitionView_ViewBinding; the
        // show methods depend on these being set.
        ButterKnife.bind(this);
    }

    @OnClick(R2.id.room_ll_online)
    public void onRoomOnlineClicked() {
        // The online list dialog can be closed by the back key or by tapping outside it.
        RoomOnlineDialog dialog = new RoomOnlineDialog(getActivity());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    @OnClick(R2.id.room_iv_desc)
    public void onRoomIvDescClicked() {
        // Owners and admins go to RoomPlayTipActivity; every other user gets RoomTopicDialog,
        // which only displays the room's play info text.
        if (presenter.isRoomOwner() || presenter.isSelfAdmin()) {
            RoomPlayTipActivity.start(getActivity());
        } else {
            new RoomTopicDialog(getContext()).show();
        }
    }

    @OnClick(R2.id.room_iv_music)
    public void onRoomIvMusicClicked() {
        // Two separate actions are sent, room first and then music, so listeners on either side
        // can react to the same tap.
        CoreUtils.send(new RoomAction.onShowMusicWindow());
        CoreUtils.send(new MusicAction.OnShowMusicView());
    }

    @OnClick(R2.id.room_iv_rank)
    public void onRoomIvRankClicked() {
        RoomRankActivity.start(getContext());
    }

    @OnClick(R2.id.room_fl_no1_money)
    public void onRoomFlNo1MoneyClicked() {
        new RoomRichDialog(getContext()).show();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void refreshAll() {
        // Recomputes only the music entry and the online count; the top tipper and network icons
        // keep whatever was last set by their own calls.
        showMusicEntry(presenter.isSelfOnMic());
        showOnlineNumber(presenter.getRoomInfo().getOnlineNum());
    }

    @Override
    public void showMusicEntry(boolean visible) {
        if (visible) {
            roomIvMusic.setVisibility(VISIBLE);
        } else {
            roomIvMusic.setVisibility(GONE);
        }
    }

    @Override
    public void showRichView(RoomConsumeInfo roomConsumeInfo) {
        L.debug(TAG, "showRichView: " + roomConsumeInfo);
        // A null info or an empty avatar URL both fall back to the placeholder background, with
        // the avatar and its flag hidden.
        if (roomConsumeInfo == null || TextUtils.isEmpty(roomConsumeInfo.getAvatar())) {
            roomFlNo1Money.setBackgroundResource(R.drawable.room_money_head);
            ivNo1Money.setVisibility(View.GONE);
            roomIvMoneyFlag.setVisibility(View.GONE);
        } else {
            ivNo1Money.setVisibility(View.VISIBLE);
            roomIvMoneyFlag.setVisibility(View.VISIBLE);
            // Loads the avatar center-cropped and rounded, with ic_default_avatar_e as the
            // placeholder. The background then switches to the white base so the round avatar sits
            // on it.
            ImageLoadUtils.loadCenterCropRounded(getContext(), roomConsumeInfo.getAvatar(), ivNo1Money, R.drawable.ic_default_avatar_e);
            roomFlNo1Money.setBackgroundResource(R.drawable.common_base_white_bg);
        }
    }

    @Override
    public void showNetworkQuality(int type) {
        // For example, a type of 2 shows the good icon, while 0 or 4 fall through to the no-data
        // icon.
        if(type==1){
            roomIvNetwork.setImageResource(R.drawable.room_network_excellent);
        }else if(type==2){
            roomIvNetwork.setImageResource(R.drawable.room_network_good);
        }else if(type==3){
            roomIvNetwork.setImageResource(R.drawable.room_network_poor);
        }else{
            roomIvNetwork.setImageResource(R.drawable.room_network_no_data);
        }
    }

    @Override
    public void showOnlineNumber(int number) {
        // A count of 0 or less keeps the previous text, so the label never shows 0. An empty
        // member list, for example, leaves the old number on screen.
        if (number > 0) {
            roomTvOnline.setText(number + "");
        }
    }
}
