/*
 * Shows a shop screen with three tab pages of dress-up items, a preview of the user's avatar and
 * headwear, a banner strip and a bottom bar for buying or giving the selected item. onCreate reads
 * the intent extras, resolves the user, builds the pager and asks the presenter for banners, which
 * come back through onBannersLoaded or onBannerError. Pager pages and fragment types differ: page
 * 0 hosts type 1 and page 1 hosts type 0, so currentTab stores the type and onClick uses it to
 * forward buy and give taps to the matching fragment. Car previews arrive as core events and play
 * one SVGA animation at a time, gated by isAnimating.
 */
package com.jaldavia.mobile.ui.me.shopping.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.app.R;
import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.base.activity.BaseMvpActivity;
import com.jaldavia.mobile.base.adapter.BaseIndicatorAdapter;
import com.jaldavia.mobile.presenter.shopping.ShopBannerPresenter;
import com.jaldavia.mobile.ui.home.adpater.BannerAdapter;
import com.jaldavia.mobile.ui.home.adpater.CommonMagicIndicatorAdapter;
import com.jaldavia.mobile.ui.me.shopping.adapter.CarAdapter;
import com.jaldavia.mobile.ui.me.shopping.fragment.ShopFragment;
import com.jaldavia.mobile.ui.me.shopping.view.IShopBannerView;
import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.ui.BaseToolBar;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.CoreUtils;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.BannerInfo;
import com.pelridor.xchat_core.home.TabInfo;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.DressUpBean;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.TextViewDrawableUtils;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.DESUtils;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The presenter class is named by the annotation and reached through getPresenter(); this activity
 * is also its view and receives the banner results.
 */
@CreatePresenter(ShopBannerPresenter.class)
public class ShopActivity extends BaseMvpActivity<IShopBannerView, ShopBannerPresenter> implements View.OnClickListener, ViewPager.OnPageChangeListener, CarAdapter.OnItemSelectedListener, IShopBannerView {

    @BindView(R.id.toolbar)
    BaseToolBar toolBar;
    @BindView(R.id.vp_shop)
    ViewPager vpShop;
    @BindView(R.id.avatar)
    ImageView mAvatar;//头像
    @BindView(R.id.iv_headwear)
    ImageView mHeadWear;//头饰
    @BindView(R.id.svga_imageview)
    SVGAImageView svgaImageview;

    @BindView(R.id.indicator)
    MagicIndicator indicator;

    @BindView(R.id.give)
    TextView mGive;// 赠送

    @BindView(R.id.buy)
    TextView mBuy;//购买

    @BindView(R.id.text)
    TextView mEffectiveTime;//座驾或者头饰价格，有效期

    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;
    @BindView(R.id.vp_shop_banner)
    Banner vpShopBanner;
    @BindView(R.id.fl_shop_banner)
    FrameLayout flShopBanner;
    //是否为本人
    private boolean isMySelf;
    /**
     * Uid whose shop is shown; loadUserInfo replaces it with the logged-in uid when isMySelf is
     * true, and 0 means no user is loaded.
     */
    private long targetUid;
    //用户数据
    private UserInfo userInfo;
    /**
     * Holds the type of the visible fragment, not the pager position; it starts at 1 because pager
     * page 0 hosts the type-1 fragment.
     */
    private int currentTab = 1; // 当前页
    /**
     * Kept so onClick can reach each page's fragment directly by its type.
     */
    private ShopFragment fragment1;
    private ShopFragment fragment0;
    private ShopFragment fragment2;
    private List<Fragment> fragments;
    /**
     * Pager page asked for through the "item" extra; 1 and 2 are applied, while 0 and values of 3
     * or more leave the first page showing.
     */
    private int initialItem;//初始显示的页
    @BindView(R.id.fl_avatar)
    FrameLayout flAvatar;

    /**
     * Opens the shop for the logged-in user: isMySelf true, uid 0 (resolved later in
     * loadUserInfo), and no extra intent flags.
     */
    public static void start(Context mContext, int item) {
        start(mContext, true, 0, -1, item);
    }

    public static void start(Context mContext, boolean isMySelf, long targetUid, int flag, int item) {
        Intent intent = new Intent(mContext, ShopActivity.class);
        intent.putExtra("targetUid", targetUid);
        intent.putExtra("isMySelf", isMySelf);
        intent.putExtra("item", item);
        // -1 means no flags; any other value is added to the intent unchanged.
        if (flag != -1) {
            intent.addFlags(flag);
        }
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be read first, since loadUserInfo and createFragments depend on isMySelf and
        // targetUid.
        readIntentExtras(getIntent());
        setContentView(R.layout.activity_car);
        // Binding has to follow setContentView so the annotated fields can find their views.
        ButterKnife.bind(this);
        initToolBar();
        // Runs before initViewPager so the fragments are created with the resolved uid rather than
        // 0.
        loadUserInfo();
        initViewPager();
        loadBannerData();
        initBottomBar();
    }

