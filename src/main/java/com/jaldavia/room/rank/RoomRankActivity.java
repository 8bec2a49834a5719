/*
 * Shows a wealth tab and a charm tab, each backed by a RankPageFragment in a ViewPager, plus a
 * rotating banner of PrizeDevote entries. onCreate asks RoomRankPresenter for the devote list, and
 * the presenter later passes it back through showRankList, which fills the banner or hides its
 * container. Choosing a tab moves the pager and posts a RoomAction.OnRankPageChange with the
 * index. Selecting a page swaps the header, personal row and type icon drawables. setView builds
 * the indicator and the pager from fields filled by the ButterKnife binding in findView.
 */
package com.jaldavia.room.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.base.BaseFragmentPageAdapter;
import com.jaldavia.mobile.base.ImageIndicatorAdapter;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.room.R;
import com.jaldavia.room.R2;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.rank.page.RankPageFragment;
import com.jaldavia.service.api.prize.bean.PrizeDevote;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

public class RoomRankActivity extends MVPBaseActivity implements IRankView {

    @BindView(R2.id.room_mi_top_indicator)
    MagicIndicator roomIndicator;
    @BindView(R2.id.room_vp_rank_pager)
    ViewPager roomRankPager;
    @BindView(R2.id.room_view_rank_head_bg)
    View roomRankHeadBg;
    @BindView(R2.id.room_iv_rank_me_avatar)
    CircleImageView roomIvRankMeAvatar;
    @BindView(R2.id.room_tv_rank_me_nick)
    TextView roomTvRankMeNick;
    @BindView(R2.id.room_tv_rank_me_no)
    TextView roomTvRankMeNo;
    @BindView(R2.id.room_tv_rank_type)
    TextView roomTvRankType;
    @BindView(R2.id.room_iv_rank_type)
    ImageView roomIvRankType;
    @BindView(R2.id.room_tv_rank_value)
    TextView roomTvRankValue;
    @BindView(R2.id.room_rl_rank_me_bg)
    RelativeLayout roomRankMeBg;
    @BindView(R2.id.room_fl_rank_call_layout)
    FrameLayout roomRankCall;
    @BindView(R2.id.room_banner_rank_call)
    Banner roomRankBanner;

