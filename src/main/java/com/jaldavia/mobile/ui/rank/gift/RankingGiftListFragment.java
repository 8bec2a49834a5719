/*
 * Shows the gift ranking as a three-place header above a scrolling list. The ranking is requested
 * through the presenter when the fragment is created and again on each swipe-refresh; the
 * presenter answers with showGiftRanking or showError, and both stop the refresh spinner. The
 * first three entries fill fixed header views and are kept so that taps on their gift text can
 * open OneGiftActivity. Later entries go to a GiftRankingListAdapter that is built on the first
 * long enough result and refilled with setNewData afterwards.
 */
package com.jaldavia.mobile.ui.rank.gift;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.rank.gift.one.OneGiftActivity;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.bean.RankGiftBean;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.List;

public class RankingGiftListFragment extends MVPBaseFragment implements IRankGiftView {
    public int rankType = 3;
    private GiftRankingListAdapter giftAdapter;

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

    @BindView(R.id.tv_count_text_second)
    TextView tvCountTextSecond;

    @BindView(R.id.gift_iv_second_gift)
    ImageView giftIvSecondGift;

    @BindView(R.id.tv_count_second)
    TextView tvCountSecond;

    @BindView(R.id.avatar_third)
    CircleImageView avatarThird;

    @BindView(R.id.nickname_third)
    TextView nicknameThird;

    @BindView(R.id.tv_count_text_third)
    TextView tvCountTextThird;

    @BindView(R.id.gift_iv_third_gift)
    ImageView giftIvThirdGift;

    @BindView(R.id.tv_count_third)
    TextView tvCountThird;

    @BindView(R.id.user_rank_iv_head)
    ImageView userRankIvHead;

    @BindView(R.id.user_rank_rv_gift)
    RecyclerView userRankRvGift;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Set only by showGiftRanking and never cleared, so each keeps the last entry shown in its
     * header slot and stays null until one arrives.
     */
    private RankGiftBean firstBean;
    private RankGiftBean secondBean;
    private RankGiftBean thirdBean;

    @Override
    protected BasePresenter createPresenter() {
        return createRankGiftPresenter();
    }

    /**
     * The rank type is stored in the fragment arguments under the key "type".
     */
    public static Fragment newInstance(int rankType) {
        Bundle args = new Bundle();
        RankingGiftListFragment giftListFragment = new RankingGiftListFragment();
        args.putInt("type", rankType);
        giftListFragment.setArguments(args);
        return giftListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts as soon as the fragment is created, using the presenter that
        // createPresenter supplied.
        loadRankings();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // The spinner is stopped before the toast so a failed pull-to-refresh does not keep
        // spinning.
        refreshLayout.setRefreshing(false);
        BellToast.show(msg);
    }
    /**
     * createPresenter delegates here, so a subclass can override this to supply a different
     * RankGiftPresenter.
     */
    protected RankGiftPresenter createRankGiftPresenter() {
        return new RankGiftPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking_gift_list;
    }

    @Override
    public void bindViews() {
        // Fills the @BindView fields from rootView; initListeners reads refreshLayout, so binding
        // must happen first.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void initListeners() {
        refreshLayout.setOnRefreshListener(() -> loadRankings());
    }

    /**
     * The cast holds because createPresenter returns a RankGiftPresenter.
     */
    private void loadRankings() {
        ((RankGiftPresenter) presenter).requestAllGiftRank();
    }