    public void setBottomVisible(boolean isShow) {
        // Uses GONE, so the bottom bar takes no space while hidden.
        flBottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void initBottomBar() {
        // The price text stays empty until onItemSelected fills it for a chosen item.
        mEffectiveTime.setText("");
        mBuy.setOnClickListener(this);
        mGive.setOnClickListener(this);

    }

    private void loadBannerData() {
        getPresenter().getShopBannerData();
    }

    private void initViewPager() {
        // The order of this list fixes the page-to-type mapping that onPageSelected relies on.
        fragments = createFragments();
        BaseIndicatorAdapter fragmentAdapter = new BaseIndicatorAdapter(getSupportFragmentManager(), fragments);
        List<TabInfo> tabInfoList = new ArrayList<>(3);
        tabInfoList.add(new TabInfo(1, "座驾"));
        tabInfoList.add(new TabInfo(2, "头饰"));
        tabInfoList.add(new TabInfo(3, "挚友宝石"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        CommonMagicIndicatorAdapter commonNavigatorAdapter = new CommonMagicIndicatorAdapter(this, tabInfoList, UIUtil.dip2px(this, 4.0));
        commonNavigatorAdapter.setSelectedColorRes(R.color.color_000000);
        // Tapping a tab moves the pager; the resulting onPageSelected then updates currentTab and
        // the bottom bar.
        commonNavigatorAdapter.setOnItemSelectListener(position -> setCurrentTab(position));
        commonNavigator.setAdapter(commonNavigatorAdapter);
        indicator.setNavigator(commonNavigator);

        vpShop.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        vpShop.setAdapter(fragmentAdapter);
        vpShop.addOnPageChangeListener(this);

        // Example: item 2 shows the third page; item 3 or more hits the early return and the pager
        // stays on page 0.
        if (initialItem != 0) {
            if (initialItem >= tabInfoList.size())
                return;
            vpShop.setCurrentItem(initialItem);
        }
    }

    private void setCurrentTab(int position) {
        vpShop.setCurrentItem(position);
    }

    private void readIntentExtras(Intent intent) {
        // Missing extras give uid 0, isMySelf false and page 0.
        targetUid = intent.getLongExtra("targetUid", 0);
        isMySelf = intent.getBooleanExtra("isMySelf", false);
        initialItem = intent.getIntExtra("item", 0);
    }

    /**
     * 标题栏
     */
    private void initToolBar() {
        setupToolBar(toolBar);

        TextView tvRightTitle = toolBar.getTvRightTitle();
        ViewGroup.LayoutParams params = tvRightTitle.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvRightTitle.setLayoutParams(params);
        tvRightTitle.setTextSize(14);
        // Adding 0.5 before the int cast rounds to the nearest pixel, so 10.6 becomes 11 instead
        // of 10.
        int setPadding = (int) (getResources().getDimension(R.dimen.qb_px_10) + 0.5f);
        int setPaddingV = (int) (getResources().getDimension(R.dimen.qb_px_3) + 0.5f);
        tvRightTitle.setPadding(setPadding, setPaddingV, setPadding, setPaddingV);
        tvRightTitle.setBackgroundResource(R.drawable.shape_33ffffff_30dp);
        toolBar.setOnRightTitleClickListener(() -> {
            openKnapsack();
        });
        // consumeTouch always returns true, so every touch delivered to this listener on the
        // avatar frame is reported as handled.
        flAvatar.setOnTouchListener((v, event) -> consumeTouch(v, event));

        initSvga();
    }

    private void openKnapsack() {
        MyKnapsackActivity.launch(this);
    }

    private void initSvga() {
        // The player starts hidden, plays each animation once and clears its frames when it stops.
        svgaImageview.setVisibility(View.GONE);
        svgaImageview.setClearsAfterStop(true);
        svgaImageview.setLoops(1);
        svgaImageview.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // Clearing the flag here is what lets playCarAnim accept the next request once a
                // car finishes.
                isAnimating = false;
                svgaImageview.setVisibility(View.GONE);
                svgaImageview.clearAnimation();
            }

            @Override
            public void onStep(int frame, double percentage) {

            }

            @Override
            public void onRepeat() {

            }
        });
    }