    /**
     * Both fields are created lazily in initPager and keep the two page descriptions for the life
     * of the activity.
     */
    private BaseFragmentPageAdapter pageAdapter;
    private List<BaseFragmentPageAdapter.PagerContent> pagerContents;
    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        // The cast in onCreate holds only while newPresenter returns a RoomRankPresenter, so an
        // override must keep that type.
        return newPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RoomRankActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.room_activity_rank;
    }

    @Override
    protected boolean statusMode() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((RoomRankPresenter) mPresenter).queryPrizeDevote();
    }

    @NonNull
    protected RoomRankPresenter newPresenter() {
        return new RoomRankPresenter();
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        initIndicator();
        initPager();
    }

    @Override
    public void setListener() {
    }


    private void initIndicator() {
        // Titles are matched to pages by index: 0 is wealth and 1 is charm. This order must agree
        // with the order in initPager and with applyPageTheme's test for 0.
        String[] indicatorTitles = new String[]{"财富榜", "魅力榜"};
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        List<TabInfo> indicatorTabList = new ArrayList<>();
        for (int i = 0; i < indicatorTitles.length; i++) {
            // Each TabInfo takes its list index as its id, so tab i maps to pager page i.
            indicatorTabList.add(new TabInfo(i, indicatorTitles[i]));
        }
        ImageIndicatorAdapter indicatorAdapter = new ImageIndicatorAdapter(this, indicatorTabList);
        indicatorAdapter.setTextSize(16);
        indicatorAdapter.setSelectedColorRes(R.color.color_white);
        indicatorAdapter.setNormalColorRes(R.color.color_66ffffff);
        indicatorAdapter.setOnItemSelectListener(new ImageIndicatorAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // The tab position is used directly as the pager index, then broadcast. For
                // example, choosing the charm tab sets page 1 and sends OnRankPageChange(1).
                roomRankPager.setCurrentItem(position);
                CoreUtils.send(new RoomAction.OnRankPageChange(position));
            }
        });
        commonNavigator.setAdapter(indicatorAdapter);
        roomIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager, so swipes move the tab highlight as well as tab clicks
        // moving the pager.
        ViewPagerHelper.bind(roomIndicator, roomRankPager);
        roomRankPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // applyPageTheme is called only from here, so before any page change the screen
                // shows whatever backgrounds the layout itself sets.
                applyPageTheme(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initPager() {
        if (pagerContents == null) {
            pagerContents = new ArrayList<>();
        }
        Bundle wealthBundle = new Bundle();
        // Both pages use the same fragment class. Only the "page" argument (1 for wealth, 2 for
        // charm) and the tag differ.
        wealthBundle.putInt("page", 1);
        BaseFragmentPageAdapter.PagerContent wealthPageContent = new BaseFragmentPageAdapter.PagerContent(RankPageFragment.class, wealthBundle, "WealthRankPageFragment");
        Bundle charmBundle = new Bundle();
        charmBundle.putInt("page", 2);
        BaseFragmentPageAdapter.PagerContent charmPageContent = new BaseFragmentPageAdapter.PagerContent(RankPageFragment.class, charmBundle, "CharmRankPageFragment");

        pagerContents.add(wealthPageContent);
        pagerContents.add(charmPageContent);
        if (pageAdapter == null) {
            pageAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), pagerContents);
        }
        roomRankPager.setAdapter(pageAdapter);
        // The limit equals the page count, 2, so both fragments stay alive and switching tabs does
        // not rebuild either one.
        roomRankPager.setOffscreenPageLimit(pagerContents.size());
    }


    @Override
    public void showRankList(List<PrizeDevote> devotes) {
        // A null or empty list hides the whole call area rather than showing an empty banner.
        if (devotes != null && devotes.size() > 0) {
            roomRankCall.setVisibility(View.VISIBLE);
            // Each call builds a new adapter over the given list, replacing whatever the banner
            // showed before.
            RoomRankBannerAdapter bannerAdapter = new RoomRankBannerAdapter(roomRankBanner, this, devotes);
            roomRankBanner.setAnimationDurtion(800);
            // A single entry gets a delay of 0; any larger list rotates every 3000 ms. For
            // example, 1 entry gives 0 and 4 entries give 3000.
            int playDelay = devotes.size() == 1 ? 0 : 3000;
            roomRankBanner.setHintView(null);
            roomRankBanner.setPlayDelay(playDelay);
            roomRankBanner.setAdapter(bannerAdapter);
        } else {
            roomRankCall.setVisibility(View.GONE);
        }
    }

    private void applyPageTheme(int position) {
        // Only position 0 gets the wealth drawables; every other position, including any beyond 1,
        // gets the charm set.
        if (position == 0) {
            roomRankMeBg.setBackgroundResource(R.drawable.room_rank_wealth_me_bg);
            roomRankHeadBg.setBackgroundResource(R.drawable.room_rank_head_wealth_bg);
            roomIvRankType.setImageResource(R.drawable.icon_gold);
        } else {
            roomRankMeBg.setBackgroundResource(R.drawable.room_rank_charm_me_bg);
            roomRankHeadBg.setBackgroundResource(R.drawable.room_rank_head_charm_bg);
            roomIvRankType.setImageResource(R.drawable.room_rank_charm_icon);
        }
    }

    @OnClick(R2.id.room_iv_rank_close)
    public void onCloseClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check is needed because the binding's unbind sets roomRankPager to null.
        if (roomRankPager != null) {
            roomRankPager.setOnPageChangeListener(null);
        }
    }
}
