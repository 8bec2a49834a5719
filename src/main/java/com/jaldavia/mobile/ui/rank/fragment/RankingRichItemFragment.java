/*
 * Shows one period of a ranking list: a header view, a pull-to-refresh list of entries, and a
 * bottom bar with the signed-in user's own total and position. loadData asks the presenter for the
 * list. The presenter answers through showRankingList, which fills the adapter and the local
 * rankingList copy and then requests the current user's own record. That answer arrives in
 * showRankingInfo or showFailure, and showRankingInfo looks the user up in rankingList, so the
 * list must arrive first. Vertical scroll offsets are summed per page and passed to an optional
 * scroll status listener, both while scrolling and when the page becomes visible.
 */
package com.jaldavia.mobile.ui.rank.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.fragment.BaseMvpFragment;
import com.jaldavia.mobile.presenter.rankinglist.IRankingListView;
import com.jaldavia.mobile.presenter.rankinglist.RankingListPresenter;
import com.jaldavia.mobile.ui.rank.adapter.RankingRichListAdapter;
import com.jaldavia.mobile.ui.rank.view.IRecyclerViewScrollStatus;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.RankingInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 富豪榜
 */
@CreatePresenter(RankingListPresenter.class)
public class RankingRichItemFragment extends BaseMvpFragment<IRankingListView, RankingListPresenter> implements IRankingListView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_ranking)
    TextView tvNoRanking;
    @BindView(R.id.tv_my_num)
    TextView tvMyNum;
    @BindView(R.id.riv_my_avatar)
    RoundedImageView rivMyAvatar;
    @BindView(R.id.rl_bottom_no_rank)
    RelativeLayout rlBottomNoRank;
    @BindView(R.id.tv_my_ranking_index)
    TextView tvMyRankingIndex;
    @BindView(R.id.rl_ranking_bottom)
    RelativeLayout rlRankingBottom;
    /**
     * Defaults to 1 and is replaced by the "type" argument when arguments exist.
     */
    private int type = 1;
    private int dateType;
    private RankingRichListAdapter adapter;
    private View headerView;
    /**
     * Running sum of every dy this page has scrolled; reverseScrollY is always its negation.
     */
    private int scrollY = 0;
    private int reverseScrollY = 0;
    private IRecyclerViewScrollStatus scrollStatusListener;
    /**
     * Copy of the last list received; findCurrentUserIndex reads it, not the adapter.
     */
    private List<RankingInfo> rankingList;

    /**
     * The "type" and "dateType" keys must match the ones read back in onInitArguments.
     */
    public static Fragment newInstance(int type, int dateType) {
        Bundle bundle = new Bundle();
        Fragment fragment = new RankingRichItemFragment();
        bundle.putInt("type", type);
        bundle.putInt("dateType", dateType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInitArguments(Bundle arguments) {
        // With no arguments, type stays 1 and dateType stays 0.
        if (arguments != null) {
            type = arguments.getInt("type");
            dateType = arguments.getInt("dateType");
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_ranking_rich_item;
    }

    @Override
    public void initViews() {
        refreshLayout = mView.findViewById(R.id.refresh_layout);
        recyclerView = mView.findViewById(R.id.recycler_view);
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_ranking_rich_list_header, null);
        rankingList = new ArrayList<>();
    }

    @Override
    protected void loadData() {
        getMvpPresenter().refreshData(type, dateType);
    }

    @Override
    public void initListeners() {
        // A pull-to-refresh reloads the same type and dateType.
        refreshLayout.setOnRefreshListener(this::loadData);
    }

    @Override
    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new RankingRichListAdapter(R.layout.item_ranking_list, getContext(), type);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setHeaderView(headerView);
        adapter.setAvatarClickListener(this::onHeaderClick);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, scrolling down 200 then up 50 leaves scrollY at 150 and
                // reverseScrollY at -150.
                scrollY += dy;
                reverseScrollY -= dy;
                if (scrollStatusListener != null)
                    scrollStatusListener.onScrolled(scrollY, reverseScrollY);
            }
        });
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RankingInfo rankingInfo = (RankingInfo) adapter.getItem(position);
        if (rankingInfo != null)
            CommonConstant.gotoUserInfo(getContext(), rankingInfo.getUid());
    }

    private void onHeaderClick(View view) {
        // The clicked avatar's tag must hold a uid as text; anything that does not parse as a long
        // throws NumberFormatException.
        Long uid = Long.valueOf(view.getTag().toString());
        CommonConstant.gotoUserInfo(getContext(), uid);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each page keeps its own counters, so on becoming visible it resends them and the
        // listener reflects this page.
        if (isVisibleToUser) {
            dispatchScrollStatus();
        }
    }

    public void dispatchScrollStatus() {
        if (scrollStatusListener != null) {
            scrollStatusListener.onScrolled(scrollY, reverseScrollY);
        }
    }

    public void setScrollStatusListener(IRecyclerViewScrollStatus scrollStatusListener) {
        this.scrollStatusListener = scrollStatusListener;
    }

    @Override
    public void showMessage(String msg) {
        toast(msg);
        refreshLayout.setRefreshing(false);
        // Passing null empties the list shown after an error.
        adapter.setNewData(null);
    }

    @Override
    public void showRankingList(List<RankingInfo> data) {
        refreshLayout.setRefreshing(false);
        // The adapter update is posted and runs later, but rankingList is filled right away, so
        // the lookup in showRankingInfo does not wait for the adapter.
        recyclerView.post(() -> updateAdapter(data));
        rankingList.clear();
        rankingList.addAll(data);
        // The reply to this request comes back in showRankingInfo or showFailure.
        getMvpPresenter().getCurrentUserRankingData(type, dateType);
    }

    private void updateAdapter(List data) {
        adapter.setNewData(data);
    }

    @Override
    public void showFailure(String msg) {
        rlBottomNoRank.setVisibility(View.GONE);
    }

    @Override
    public void showRankingInfo(RankingInfo data) {
        if (data != null) {
            // The bar appears only for a positive total; zero, a negative total or a null record
            // hide it.
            if (data.getTotalNum() > 0) {
                rlBottomNoRank.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadPlainImage(getContext(), data.getAvatar(), rivMyAvatar);
                // The total is cast to int before display.
                tvMyNum.setText(String.valueOf((int) data.getTotalNum()));
                if (rankingList.size() > 0) {
                    int index = findCurrentUserIndex(rankingList);
                    // Positions are shown 1-based: index 49 displays 50, while index 50 or more,
                    // or -1 for not found, shows the unranked text.
                    if ((index + 1) > 50 || index == -1) {
                        tvMyRankingIndex.setVisibility(View.GONE);
                        tvNoRanking.setVisibility(View.VISIBLE);
                        tvNoRanking.setText("未上榜");
                    } else {
                        tvNoRanking.setVisibility(View.GONE);
                        tvMyRankingIndex.setVisibility(View.VISIBLE);
                        tvMyRankingIndex.setText(String.valueOf(index + 1));
                    }
                } else {
                    tvMyRankingIndex.setVisibility(View.GONE);
                    tvNoRanking.setVisibility(View.VISIBLE);
                    tvNoRanking.setText("未上榜");
                }
            } else {
                rlBottomNoRank.setVisibility(View.GONE);
            }
        } else {
            rlBottomNoRank.setVisibility(View.GONE);
        }
    }
    
    /**
     * Linear scan that returns the first entry whose uid equals the signed-in uid, or -1.
     */
    private int findCurrentUserIndex(List<RankingInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
                return i;
            }
        }
        return -1;
    }
}
