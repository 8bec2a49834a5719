/*
 * Hosts the home screen: a three-tab indicator over a ViewPager of hall, meet and active pages, a
 * recommended banner carousel, and buttons for ranking, search and room creation. The presenter is
 * cast to HomePresenter for banner and room requests. Banner results come back through the
 * IHomeView methods, and banner clicks are routed by type through onBannerSkip. Tab taps and
 * paging are kept in sync both ways. Each page change records currentPage, toggles the active-page
 * header image and recolours the tabs through updateIndicatorStyle.
 */
package com.jaldavia.home.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.home.R;
import com.jaldavia.home.R2;
import com.jaldavia.home.home.active.HomeActiveFragment;
import com.jaldavia.home.home.hall.HallIndicatorAdapter;
import com.jaldavia.home.home.hall.HomeHallFragment;
import com.jaldavia.home.home.meet.HomeMeetFragment;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.BaseFragmentPageAdapter;
import com.jaldavia.mobile.ui.rank.activity.RankingListActivity;
import com.jaldavia.mobile.ui.search.SearchActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.service.api.home.bean.HomeTabInfo;
import com.jaldavia.service.api.home.bean.RecommendBannerInfo;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.ui.widget.BaseViewStub;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.util.JavaUtil;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends MVPBaseFragment implements IHomeView {

    /**
     * Index of the selected page, written by onPageSelected and read by updateIndicatorStyle,
     * where 2 means the active page.
     */
    private int currentPage = 0;

    @BindView(R2.id.home_mi_top_indicator)
    MagicIndicator homeMiTopIndicator;
    @BindView(R2.id.home_vp_main_pager)
    ViewPager homeVpPager;
    @BindView(R2.id.home_bvs_guide)
    BaseViewStub homeBvsGuide;
    @BindView(R2.id.home_banner_recommend)
    Banner homeRecommendBanner;
    @BindView(R2.id.home_iv_active_top)
    ImageView homeActiveTop;

    private HallIndicatorAdapter hallIndicatorAdapter;
    private BaseFragmentPageAdapter pagerAdapter;
    private List<BaseFragmentPageAdapter.PagerContent> pagerContents;
    /**
     * Last value given to updateIndicatorStyle; onPageSelected reapplies it on every page change.
     */
    private boolean activeTabSelected = false;

    private LimitClickUtils limitClickUtils = new LimitClickUtils();

    @Override
    protected BasePresenter createPresenter() {
        // Routed through createHomePresenter so a subclass can supply its own HomePresenter; the
        // casts below depend on the result being one.
        return createHomePresenter();
    }

    protected HomePresenter createHomePresenter() {
        return new HomePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HomePresenter) presenter).requestRecommendBanner();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_base;
    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void initView() {
        // The indicator is set up first, so ViewPagerHelper.bind links it to the pager before the
        // pager has an adapter.
        initIndicator();
        initViewPager();
    }

    private void initIndicator() {
        String[] titles = new String[]{"首页", "发现", "活动"};
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        List<HomeTabInfo> tabInfoList = new ArrayList<>();
        // Tab ids follow array order, 0 to 2, matching the page order added in initViewPager.
        for (int i = 0; i < titles.length; i++) {
            HomeTabInfo tab = new HomeTabInfo(i, titles[i]);
            tabInfoList.add(tab);
        }
        hallIndicatorAdapter = new HallIndicatorAdapter(getContext(), tabInfoList);
        hallIndicatorAdapter.setTextSize(18f);
        hallIndicatorAdapter.setNormalColor(R.color.grey);
        hallIndicatorAdapter.setSelectedColor(R.color.color_3865FB);

        hallIndicatorAdapter.setOnItemSelectListener(new HallIndicatorAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                // Tapping a tab moves the pager; the bind call below carries pager swipes back to
                // the indicator.
                homeVpPager.setCurrentItem(position);
            }
        });
        commonNavigator.setAdapter(hallIndicatorAdapter);
        homeMiTopIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(homeMiTopIndicator, homeVpPager);
    }

    private void initViewPager() {
        // Without an attached activity there is no fragment manager for the adapter, so the pager
        // is left without one.
        if (getActivity() == null) {
            return;
        }

        if (pagerContents == null) {
            pagerContents = new ArrayList<>();
        }

        BaseFragmentPageAdapter.PagerContent hallContent = new BaseFragmentPageAdapter.PagerContent(HomeHallFragment.class, new Bundle(), HomeHallFragment.TAG);
        BaseFragmentPageAdapter.PagerContent meetContent = new BaseFragmentPageAdapter.PagerContent(HomeMeetFragment.class, new Bundle(), HomeMeetFragment.TAG);
        BaseFragmentPageAdapter.PagerContent activeContent = new BaseFragmentPageAdapter.PagerContent(HomeActiveFragment.class, new Bundle(), HomeActiveFragment.TAG);

        // Pages are added only when the list is empty, so running initViewPager again reuses the
        // same three entries instead of appending duplicates.
        if (pagerContents.isEmpty()) {
            pagerContents.add(hallContent);
            pagerContents.add(meetContent);
            pagerContents.add(activeContent);
        }

        // The adapter is likewise created once and reused on later calls.
        if (pagerAdapter == null) {
            pagerAdapter = new BaseFragmentPageAdapter(getActivity().getSupportFragmentManager(), pagerContents);
        }
        homeVpPager.setAdapter(pagerAdapter);
        // A limit equal to the page count, 3 here, keeps every created page alive while swiping
        // between them.
        homeVpPager.setOffscreenPageLimit(pagerContents.size());
        homeVpPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                homeActiveTop.setVisibility(View.GONE);
                // Only page 2, the active tab, shows the header image.
                if (position == 2) {
                    homeActiveTop.setVisibility(View.VISIBLE);
                } else {
                    homeActiveTop.setVisibility(View.GONE);
                }
                // Passing the stored flag recolours the tabs for the new page without changing the
                // flag.
                updateIndicatorStyle(activeTabSelected);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void hideRecommendBanner() {
        homeRecommendBanner.setVisibility(View.GONE);
    }


    @Override
    public void showRecommendBanners(List<RecommendBannerInfo> banners) {
        // A missing context, or a list that ListUtils reports as empty, hides the banner instead
        // of showing an empty carousel.
        if (getContext() == null || ListUtils.isListEmpty(banners)) {
            if (homeRecommendBanner != null) {
                homeRecommendBanner.setVisibility(View.GONE);
            }
        } else {
            if (homeRecommendBanner != null) {
                homeRecommendBanner.setVisibility(View.VISIBLE);
                // The first colour marks the dot of the current banner and the second marks the
                // others.
                homeRecommendBanner.setHintView(new ColorPointHintView(getContext(), Color.parseColor("#FF80B3"), Color.parseColor("#999999")));
                RecommendBannerAdapter adapter = new RecommendBannerAdapter(homeRecommendBanner, getContext(), banners);
                // Each banner tap goes to onBannerItemClick, which forwards the banner's skip type
                // and URL to onBannerSkip.
                adapter.setOnItemClickListener(this::onBannerItemClick);
                homeRecommendBanner.setAdapter(adapter);
            }
        }
    }

    private void onBannerItemClick(RecommendBannerInfo bannerInfo) {
        onBannerSkip(bannerInfo.getSkipType(), bannerInfo.getSkipUrl());
    }

    @Override
    public void onScrollChanged(int y) {
    }

    @Override
    public void onBannerSkip(int bannerId, String bannerUrl) {
        // bannerId is the skip type. 2 treats the URL as a numeric id for
        // CommonConstant.navigateTo with the activity, 3 opens it in the web view, and 4 parses it
        // as uid. Any other value, or an empty URL, does nothing.
        switch (bannerId) {
            case 2:
                if (StringUtils.isNotEmpty(bannerUrl)) {
                    CommonConstant.navigateTo(getActivity(), JavaUtil.toLong(bannerUrl));
                }
                break;
            case 3:
                if (StringUtils.isNotEmpty(bannerUrl)) {
                    CommonWebViewActivity.start(getActivity(), bannerUrl);
                }
                break;
            case 4:
                if (StringUtils.isNotEmpty(bannerUrl)) {
                    // Starting at -1 lets an unparsable value fail the uid > 0 check. For example,
                    // "abc" throws and leaves uid at -1, so nothing opens. "0" parses but is also
                    // rejected. "12" navigates with 12.
                    int uid = -1;
                    try {
                        uid = Integer.parseInt(bannerUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (uid > 0) {
                        CommonConstant.navigateTo(getContext(), uid);
                    }
                }
                break;
        }
    }

    /**
     * selected is stored even when the adapter is null, so a later page change applies it. On page 2,
     * true whitens only the selected colour and sets the top image, while false whitens both.
     * Other pages restore grey and blue.
     */
    private void updateIndicatorStyle(boolean selected) {
        activeTabSelected = selected;
        if (hallIndicatorAdapter != null) {
            if (currentPage == 2) {
                if (selected) {
                    hallIndicatorAdapter.setSelectedColor(R.color.white);
                    homeActiveTop.setImageResource(R.drawable.home_active_top_bg_m);
                } else {
                    hallIndicatorAdapter.setNormalColor(R.color.white);
                    hallIndicatorAdapter.setSelectedColor(R.color.white);
                }
            } else {
                hallIndicatorAdapter.setNormalColor(R.color.grey);
                hallIndicatorAdapter.setSelectedColor(R.color.color_3865FB);
            }
            // The adapter redraws the tabs with the colours just set.
            hallIndicatorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R2.id.home_btn_rank})
    public void onHomeBtnRankClicked() {
        RankingListActivity.start(getActivity());
    }

    @OnClick({R2.id.home_btn_search})
    public void onHomeBtnSearchClicked() {
        SearchActivity.start(getActivity());
    }

    @OnClick({R2.id.home_btn_creat_room})
    public void onHomeBtnCreatRoomClicked() {
        // ignore repeated clicks within 1000 ms
        if (limitClickUtils.isRepeatClick(R.id.home_iv_moments, 1000)) {
            return;
        }
        ((HomePresenter) presenter).requestRoomInfo();
    }
}