    /**
     * 加載數據
     */
    private void loadUserInfo() {
        if (isMySelf) {
            targetUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        } else {
            // Viewing someone else's shop hides the buy button; the give button is left as it is.
            mBuy.setVisibility(View.GONE);
        }
        // With no uid, no user data is fetched and the avatar views keep their layout defaults.
        if (targetUid == 0) return;
        userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(targetUid, true);
        refreshUserViews();
    }

    private void refreshUserViews() {
        // A null cache result leaves the avatar views unchanged; the avatar is loaded only when
        // its URL is non-empty, with a default placeholder image.
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                ImageLoadUtils.loadCircleImage(mAvatar.getContext(), userInfo.getAvatar(), mAvatar, R.drawable.ic_default_avatar_e);
            }
            // The headwear view is hidden whenever the user has no headwear URL.
            if (!TextUtils.isEmpty(userInfo.getHeadwearUrl())) {
                mHeadWear.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadPlainImage(mHeadWear.getContext(), userInfo.getHeadwearUrl(), mHeadWear);
            } else {
                mHeadWear.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True from the start of parsing until the animation finishes, parsing fails or an exception
     * is caught; while it is true, new car previews are refused.
     */
    private boolean isAnimating = false;

    /**
     * 座驾动画
     *
     * @param url 服务器地址
     */
    private void playCarAnim(String url) {
        // Requests arriving during playback are dropped with a toast, not queued.
        if (isAnimating) {
            BellToast.show(getString(R.string.txt_dress_up_car_try));
            return;
        }
        // With an empty URL or no player view, nothing happens and the flag stays false.
        if (StringUtils.isNotEmpty(url) && svgaImageview != null) {
            isAnimating = true;
            SVGAParser parser = new SVGAParser(this);
            try {
                // 非 http 地址需先解密
                if (!url.contains("https://") && !url.contains("http://")) {
                    url = DESUtils.decrypt(url, "YOUR_DES_KEY");
                }
                // new URL can throw for a malformed string; the catch below then resets the flag
                // so later previews still work.
                parser.parse(new URL(url), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {

                        // The drawable is set and started before the view is made visible, then
                        // the alpha fade from 0 to 1 over 800 ms brings the preview in.
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        svgaImageview.setImageDrawable(drawable);
                        svgaImageview.startAnimation();
                        svgaImageview.setVisibility(View.VISIBLE);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(svgaImageview, "alpha", 0.0f, 1.0f).setDuration(800);
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.start();
                    }

                    @Override
                    public void onError() {
                        // Resets the flag so a failed parse does not block later previews.
                        isAnimating = false;
                    }
                });
            } catch (Exception e) {
                isAnimating = false;
                e.printStackTrace();
            }
        }
    }

