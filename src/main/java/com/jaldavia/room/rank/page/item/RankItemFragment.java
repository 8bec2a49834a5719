/*
 * Shows one ranking list, picked by the "page" and "date" fragment arguments, below a three-entry
 * header that this fragment does not draw. onCreate stores both arguments and asks
 * RankItemPresenter for data right away. The presenter later calls showRankData or showEmpty on
 * the main thread. showRankData drops any result whose date and page do not match the stored pair.
 * It then either swaps in the no-data layout or fills the RecyclerView through one
 * RoomRankAdapter, which is created on the first result and reused after that.
 */
package com.jaldavia.room.rank.page.item;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.room.R;
import com.jaldavia.service.api.room.info.RoomConsumeInfo;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class RankItemFragment extends MVPBaseFragment implements IRankItemView {
    @BindView(R.id.room_rv_rank_recycler)
    RecyclerView roomRvRankRecycler;
    @BindView(R.id.room_ll_rank_no_data)
    LinearLayout rankNoDataView;

    /**
     * Both default to 0 when no arguments bundle is set. They are also the filter key that
     * showRankData checks.
     */
    private int page, date;
    private RoomRankAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            page = getArguments().getInt("page");
            date = getArguments().getInt("date");
        }
        ((RankItemPresenter) presenter).requestRankData(page, date);
    }

    protected RankItemPresenter newPresenter() {
        return new RankItemPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_fragment_rank_item;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void showRankData(List<RoomConsumeInfo> consumes, int date, int page) {
        // A result is applied only when both values equal the ones stored in onCreate. Any other
        // result is ignored and leaves the current views unchanged.
        if (date != this.date || page != this.page) return;
        if (consumes == null || consumes.size() <= 0) {
            showEmpty();
            return;
        }
        // Lists of one to three entries fall through to showEmpty, because every entry would
        // belong to the header. For example, 5 entries give subList(3, 5), which is two rows.
        if (consumes.size() > 3) {
            // the first three entries are not listed here
            consumes = consumes.subList(3, consumes.size());
            rankNoDataView.setVisibility(View.GONE);
            roomRvRankRecycler.setVisibility(View.VISIBLE);
            // The adapter, layout manager and click listener are set up only once. setRankType
            // reads this.page at that moment, and later results only replace the data.
            if (adapter == null) {
                adapter = new RoomRankAdapter(consumes);
                adapter.setRankType(this.page);
                WrapContentLLManager layoutManager = new WrapContentLLManager(getContext());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                roomRvRankRecycler.setLayoutManager(layoutManager);
                roomRvRankRecycler.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position indexes the trimmed list, so position 0 is the fourth entry
                        // overall.
                        RoomConsumeInfo roomConsumeInfo = (RoomConsumeInfo) adapter.getData().get(position);
                        CommonConstant.gotoUserInfo(RankItemFragment.this.getContext(), roomConsumeInfo.getCtrbUid());
                    }
                });
            } else {
                adapter.setNewData(consumes);
            }
        } else {
            showEmpty();
        }
    }

    @Override
    public void showEmpty() {
        rankNoDataView.setVisibility(View.VISIBLE);
        roomRvRankRecycler.setVisibility(View.GONE);
    }
}