    @Override
    public void showGiftRanking(List<RankGiftBean> bean){
        refreshLayout.setRefreshing(false);
        // A null or empty result leaves the header and list as they were; only the spinner is
        // stopped.
        if(bean!= null && bean.size() > 0)
        {
            firstBean = bean.get(0);
            ImageLoadUtils.loadImage(getActivity(), firstBean.getAvatar(), avatarFirst);
            ImageLoadUtils.loadImage(getActivity(), firstBean.getGiftUrl(), giftIvFirstGift);
            nicknameFirst.setText(firstBean.getNick());
            tvCountTextFirst.setText(firstBean.getGiftName() + "之王");
            tvCountFirst.setText("X" + firstBean.getTotalNum());
            // With two entries only the first two header slots are filled, and the third keeps
            // whatever it showed before.
            if(bean.size() > 1)
            {
                secondBean = bean.get(1);
                ImageLoadUtils.loadImage(getActivity(), secondBean.getAvatar(), avatarSecond);
                ImageLoadUtils.loadImage(getActivity(), secondBean.getGiftUrl(), giftIvSecondGift);
                nicknameSecond.setText(secondBean.getNick());
                tvCountTextSecond.setText(secondBean.getGiftName() + "之王");
                tvCountSecond.setText("X" + secondBean.getTotalNum());
            }
            if(bean.size() > 2)
            {
                thirdBean = bean.get(2);
                ImageLoadUtils.loadImage(getActivity(), thirdBean.getAvatar(), avatarThird);
                ImageLoadUtils.loadImage(getActivity(), thirdBean.getGiftUrl(), giftIvThirdGift);
                nicknameThird.setText(thirdBean.getNick());
                tvCountTextThird.setText(thirdBean.getGiftName() + "之王");
                tvCountThird.setText("X" + thirdBean.getTotalNum());
            }

            // Entries after the top three go into the list below the header
            if(bean.size() > 3)
            {
                // For five entries the header takes indexes 0 to 2 and the adapter gets subList(3,
                // 5), two rows ranked 4 and 5. The adapter, its layout manager and its click
                // listener are set up once; later results only replace the data.
                if(giftAdapter == null)
                {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    userRankRvGift.setLayoutManager(layoutManager);
                    // subList is a view backed by the incoming list rather than a separate list.
                    giftAdapter = new GiftRankingListAdapter(R.layout.item_gift_ranking_list, bean.subList(3,bean.size()));
                    userRankRvGift.setAdapter(giftAdapter);
                    giftAdapter.setOnItemClickListener(new GiftRankingListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(RankGiftBean bean) {
                           openGiftDetail(bean);
                        }
                    });
                }else {
                    giftAdapter.setNewData(bean.subList(3,bean.size()));
                }
            }else if (giftAdapter != null) {
                // With three or fewer entries, rows left from an earlier, longer result are
                // removed; BaseQuickAdapter treats null as an empty list.
                giftAdapter.setNewData(null);
            }
        }
    }
    @OnClick(R.id.avatar_first)
    public void onAvatarFirstClicked() {

    }
    /**
     * Opens the detail screen for the first-place gift by id and name; before any data arrives
     * firstBean is null and the tap does nothing.
     */
    @OnClick(R.id.tv_count_text_first)
    public void onTvCountTextFirstClicked() {
            if(firstBean != null) {
                OneGiftActivity.start(getActivity(), firstBean.getGiftId(), firstBean.getGiftName());
            }


    }
    @OnClick(R.id.avatar_second)
    public void onAvatarSecondClicked() {

    }
    /**
     * Same as the first-place handler, for the second header slot.
     */
    @OnClick(R.id.tv_count_text_second)
    public void onTvCountTextSecondClicked() {
            if(secondBean != null) {
                OneGiftActivity.start(getActivity(), secondBean.getGiftId(), secondBean.getGiftName());
            }

    }
    @OnClick(R.id.avatar_third)
    public void onAvatarThirdClicked() {

    }
    /**
     * Same as the first-place handler, for the third header slot.
     */
    @OnClick(R.id.tv_count_text_third)
    public void onTvCountTextThirdClicked() {
            if(thirdBean != null) {

                OneGiftActivity.start(getActivity(), thirdBean.getGiftId(), thirdBean.getGiftName());
            }

    }

    /**
     * Reached through the adapter listener for ranks 4 and below, with the same arguments the
     * header taps pass.
     */
    private void openGiftDetail(RankGiftBean bean)
    {

        OneGiftActivity.start(getActivity(), bean.getGiftId(), bean.getGiftName());

    }

}