    /**
     * Delivered as an IRoomCoreClient core event; any exception thrown by playCarAnim is swallowed
     * here.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void showCarAnim(String url) {
        try {
            playCarAnim(url);
        } catch (Exception e) {

        }
    }

    /**
     * An empty URL hides the headwear view; otherwise the new image is loaded into it and it is
     * shown.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void showHeadWear(String url) {
        if (!TextUtils.isEmpty(url)) {
            mHeadWear.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadPlainImage(ShopActivity.this, url, mHeadWear);
        } else {
            mHeadWear.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the fragments in pager order type 1, 0, 2 and also stores each one in its field for
     * onClick.
     */
    public List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragment1 = ShopFragment.newInstance(1, isMySelf, targetUid);
        fragment0 = ShopFragment.newInstance(0, isMySelf, targetUid);
        fragment2 = ShopFragment.newInstance(2, isMySelf, targetUid);
        fragments.add(fragment1);
        fragments.add(fragment0);
        fragments.add(fragment2);
        return fragments;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored.
        if (isFastClick(v)) {
            return;
        }
        if (v.getId() == R.id.buy) {// 购买
            // currentTab is a fragment type, so 0 selects fragment0 even though it sits on pager
            // page 1.
            if (currentTab == 0) {
                if (fragment0 != null) fragment0.onPurchaseClick();
            } else if (currentTab == 1) {
                if (fragment1 != null) fragment1.onPurchaseClick();
            } else if (currentTab == 2) {
                if (fragment2 != null) fragment2.onPurchaseClick();
            }

        } else if (v.getId() == R.id.give) {//赠送
            if (currentTab == 0) {
                if (fragment0 != null) fragment0.onGiveClick();
            } else if (currentTab == 1) {
                if (fragment1 != null) fragment1.onGiveClick();
            } else if (currentTab == 2) {
                if (fragment2 != null) fragment2.onGiveClick();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator highlight in step when the page changes by swiping.
        indicator.onPageSelected(position);
        //修改现在的index，和实际tab的映射关系
        if (position == 0)
            currentTab = 1;
        else if (position == 1)
            currentTab = 0;
        else if (position == 2)
            currentTab = 2;

        // If the new page already has a selection, the bottom bar is refreshed from it and shown;
        // otherwise it keeps showing the previous page's item.
        if (fragments != null && fragments.size() > 0) {
            try {
                // The get and the cast can throw; such errors are printed and the bottom bar is
                // left as it was.
                ShopFragment fragment = (ShopFragment) fragments.get(position);
                if (fragment.hasSelectedDressUp()) {
                    onItemSelected(fragment.getSelectedDressUp());
                    setBottomVisible(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        indicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onItemSelected(DressUpBean dressUpInfo) {
        // A null item leaves the bottom bar untouched.
        if (dressUpInfo == null)
            return;

        // Buy type 2 hides give and uses the common_task_gold icon; any other type shows give with
        // the ic_shop_gold1 icon.
        if (dressUpInfo.getBuyType() == 2) {
            // 不可赠送
            mGive.setVisibility(View.GONE);
            Drawable drawableLeft = TextViewDrawableUtils.getDrawable(this, R.drawable.common_task_gold);
            mEffectiveTime.setCompoundDrawablesRelative(drawableLeft, null, null, null);
        } else {
            mGive.setVisibility(View.VISIBLE);
            Drawable drawableLeft = TextViewDrawableUtils.getDrawable(this, R.drawable.ic_shop_gold1);
            mEffectiveTime.setCompoundDrawablesRelative(drawableLeft, null, null, null);
        }
        //挚友宝石
        if (currentTab == 2) {
            // Tab type 2 shows only the price; other tabs show price and validity, so a price of
            // 100 with 7 days gives "100/7天".
            mEffectiveTime.setText(MessageFormat.format("{0}", dressUpInfo.getGoldPrice()));
        } else { // 有效期
            mEffectiveTime.setText(MessageFormat.format("{0}/{1}天", dressUpInfo.getGoldPrice(), dressUpInfo.getEffectiveTime()));
        }
        // getIsPurse of 0 gives the buy label; any other value gives the renewal label.
        if (dressUpInfo.getIsPurse() == 0) {
            mBuy.setText("购买");
        } else {
            mBuy.setText("续费");
        }

        // Has the final say on give: hidden for bosom-friend items or buy type 2, which can
        // reverse the VISIBLE set above.
        mGive.setVisibility(dressUpInfo.isBosomFriends() || dressUpInfo.getBuyType() == 2 ? View.GONE : View.VISIBLE);
        setBottomVisible(true);
    }

    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onBannersLoaded(List<BannerInfo> list) {
        // The banner container is shown even for an empty list, in which case no adapter is set.
        if (flShopBanner != null) {
            flShopBanner.setVisibility(View.VISIBLE);
        }
        if (!ListUtils.isListEmpty(list) && vpShopBanner != null) {
            BannerAdapter adapter = new BannerAdapter(vpShopBanner, this, list);
            adapter.setOnItemClickListener(info -> sendBannerClick(info));

            vpShopBanner.setAnimationDurtion(500);
            int timeInterval = 3000;
            // A single banner gets a play delay of 0 instead of 3000 ms.
            if (list.size() == 1)
                timeInterval = 0;
            vpShopBanner.setPlayDelay(timeInterval);
            vpShopBanner.setHintView(new ColorPointHintView(BaseApp.getAppContext(), Color.parseColor("#FE5D9D"), Color.parseColor("#88ffffff")));
            vpShopBanner.setAdapter(adapter);
        }
    }

    /**
     * Turns the tapped banner's skip type and URI into an OnBannerClicked event sent through
     * CoreUtils.
     */
    private static void sendBannerClick(BannerInfo tabInfo) {
        CoreUtils.send(new CommonAction.OnBannerClicked(tabInfo.getSkipType(), tabInfo.getSkipUri()));
    }

    @Override
    public void onBannerError(String message) {
        // On failure the banner strip is hidden and the error message is shown as a toast.
        if (flShopBanner != null) {
            flShopBanner.setVisibility(View.GONE);
        }
        toast(message);
    }
}
