/*
 * Shows the ranking for one gift. start opens the screen with the gift's id and name, and onCreate
 * reads them and asks OneGiftPresenter for the ranking. A swipe refresh sends the same request
 * again through reloadRank. The presenter answers through showRank or showError, and both stop the
 * refresh spinner first. showRank fills the viewer's own row from meRank, the three podium slots
 * from list entries 0 to 2, and the RecyclerView adapter with entries from index 3 on.
 */
package com.jaldavia.mobile.ui.rank.gift.one;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.NumberFormatUtils;
import com.jaldavia.service.api.user.bean.OneGiftBean;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OneGiftActivity extends MVPBaseActivity<IOneGiftView, OneGiftPresenter> implements IOneGiftView {


    @BindView(R.id.toolbar)
    BaseToolBar toolBar;
    @BindView(R.id.user_rank_iv_top)
    ImageView userRankIvTop;
    @BindView(R.id.avatar_first)
    CircleImageView avatarFirst;
    @BindView(R.id.nickname_first)
    TextView nicknameFirst;
    @BindView(R.id.tv_count_text_first)
    TextView tvCountTextFirst;
    @BindView(R.id.gift_iv_first_gift)
    ImageView giftIvFirstGift;
    @BindView(R.id.tv_count_first)
    TextView tvCountFirst;
    @BindView(R.id.user_rank_ll_first)
    LinearLayout userRankLlFirst;
    @BindView(R.id.avatar_second)
    CircleImageView avatarSecond;
    @BindView(R.id.nickname_second)
    TextView nicknameSecond;
    @BindView(R.id.tv_distance_text_second)
    MarqueeTextView tvDistanceTextSecond;
    @BindView(R.id.gift_iv_second_gift)
    ImageView giftIvSecondGift;
    @BindView(R.id.tv_distance_second)
    TextView tvDistanceSecond;
    @BindView(R.id.avatar_third)
    CircleImageView avatarThird;
    @BindView(R.id.nickname_third)
    TextView nicknameThird;
    @BindView(R.id.tv_distance_text_third)
    MarqueeTextView tvDistanceTextThird;
    @BindView(R.id.gift_iv_third_gift)
    ImageView giftIvThirdGift;
    @BindView(R.id.tv_distance_third)
    TextView tvDistanceThird;
    @BindView(R.id.user_rank_iv_head)
    ImageView userRankIvHead;
    @BindView(R.id.user_rank_rv_gift)
    RecyclerView userRankRvGift;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.user_iv_rank_head)
    ImageView userIvRankHead;
    @BindView(R.id.user_tv_rank_self_name)
    TextView userTvRankSelfName;
    @BindView(R.id.user_tv_rank_pos)
    TextView userTvRankPos;
    @BindView(R.id.user_iv_rank_gift)
    ImageView userIvRankGift;
    @BindView(R.id.user_tv_rank_gift_num)
    TextView userTvRankGiftNum;
    @BindView(R.id.user_rl_rank_me)
    RelativeLayout userRlRankMe;

    /**
     * Hold the entries now shown on the podium. A slot's field is set back to null when a load has
     * too few entries to fill it.
     */
    private OneGiftBean.ParentListBean firstBean, secondBean, thirdBean;
    private GiftRanOneListAdapter rankAdapter;

    /**
     * Falls back to 0 when the intent has no id. reloadRank reuses the value so that a refresh
     * asks for the same gift.
     */
    private int giftId = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_one_gift;
    }

    @Override
    @NonNull
    protected OneGiftPresenter createPresenter() {
        // Delegates to newPresenter, so a subclass can supply a different presenter by overriding
        // that one method.
        return newPresenter();
    }


    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {

    }

    @Override
    public void setListener() {
        refreshLayout.setOnRefreshListener(this::reloadRank);
        toolBar.setOnLeftImgBtnClickListener(new BaseToolBar.OnLeftImgBtnClickListener() {
            @Override
            public void onLeftBtnImgClickListener() {
                finish();
            }
        });
    }

    @NonNull
    protected OneGiftPresenter newPresenter() {
        return new OneGiftPresenter();
    }

    /**
     * The extra keys "giftId" and "giftName" must match the ones onCreate reads, or the screen
     * gets the defaults.
     */
    public static void start(Context context, int giftId, String giftName) {
        Intent intent = new Intent(context, OneGiftActivity.class);
        intent.putExtra("giftId", giftId);
        intent.putExtra("giftName", giftName);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            giftId = getIntent().getIntExtra("giftId", 0);
            String giftName = getIntent().getStringExtra("giftName");
            // toolBar must already be bound to a view here, so this step has to come after
            // super.onCreate.
            toolBar.setTitle(giftName);
        }
        ((OneGiftPresenter) mPresenter).requestOneGiftRank(giftId);
    }


    @OnClick(R.id.avatar_first)
    public void onAvatarFirstClicked() {
    }

    @OnClick(R.id.avatar_second)
    public void onAvatarSecondClicked() {
    }

    @OnClick(R.id.avatar_third)
    public void onAvatarThirdClicked() {
    }

    @Override
    public void showRank(OneGiftBean oneGiftBean) {
        // The spinner is stopped before the null check, so even a null result ends the refresh.
        refreshLayout.setRefreshing(false);

        if (oneGiftBean == null) return;

        //我的信息
        OneGiftBean.MeRankBean selfInfo = oneGiftBean.getMeRank();
        if (selfInfo != null) {
            ImageLoadUtils.loadRoundedWithSize(this, selfInfo.getAvatar(), userIvRankHead, R.drawable.ic_default_avatar_e);
            ImageLoadUtils.loadImageNoCrop(this, selfInfo.getGiftUrl(), userIvRankGift);
            userTvRankSelfName.setText(selfInfo.getNick());
            userTvRankGiftNum.setText("X" + selfInfo.getTotalNum());
            // Only a positive rank is shown as a position. Zero, a negative rank, or no meRank at
            // all gives the same not-on-list text.
            if (selfInfo.getRank() > 0) {
                userTvRankPos.setText(String.format("排行榜第%d名", selfInfo.getRank()));
            } else {
                userTvRankPos.setText("目前未上榜");
            }

        } else {
            userTvRankPos.setText("目前未上榜");
        }
        //排行榜
        List<OneGiftBean.ParentListBean> list = oneGiftBean.getParentList();
        // An empty or null list returns here, which leaves the podium and the list showing
        // whatever the previous load put there.
        if (list == null || list.size() <= 0) return;
        //第一名
        firstBean = list.get(0);
        ImageLoadUtils.loadImageNoCrop(this, firstBean.getAvatar(), avatarFirst);
        nicknameFirst.setText(firstBean.getNick());
        // The first slot shows the gift name plus a fixed suffix, while the second and third slots
        // show their gap to the entry above.
        tvCountTextFirst.setText(firstBean.getGiftName() + "之王");
        tvCountFirst.setText("X" + firstBean.getTotalNum());
        ImageLoadUtils.loadImageNoCrop(this, firstBean.getGiftUrl(), giftIvFirstGift);

        //第二名
        if (list.size() > 1) {
            secondBean = list.get(1);
            ImageLoadUtils.loadImageNoCrop(this, secondBean.getAvatar(), avatarSecond);
            nicknameSecond.setText(secondBean.getNick());
            tvDistanceSecond.setText("X"+secondBean.getTotalNum());
            tvDistanceTextSecond.setText("距离前一名"+NumberFormatUtils.formatNumber(secondBean.getDistance()));
            ImageLoadUtils.loadImageNoCrop(this, secondBean.getGiftUrl(), giftIvSecondGift);
        } else {
            // The slot is cleared so that a shorter result does not leave an entry from an earlier
            // load on screen.
            secondBean = null;
            avatarSecond.setImageDrawable(null);
            nicknameSecond.setText("");
            tvDistanceSecond.setText("");
            tvDistanceTextSecond.setText("");
            giftIvSecondGift.setImageDrawable(null);
        }

        //第三名
        if (list.size() > 2) {
            thirdBean = list.get(2);
            ImageLoadUtils.loadImageNoCrop(this, thirdBean.getAvatar(), avatarThird);
            nicknameThird.setText(thirdBean.getNick());
            tvDistanceThird.setText("X"+thirdBean.getTotalNum());
            ImageLoadUtils.loadImageNoCrop(this, thirdBean.getGiftUrl(), giftIvThirdGift);
            tvDistanceTextThird.setText("距离前一名"+NumberFormatUtils.formatNumber(thirdBean.getDistance()));
        } else {
            // Cleared for the same reason as the second slot, when fewer than three entries
            // arrive.
            thirdBean = null;
            avatarThird.setImageDrawable(null);
            nicknameThird.setText("");
            tvDistanceThird.setText("");
            tvDistanceTextThird.setText("");
            giftIvThirdGift.setImageDrawable(null);
        }

        //余下列表
        if (list.size() > 3) {
            // The adapter and layout manager are created only on the first load with more than
            // three entries. Later loads just swap the data.
            if (rankAdapter == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                userRankRvGift.setLayoutManager(linearLayoutManager);
                // subList(3, size) skips the podium entries. For example, 10 entries give a 7-item
                // list, which the adapter numbers 4 to 10.
                rankAdapter = new GiftRanOneListAdapter(R.layout.item_gift_ranking_one_list, list.subList(3, list.size()));
                userRankRvGift.setAdapter(rankAdapter);
            } else {
                rankAdapter.setNewData(list.subList(3, list.size()));
            }
        } else if (rankAdapter != null) {
            // With three or fewer entries, an existing adapter is emptied so that old rows do not
            // linger. If no adapter exists yet, there is nothing to clear.
            rankAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void showError(String message) {
        // Only the spinner is stopped. The message is not shown, and the last loaded ranking stays
        // in place.
        refreshLayout.setRefreshing(false);
    }

    private void reloadRank() {
        ((OneGiftPresenter) mPresenter).requestOneGiftRank(giftId);
    }
}
