/*
 * Shows one tab of hall rooms in a two-column grid. onCreate reads the tab id from the arguments
 * and asks the presenter for page 1. The presenter later calls showRooms, which drops lists tagged
 * with another tab. The first accepted list builds the adapter and configures the RecyclerView;
 * later lists only replace the data. showRooms uses homeRvPageRecycler, so bindViews must have run
 * before the first list arrives.
 */
package com.jaldavia.home.home.hall.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.home.R;
import com.jaldavia.home.R2;
import com.jaldavia.home.square.broadcastwall.BroadcastItemAnimator;
import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration;
import com.jaldavia.service.api.home.bean.HallRoomBean;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.DensityUtil;

import java.util.List;

/**
 * 首页的Fragment
 *
 */
public class HomePageFragment extends MVPBaseFragment<IPageView, HomePagePresenter> implements IPageView {

    @BindView(R2.id.home_rv_page_recycler)
    RecyclerView homeRvPageRecycler;

    /**
     * Stays 0 when the fragment has no arguments, and getTabId reports it to the presenter for
     * matching.
     */
    private int currentTab;
    /**
     * Null until the first accepted showRooms call; it also marks whether the RecyclerView has
     * been set up.
     */
    private HomeHallAdapter hallAdapter;

    @Override
    protected HomePagePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter calls this method, so a subclass can override it to supply a different
     * presenter.
     */
    protected HomePagePresenter newPresenter() {
        return new HomePagePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            currentTab = getArguments().getInt("tabId");
        }
        L.debug(TAG, "onCreate: mCurrentTab = " + currentTab);

        presenter.requestRoomData(1,currentTab);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_page;
    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void showRooms(List<HallRoomBean> roomBean, int pagePosition) {
        // Lists whose position does not equal this fragment's tab are ignored, so one tab cannot
        // show another tab's rooms.
        if (pagePosition != currentTab) {
            return;
        }
        // Setup runs only once, because adding the item decoration again on each refresh would
        // stack the spacing.
        if (hallAdapter == null) {
            hallAdapter = new HomeHallAdapter(roomBean);
            GridWrapContentLLManager gridLayoutMgr = new GridWrapContentLLManager(getContext(), 2);

            GridSpacingItemDecoration  decoration = new GridSpacingItemDecoration(
                    DensityUtil.dpToPx(BaseApp.application, 10f), false);
            homeRvPageRecycler.addItemDecoration(decoration);
            homeRvPageRecycler.setLayoutManager(gridLayoutMgr);
            BroadcastItemAnimator broadcastItemAnimator = new BroadcastItemAnimator();
            broadcastItemAnimator.setAddDuration(500);
            homeRvPageRecycler.setItemAnimator(broadcastItemAnimator);
            // Inflated with no parent, so the footer's root layout params are not applied from a
            // container.
            View footerView = LayoutInflater.from(getContext()).inflate(R.layout.home_page_fragment_footview, null);
            hallAdapter.setFooterView(footerView);
            homeRvPageRecycler.setAdapter(hallAdapter);

            hallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A null item at the clicked position is skipped; otherwise the room is opened
                    // using that item's uid.
                    HallRoomBean itemObject = (HallRoomBean) adapter.getData().get(position);
                    if(itemObject != null){
                        CommonConstant.intoRoom(getContext() ,itemObject.getUid());
                    }
                }
            });

        } else {
            // Later lists replace the adapter data and do not append to it.
            hallAdapter.setNewData(roomBean);
        }
    }

    @Override
    public int getTabId() {
        return currentTab;
    }
}
