/*
 * Shows the hall page header: a looping banner carousel, a horizontally auto-scrolling row of
 * recommended rooms, and that row's label. setPageVisible stores the page's visibility and asks
 * the presenter for data, which then calls setBannerView and setRecommendView. The visibility flag
 * and an overflow flag taken from the room count decide when the row scrolls, and onResume and
 * onPause restart or stop it. Banner taps are sent as an action; room taps open a web page or
 * enter a room.
 */
package com.jaldavia.home.home.hall.Head;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.home.R;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.service.api.home.bean.HallBannerInfo;
import com.jaldavia.ui.mvp.MVPBaseFrameLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_core.WebUrl;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.List;

public class HallHeadView extends MVPBaseFrameLayout<IHallHeadView, HallHeadPresenter> implements IHallHeadView {
    private HallRecommendAdapter recommendAdapter;
    /**
     * Gates the recommend row and the lifecycle polling changes; false until setPageVisible is
     * called.
     */
    private boolean pageVisible = false;
    /**
     * True when the last recommend list had more than two rooms; onResume uses it to decide
     * whether scrolling restarts.
     */
    private boolean recommendOverflow = false;

    @BindView(R.id.home_banner_top)
    Banner homeBannerTop;

    @BindView(R.id.home_rv_head_recycler)
    AutoPollRecyclerView homeRvHeadRecycler;

    @BindView(R.id.home_tv_head_recommend)
    TextView homeTvHeadRecommend;


    public HallHeadView(@NonNull Context context) {
        super(context);
    }

    public HallHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HallHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Any call, true or false, also requests fresh banner data; the flag is stored first because
     * setRecommendView reads it when the result arrives.
     */
    public void setPageVisible(boolean pageVisible) {
        this.pageVisible = pageVisible;
        presenter.requestBanner();
    }

    @Override
    public int getContentViewId() {
        return R.layout.home_hall_head_layout;
    }

    @NonNull
    @Override
    protected HallHeadPresenter createPresenter() {
        return new HallHeadPresenter();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void setBannerView(List<HallBannerInfo.BannersBean> list) {
        // An empty list leaves the carousel with its previous adapter.
        if (!ListUtils.isEmpty(list)) {
            HallBannerAdapter hallBannerAdapter = new HallBannerAdapter(homeBannerTop, getContext(), list);
            hallBannerAdapter.setOnItemClickListener((bannerInfo) -> onBannerClicked(bannerInfo));
            // Pages slide in over 700 ms and advance every 3000 ms; the point hints are white and
            // translucent white.
            homeBannerTop.setAnimationDurtion(700);
            homeBannerTop.setPlayDelay(3000);
            homeBannerTop.setHintView(new ColorPointHintView(getContext(), Color.parseColor("#ffffff"), Color.parseColor("#88ffffff")));
            homeBannerTop.setAdapter(hallBannerAdapter);
        }
    }


    /**
     * Only sends the skip type and target as an action; this view opens nothing itself.
     */
    private static void onBannerClicked(HallBannerInfo.BannersBean bannerInfo) {
        CoreUtils.send(new CommonAction.OnBannerClicked(bannerInfo.getSkipType(), bannerInfo.getSkipUri()));
    }

    @Override
    public void setRecommendView(List<HallBannerInfo.RecommendRoomsBean> list) {
        if (!pageVisible) {
            homeRvHeadRecycler.setVisibility(GONE);
            homeTvHeadRecommend.setVisibility(GONE);
            return;
        }
        if (!ListUtils.isEmpty(list)) {
            homeRvHeadRecycler.setVisibility(VISIBLE);
            homeTvHeadRecommend.setVisibility(VISIBLE);
            // The adapter and layout manager are set up once; later lists only replace the data.
            if (recommendAdapter == null) {
                recommendAdapter = new HallRecommendAdapter(list);
                WrapContentLLManager wrapContentLLManager = new WrapContentLLManager(getContext());
                wrapContentLLManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                homeRvHeadRecycler.setLayoutManager(wrapContentLLManager);
                homeRvHeadRecycler.setAdapter(recommendAdapter);
                recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // The bean comes from the adapter's current data, so taps follow lists
                        // passed later through setNewData.
                        HallBannerInfo.RecommendRoomsBean bean = (HallBannerInfo.RecommendRoomsBean) baseQuickAdapter.getData().get(i);
                        // Recommend slots open the web page; a room without a positive uid does
                        // nothing.
                        if (bean.isRecommend()) {
                            CommonWebViewActivity.start(getActivity(), WebUrl.USER_ROOM_VAIN);
                        } else if (bean.getUid() > 0) {
                            CommonConstant.intoRoom((Context) getActivity(), bean.getUid());
                        }
                    }
                });
            } else {
                recommendAdapter.setNewData(list);
            }

            // Two rooms or fewer stay still and three or more scroll, e.g. a list of 3 starts
            // polling while a list of 2 stops it.
            if (list.size() <= 2) {
                stopPolling();
                recommendOverflow = false;
            } else {
                recommendOverflow = true;
                startPolling();
            }
        } else {
            homeRvHeadRecycler.setVisibility(GONE);
            homeTvHeadRecommend.setVisibility(GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle calls change polling only on a visible page, where the stored overflow flag
        // restores what setRecommendView last chose.
        if (!pageVisible) {
            return;
        }
        if (recommendOverflow) {
            startPolling();
        } else {
            stopPolling();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!pageVisible) {
            return;
        }
        stopPolling();
    }

    /**
     * The null check covers calls after the bindings were cleared, when the recycler field is
     * null.
     */
    private void startPolling() {
        if (homeRvHeadRecycler != null) homeRvHeadRecycler.startPolling();
    }

    private void stopPolling() {
        if (homeRvHeadRecycler != null) homeRvHeadRecycler.stopPolling();

    }

}
