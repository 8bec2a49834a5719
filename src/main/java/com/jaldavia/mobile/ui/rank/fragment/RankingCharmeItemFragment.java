/*
 * Shows one page of a ranking chosen by type and date type: a pull-to-refresh list whose rows and
 * header come from a presenter, plus a bottom bar giving the signed-in user's own standing.
 * loadData asks the presenter for the list. showRankingList then stores a copy, passes it to the
 * adapter on the next UI pass, and requests the user's own data, which showRankingInfo matches
 * against the stored copy to find a place. Vertical scroll is added up into two running offsets.
 * These are sent to an optional listener on every scroll and again whenever the page becomes
 * visible.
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
import com.jaldavia.mobile.ui.rank.adapter.RankingCharmeListAdapter;
import com.jaldavia.mobile.ui.rank.view.IRecyclerViewScrollStatus;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.RankingInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(value = RankingListPresenter.class)
public class RankingCharmeItemFragment extends BaseMvpFragment<IRankingListView, RankingListPresenter> implements IRankingListView {

    /**
     * Both values default to 0 and are sent to the presenter on every load.
     */
    private int type = 0;
    private int dateType;
    private View headerView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.riv_my_avatar)
    RoundedImageView rivMyAvatar;
    @BindView(R.id.tv_no_ranking)
    TextView tvNoRanking;
    @BindView(R.id.tv_my_num)
    TextView tvMyNum;
    @BindView(R.id.rl_bottom_no_rank)
    RelativeLayout rlBottomNoRank;
    @BindView(R.id.tv_my_ranking_index)
    TextView tvMyRankingIndex;
    @BindView(R.id.rl_ranking_bottom)
    RelativeLayout rlRankingBottom;
    private RankingCharmeListAdapter adapter;
    private IRecyclerViewScrollStatus scrollStatusListener;
    /**
     * Running sum of every dy since the list was created; reverseScrollDistance is always its
     * negation. Both are kept so a page that comes back into view can resend its offset.
     */
    private int scrollDistance = 0;
    private int reverseScrollDistance = 0;
    /**
     * Kept so showRankingInfo can look up the user's place after the adapter has the list.
     */
    private List<RankingInfo> rankingList;


    public static Fragment newInstance(int type, int dateType) {
        // Values go into the arguments bundle under the keys "type" and "dateType".
        Bundle args = new Bundle();
        RankingCharmeItemFragment fragment = new RankingCharmeItemFragment();
        args.putInt("type", type);
        args.putInt("dateType", dateType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInitArguments(Bundle savedInstanceState) {
        // With a null bundle, type and dateType keep their field defaults.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
            dateType = savedInstanceState.getInt("dateType");
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_ranking_charme_item;
    }

    @Override
    public void onFindViews() {
        refreshLayout = mView.findViewById(R.id.refresh_layout);
        recyclerView = mView.findViewById(R.id.recycler_view);
        // Inflated with no parent and handed to the adapter as its header in initiate.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_ranking_charme_list_header, null);
        rankingList = new ArrayList<>();
    }

    @Override
    protected void loadData() {
        // Results come back through showRankingList, or through showMessage on error, both of
        // which stop the refresh spinner.
        getMvpPresenter().refreshData(type, dateType);
    }


    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshListener(this::loadData);
    }

    @Override
    public void initiate() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RankingCharmeListAdapter(R.layout.item_ranking_list, getContext(), type);
        adapter.setOnItemClickListener((mAdapter, view, position) -> {
            // position comes from the click callback and is passed straight to getItem; a null
            // item is ignored.
            RankingInfo info = (RankingInfo) mAdapter.getItem(position);
            if (info != null) {
                CommonConstant.gotoUserInfo(getContext(), info.getUid());
            }
        });
        adapter.setHeaderView(headerView);
        adapter.setOnAvatarClickListener(view -> {
            // Reads the uid from the clicked view's tag through its string form.
            Long uid = Long.valueOf(view.getTag().toString());
            CommonConstant.gotoUserInfo(getContext(), uid);
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Two scrolls with dy 40 and then -10 leave scrollDistance at 30 and
                // reverseScrollDistance at -30.
                scrollDistance += dy;
                reverseScrollDistance -= dy;
                if (scrollStatusListener != null) {
                    scrollStatusListener.onScrolled(scrollDistance, reverseScrollDistance);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Resending on show lets the parent redraw its top bar for this page's own offset rather
        // than the last page's.
        if (isVisibleToUser) {
            notifyScrollStatus();
        }
    }

    public void notifyScrollStatus() {
        if (scrollStatusListener != null) {
            scrollStatusListener.onScrolled(scrollDistance, reverseScrollDistance);
        }
    }

    public void setScrollStatusListener(IRecyclerViewScrollStatus listener) {
        this.scrollStatusListener = listener;
    }

    @Override
    public void showMessage(String message) {
        toast(message);
        refreshLayout.setRefreshing(false);
        // Clearing the adapter on error leaves no rows from an earlier load.
        adapter.setNewData(null);
    }

    @Override
    public void showRankingList(List<RankingInfo> rankingList) {
        refreshLayout.setRefreshing(false);
        // The copy is made at once, before the posted apply and before the user-data request, so
        // showRankingInfo can search it whenever it is called.
        this.rankingList.clear();
        this.rankingList.addAll(rankingList);
        // Posting runs the adapter update on a later pass of the view's message queue.
        recyclerView.post(() -> applyRankingData(rankingList));
        getMvpPresenter().getCurrentUserRankingData(type, dateType);
    }

    private void applyRankingData(List rankingList) {
        adapter.setNewData(rankingList);
    }

    @Override
    public void showFailure(String message) {
        // A failed user lookup hides the user's bottom bar.
        rlBottomNoRank.setVisibility(View.GONE);
    }

    @Override
    public void showRankingInfo(RankingInfo info) {
        if (info != null) {
            if (info.getTotalNum() > 0) {
                rlBottomNoRank.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(getContext(), info.getAvatar(), rivMyAvatar);
                // totalNum is cast to int before display, dropping any fraction.
                tvMyNum.setText(String.valueOf((int) info.getTotalNum()));

                if (rankingList.size() > 0) {
                    int currentUserRankPosition = findCurrentUserIndex(rankingList);
                    int currentIndex = currentUserRankPosition + 1;

                    if (currentIndex > 50 || currentUserRankPosition == -1) {
                        tvMyRankingIndex.setVisibility(View.GONE);
                        tvNoRanking.setVisibility(View.VISIBLE);
                        tvNoRanking.setText("未上榜");
                        return;
                    }
                    tvNoRanking.setVisibility(View.GONE);
                    tvMyRankingIndex.setVisibility(View.VISIBLE);
                    tvMyRankingIndex.setText(String.valueOf(currentIndex));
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
     * Returns the index of the first entry whose uid matches the signed-in user, or -1 when no
     * entry matches or the list is empty.
     */
    private int findCurrentUserIndex(List<RankingInfo> rankingList) {
        int currentUserIdx = -1;

        for (int idx = 0; idx < rankingList.size(); idx++) {
            RankingInfo info = rankingList.get(idx);
            if (info.getUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
                currentUserIdx = idx;
                break;
            }
        }
        return currentUserIdx;
    }
    
}
