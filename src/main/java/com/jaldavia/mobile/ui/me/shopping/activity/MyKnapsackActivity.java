/*
 * Shows a two-page backpack screen: a ViewPager with a dress-up page and a gift page, kept in step
 * with a MagicIndicator tab strip. Tab taps move the pager. The activity listens to page changes,
 * passes scroll events on to the indicator and records currentPage. A core event delivers an
 * animation url, which is decrypted unless it is a plain http(s) link, then parsed with SVGAParser
 * and played once in an overlay view; animPlaying blocks a second play from overlapping the first.
 * The dress-up button opens another screen with request code 4656, and an OK result while the
 * first page is showing makes the dress-up fragment reload.
 */
package com.jaldavia.mobile.ui.me.shopping.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.app.R;
import com.jaldavia.mobile.base.activity.BaseMvpActivity;
import com.jaldavia.mobile.base.adapter.BaseIndicatorAdapter;
import com.jaldavia.mobile.ui.home.adpater.CommonMagicIndicatorAdapter;
import com.jaldavia.mobile.ui.me.shopping.fragment.GiftKnapsackFragment;
import com.jaldavia.mobile.ui.me.shopping.fragment.MyDressUpFragment;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.xchat_core.home.TabInfo;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.DESUtils;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Description : 背包
 */
