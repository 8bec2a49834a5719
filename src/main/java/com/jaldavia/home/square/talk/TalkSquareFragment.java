/*
 * Shows a lobby chat screen: a pinned paid top message, a scrolling list of chat and gift entries,
 * and an input that posts text to the square room. onCreate asks the presenter for history, which
 * comes back through showLobbyChat. The first renderTalkList call builds the adapter and the list.
 * Later live entries arrive one at a time through showTalk into the same talkList that the adapter
 * reads. lastVisiblePosition and unreadCount are shared between the scroll listener and showTalk,
 * and together decide whether a new entry auto-scrolls the list or shows the unread counter tip.
 * While the fragment sits in HomeSquareActivity, a keyboard listener shifts the root layout up by
 * the keyboard height and back down again.
 */
package com.jaldavia.home.square.talk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.home.R;
import com.jaldavia.home.R2;
import com.jaldavia.home.square.HomeSquareActivity;
import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.KeyboardHelper;
import com.jaldavia.service.api.home.HomeRoomContant;
import com.jaldavia.service.api.home.bean.HomeTalkInfo;
import com.jaldavia.service.api.home.bean.LobbyChatInfo;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.DensityUtil;
import com.dalvenix.core.util.ImeUtil;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.ChatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TalkSquareFragment extends MVPBaseFragment implements IHomeTalkView {
    @BindView(R2.id.home_iv_square_top)
    CircleImageView homeIvSquareTop;
    @BindView(R2.id.home_tv_square_top_nick)
    TextView homeTvSquareTopNick;
    @BindView(R2.id.home_tv_square_top_content)
    TextView homeTvSquareTopContent;
    @BindView(R2.id.home_tv_square_top_price)
    TextView homeTvSquareTopPrice;
    @BindView(R2.id.home_rv_talk_square)
    RecyclerView homeRvTalkSquare;
    @BindView(R2.id.home_et_square_input)
    EditText homeEtSquareInput;
    @BindView(R2.id.home_btn_square_send)
    TextView homeTvSquareSend;
    @BindView(R2.id.home_lv_square_top_level)
    LevelView homeTvSquareLevel;
    @BindView(R2.id.home_rl_square_top)
    RelativeLayout homeRlSquareTop;
    @BindView(R2.id.home_ll_square_bottom)
    LinearLayout homeLlSquareBottom;
    @BindView(R2.id.home_ll_square_top)
    LinearLayout homeLlSquareTop;
    @BindView(R2.id.home_ll_square_root)
    ConstraintLayout mRootView;
    @BindView(R2.id.home_tv_square_tip)
    TextView mTvBottomTip;

    /**
     * Created on the first renderTalkList call; until then showTalk only stores entries in
     * talkList without displaying them.
     */
    private SquareAdapter squareAdapter;
    private LimitClickUtils limitClickUtils = new LimitClickUtils();
    /**
     * Uid of the pinned top message's author, set in showSquareTop; the banner click opens a
     * profile only when it is above zero, so it does nothing before any top message has arrived.
     */
    private long topUid;
    private KeyboardHelper keyboardHelper = new KeyboardHelper();
    /**
     * Backing list that the adapter holds directly, so every add or remove here must be followed
     * by a notify call to keep the RecyclerView in step.
     */
    private List<HomeTalkInfo> talkList = new ArrayList<>();
    private WrapContentLLManager layoutManager;
    private int lastVisiblePosition = 0;//最后一条可见消息位置
    /**
     * Number of live entries from other users that arrived while the list was scrolled away from
     * the bottom; shown in the tip and reset to 0 whenever the bottom is reached.
     */
    private int unreadCount = 0;
    private KeyboardHelper.OnKeyboardListener keyboardListener = new KeyboardHelper.OnKeyboardListener() {

        // Remembers the shift applied on show so onKeyboardHidden scrolls back by exactly the same
        // amount; for a 700 px keyboard the root scrolls by 700, then by -700.
        private int scrollDistance = 0;

        @Override
        public void onKeyboardShown(int keyboardHeight) {
            if (TalkSquareFragment.this.getActivity() instanceof HomeSquareActivity) {
                // The root view is null once the bindings are cleared, so keyboard callbacks that
                // arrive after that are ignored.
                if (mRootView == null) return;
                scrollDistance = keyboardHeight;
                L.info("TalkSquareFragment", "onKeyboardShown mScrollBy:%d", scrollDistance);
                mRootView.scrollBy(0, scrollDistance);
            }
        }

        @Override
        public void onKeyboardHidden() {
            if (TalkSquareFragment.this.getActivity() instanceof HomeSquareActivity) {
                if (mRootView == null) return;
                mRootView.scrollBy(0, -scrollDistance);
            }
        }
    };

    @Override
    public void setView() {

    }

    @Override
    public void initData() {

    }

    /**
     * create presenter
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static TalkSquareFragment newInstance() {
        TalkSquareFragment fragment = new TalkSquareFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    protected TalkSquarePresenter newPresenter() {
        return new TalkSquarePresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TalkSquarePresenter) presenter).requestHisData();
        CoreManager.getCore(IPayCore.class).getWalletInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    @Override
    public int getContentViewId() {
        return R.layout.home_fragment_talk_square;
    }

    @Override
    public void setListener() {
        // The helper watches the hosting activity, but the listener only acts when that activity
        // is a HomeSquareActivity.
        keyboardHelper.attach(getActivity());
        keyboardHelper.setOnKeyboardListener(keyboardListener);
    }

    @Override
    public void findView() {
        ButterKnife.bind(this, rootView);
    }

    private void renderTalkList(List<HomeTalkInfo> messages) {
        if (squareAdapter == null) {
            // Collections.reverse reorders the caller's list in place, so history that arrives
            // newest first ends up oldest first, matching the order in which live entries are
            // appended.
            Collections.reverse(messages);
            // Live messages that arrived before this first call are already in talkList, so the
            // history entries are inserted ahead of them.
            talkList.addAll(0, messages);
            squareAdapter = new SquareAdapter(talkList);
            layoutManager = new WrapContentLLManager(getContext());
            homeRvTalkSquare.setLayoutManager(layoutManager);
            homeRvTalkSquare.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(BaseApp.application, 20)));
            homeRvTalkSquare.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (squareAdapter == null) return;
                    lastVisiblePosition = getLastVisiblePosition();
                    // The last item is visible when its position plus one reaches the item count,
                    // e.g. position 29 of 30 items, so the unread tip is hidden and the counter
                    // cleared.
                    if (lastVisiblePosition + 1 >= squareAdapter.getItemCount()) {
                        mTvBottomTip.setVisibility(View.GONE);
                        unreadCount = 0;
                    }
                }
            });
            homeRvTalkSquare.setAdapter(squareAdapter);
        } else {
            // Later history responses do not replace talkList; the adapter is only refreshed, and
            // the list still jumps to the end below.
            squareAdapter.notifyDataSetChanged();
        }

        homeRvTalkSquare.scrollToPosition(squareAdapter.getItemCount() - 1);
    }

    @Override
    public void showTalk(HomeTalkInfo message) {
        // Trims the oldest entry before appending, so the list peaks at 201 items: at 201 the
        // first entry is dropped to leave 200, then the new one brings it back to 201.
        if (talkList.size() > 200) {
            talkList.remove(0);
        }
        talkList.add(message);
        if (squareAdapter != null) {
            squareAdapter.notifyDataSetChanged();
            // The user's own messages always jump to the end, wherever the list is scrolled.
            if (message.getSendUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
                homeRvTalkSquare.scrollToPosition(squareAdapter.getItemCount() - 1);
            } else {
                int count = squareAdapter.getItemCount();
                // Auto-scrolls when the reader is within five items of the end; with 30 items
                // after the add, a last visible position of 25 scrolls (25 + 5 >= 30), while 24
                // instead bumps the unread count shown in the tip.
                if (lastVisiblePosition + 5 >= count) {
                    homeRvTalkSquare.smoothScrollToPosition(count);
                    mTvBottomTip.setVisibility(View.GONE);
                    unreadCount = 0;
                } else {
                    unreadCount++;
                    mTvBottomTip.setVisibility(View.VISIBLE);
                    mTvBottomTip.setText(unreadCount + "");
                }
            }
        }
    }

    @OnClick({R2.id.home_rl_square_top})
    public void onHomeRlSquareTopClicked() {
        // Clicks that isRepeatClick flags for this view id, with 1000 as its window, are dropped;
        // the other guarded handlers use the same check with their own ids.
        if (limitClickUtils.isRepeatClick(R.id.home_rl_square_top, 1000)) {
            return;
        }

        if (topUid > 0) {
            CommonConstant.gotoUserInfo(getContext(), topUid);
        }
    }

    @OnClick({R2.id.home_btn_square_more})
    public void onHomeBtnSquareMoreClicked() {
        if (limitClickUtils.isRepeatClick(R.id.home_btn_square_more, 1000)) {
            return;
        }

        // Each accepted click flips the bottom panel between visible and gone.
        if (homeLlSquareBottom.getVisibility() == View.VISIBLE) {
            homeLlSquareBottom.setVisibility(View.GONE);
        } else {
            homeLlSquareBottom.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R2.id.home_ll_square_top})
    public void onHomeLlSquareTopClicked() {
        if (limitClickUtils.isRepeatClick(R.id.home_ll_square_top, 1000)) {
            return;
        }
        // Closes the panel before asking for the headline price; the price comes back through the
        // presenter as showSquareSendDialog, which opens the send dialog.
        homeLlSquareBottom.setVisibility(View.GONE);

        ((TalkSquarePresenter) presenter).getTextHeadlinesPrice();
    }

    @OnClick(R2.id.home_tv_square_tip)
    public void onHomeTvSquareTipClicked() {
        // Jumps straight to the newest entry and hides the counter; does nothing before the first
        // history response has created the adapter.
        if (squareAdapter != null) {
            mTvBottomTip.setVisibility(View.GONE);
            mTvBottomTip.setText("");
            homeRvTalkSquare.scrollToPosition(squareAdapter.getItemCount() - 1);
        }
    }

    @OnClick({R2.id.home_btn_square_send})
    public void onHomeTvSquareSendClicked() {
        if (getActivity() == null) {
            return;
        }
        String msg = getInputText();
        // The input is trimmed first, so text of only spaces counts as empty and nothing is sent.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (ChatUtil.isChatForbidden()) {
            return;
        }
        homeLlSquareBottom.setVisibility(View.GONE);

        // Messages are cut to their first 40 characters, so a 55-character message is sent as
        // characters 0 to 39.
        if (msg.length() > 40) {
            msg = msg.substring(0, 40);
        }

        ImeUtil.hideIme(getActivity(), homeEtSquareInput);

        // The input is cleared before the presenter is asked to send, and the fragment does not
        // add the text to talkList itself.
        homeEtSquareInput.setText("");
        ((TalkSquarePresenter) presenter).sendMsg(HomeRoomContant.getRoomId(), msg);
    }

    private String getInputText() {
        return homeEtSquareInput.getText().toString().trim();
    }

    @Override
    public void showLobbyChat(LobbyChatInfo chatInfo) {
        // A null response is ignored; otherwise the pinned banner is refreshed before the list is
        // rendered.
        if (chatInfo != null) {
            showSquareTop(chatInfo.getTextHeadlinesMsg());
            renderTalkList(chatInfo.getChatInfoVOS());
        }
    }

    @Override
    public void showSquareTop(LobbyChatInfo.SquareTopBean topMsg) {

        // A null top message hides the banner; a present one fills the avatar, nick, content, both
        // level values and the price label.
        if (topMsg != null) {
            homeRlSquareTop.setVisibility(View.VISIBLE);

            topUid = topMsg.getUid();
            ImageLoadUtils.loadAvatar(getContext(), topMsg.getAvatar(),
                    homeIvSquareTop);

            homeTvSquareTopNick.setText(topMsg.getNick());
            homeTvSquareTopContent.setText(topMsg.getContent());
            homeTvSquareLevel.setCharmLevel(topMsg.getCharmLevel());
            homeTvSquareLevel.setExperLevel(topMsg.getWealthLevel());
            homeTvSquareTopPrice.setText("本条" + topMsg.getPrice() + "金币");
        } else {
            homeRlSquareTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTalkCount(int time) {
        // The countdown in seconds is written into the input field itself, and the input and send
        // button stay disabled until a value of 0 or less restores an empty, enabled input.
        if (time > 0) {
            homeEtSquareInput.setText(time + "s 可再次发送消息");
            homeTvSquareSend.setEnabled(false);
            homeEtSquareInput.setEnabled(false);
        } else {
            homeEtSquareInput.setText("");
            homeTvSquareSend.setEnabled(true);
            homeEtSquareInput.setEnabled(true);
        }
    }

    @Override
    public void showSquareSendDialog(int price) {
        // Skips opening the dialog when the fragment is no longer attached to an activity.
        if (getActivity() == null) {
            return;
        }

        new HomeSquareSendDialog(getActivity(), price).show();
    }

    private int getLastVisiblePosition() {
        // Returns 0 before the first render has created the layout manager; otherwise it also
        // stores the result in lastVisiblePosition as a side effect.
        if (layoutManager == null) return 0;

        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        return lastVisiblePosition;
    }
}