public class MyKnapsackActivity extends BaseMvpActivity implements
        View.OnClickListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.iv_go_back)
    ImageView ivGoBack;
    @BindView(R.id.tv_backpack_deprecated)
    TextView tvBackPackDeprecated;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.svga_imageview)
    SVGAImageView svgaImageview;
    /**
     * Assigned in createFragments and kept so onActivityResult can ask this page to reload its
     * data.
     */
    private MyDressUpFragment dressUpFragment;
    /**
     * Last index reported by onPageSelected; it starts at 0, which is the dress-up page.
     */
    private int currentPage;
    /**
     * Set once a non-empty url starts loading, and cleared by the callback's onFinished() or by onError.
     */
    private boolean animPlaying = false;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyKnapsackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_knapsack);
        // Binding must come before the init calls below, because each of them uses the bound
        // views.
        ButterKnife.bind(this);
        initIndicatorAndPager();
        initSvgaImageView();
        initClickListeners();
    }

    /**
     * List order sets page order: index 0 is dress-up and index 1 is gifts. This matches the tab
     * list order and the position checks in onPageSelected and onActivityResult.
     */
    public List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        dressUpFragment = new MyDressUpFragment();
        fragments.add(dressUpFragment);
        fragments.add(new GiftKnapsackFragment());
        return fragments;
    }

    private void initIndicatorAndPager() {
        final BaseIndicatorAdapter pagerAdapter = new BaseIndicatorAdapter(getSupportFragmentManager(), createFragments());
        List<TabInfo> tabInfoList = new ArrayList<>();
        tabInfoList.add(new TabInfo(1, "装扮"));
        tabInfoList.add(new TabInfo(2, "礼物"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The 4 dp value is converted to pixels for the current screen density before it is passed
        // to the adapter.
        CommonMagicIndicatorAdapter commonMagicIndicatorAdapter = new CommonMagicIndicatorAdapter(this, tabInfoList, UIUtil.dip2px(this, 4.0));
        commonMagicIndicatorAdapter.setSelectedColorRes(R.color.color_000000);
        // A tab tap only moves the pager; the pager's page-change callbacks then update the
        // indicator and currentPage.
        commonMagicIndicatorAdapter.setOnItemSelectListener(position -> MyKnapsackActivity.this.setCurrentPage(position));
        commonNavigator.setAdapter(commonMagicIndicatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count (2) keeps both fragments alive off screen. Switching tabs
        // then does not recreate them, so dressUpFragment stays the live instance.
        viewPager.setOffscreenPageLimit(tabInfoList.size());
        viewPager.addOnPageChangeListener(this);
    }

    private void setCurrentPage(int position) {
        viewPager.setCurrentItem(position);
    }

    private void initClickListeners() {
        ivGoBack.setOnClickListener(this::onGoBackClick);
        tvBackPackDeprecated.setOnClickListener(this::onDressUpClick);
    }

    @Override
    public void onClick(View v) {

    }

    private void onGoBackClick(View view) {
        // the base activity decides whether this click is to be skipped
        if (shouldIgnoreClick(view)) {
            return;
        }
        MyKnapsackActivity.this.finish();
    }

    private void onDressUpClick(View view) {
        if (shouldIgnoreClick(view)) {
            return;
        }
        // 4656 is the request code that onActivityResult checks for.
        DressUpDeprecatedActivity.start(this, 4656);
    }

    /**
     * Reached through the core event mechanism for IRoomCoreClient. Any exception from
     * playBackPackAnim is caught and printed here, so it does not reach the dispatcher.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void showBackPackAnim(String url) {
        try {
            playBackPackAnim(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 4656 is handled here; any other request, or a non-OK
        // result for 4656, goes to super.
        if (requestCode == 4656 && resultCode == RESULT_OK) {
            // The reload happens only when the dress-up page is current, the fragment exists and
            // it reports itself ready.
            if (currentPage == 0 && dressUpFragment != null && dressUpFragment.isReady()) {
                dressUpFragment.requestDressUpData();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }



        /**
         * Sets up the overlay once: it stays hidden until an animation loads, plays one loop and
         * clears its frames when it stops. onFinished hides the view again and clears animPlaying,
         * so the next url can play.
         */
        private void initSvgaImageView () {
            svgaImageview.setVisibility(View.GONE);
            svgaImageview.setClearsAfterStop(true);
            svgaImageview.setLoops(1);
            svgaImageview.setCallback(new SVGACallback() {

                @Override
                public void onStep(int frame, double percentage) {
                }

                @Override
                public void onFinished() {
                    animPlaying = false;
                    svgaImageview.setVisibility(View.GONE);
                    svgaImageview.clearAnimation();
                }

                @Override
                public void onRepeat() {
                }
            });
    }

    /**
     * If a play is already under way, the method shows a toast and returns. An empty url or an
     * unbound view makes it return without setting the flag.
     */
    private void playBackPackAnim(String url) {
        if (animPlaying) {
            BellToast.show(getString(R.string.txt_dress_up_car_try));
            return;
        }
        if (!StringUtils.isNotEmpty(url)) {
            return;
        }
        if (svgaImageview == null) {
            return;
        }
        // The flag is set before the asynchronous parse, so a second event that arrives while the
        // file is still loading is also rejected.
        animPlaying = true;
        SVGAParser parser = new SVGAParser(this);
        try {
            // values that are not plain links are stored encrypted
            if (!url.contains("https://") && !url.contains("http://")) {
                // The decrypted text is then parsed as a URL. If decryption or URL construction
                // throws, the catch below resets the flag.
                url = DESUtils.decrypt(url, "DES_KEY_PLACEHOLDER");
            }
            parser.parse(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    // The drawable is set and the animation started first; then the view is shown
                    // and faded in from alpha 0 to 1 over 800 ms.
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageview.setImageDrawable(drawable);
                    svgaImageview.startAnimation();
                    svgaImageview.setVisibility(View.VISIBLE);
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(svgaImageview, "alpha", 0.0f, 1.0f).setDuration(800);
                    alpha.setInterpolator(new AccelerateDecelerateInterpolator());
                    alpha.start();
                }

                @Override
                public void onError() {
                    // A failed parse resets the flag so later urls can play; the overlay stays
                    // hidden.
                    animPlaying = false;
                }
            });
        } catch (Exception ex) {
            animPlaying = false;
            ex.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Forwarding each scroll callback keeps the indicator's highlight following the pager
        // during swipes.
        magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        magicIndicator.onPageSelected(position);
        // Recorded here because onActivityResult reloads data only while page 0 is current.
        currentPage = position;
        //礼物tab下隐藏该按钮
        if (position == 1) {
            tvBackPackDeprecated.setVisibility(View.GONE);
        } else {
            tvBackPackDeprecated.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        magicIndicator.onPageScrollStateChanged(state);
    }
}
