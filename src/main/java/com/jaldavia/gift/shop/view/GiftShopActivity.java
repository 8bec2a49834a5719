/*
 * Runs a shop with three tabs (cars, headwear and a dress-up category), each a
 * GiftShopPageFragment, plus a shared bottom bar for the chosen item. showCar, showHeadWear and
 * showDressUp fill that bar and record currentType (1 car, 0 headwear, 2 dress-up) with the item
 * bean, which the give and buy handlers read back. Previews play SVGA animations through playSvga
 * and drawSvgaEffect, and isTrying blocks new previews while a one-shot one runs. A purchase
 * confirmed in the buy dialog goes to GiftShopPresenter, and onBuySuccess or showMessage then
 * closes the dialog.
 */
package com.jaldavia.gift.shop.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.gift.GiftAction;
import com.jaldavia.gift.R;
import com.jaldavia.gift.R2;
import com.jaldavia.gift.shop.IShopView;
import com.jaldavia.gift.shop.adapter.BackIndicatorAdapter;
import com.jaldavia.gift.shop.presenter.GiftShopPresenter;
import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.base.BaseFragmentPageAdapter;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.me.bills.view.NoScrollViewPager;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.gift.bean.GiftCarBean;
import com.jaldavia.service.api.gift.bean.GiftDressUpBean;
import com.jaldavia.service.api.gift.bean.GiftHeadWearBean;
import com.jaldavia.service.api.gift.bean.GiftShopBeanInfo;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.DESUtils;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GiftShopActivity extends MVPBaseActivity implements IShopView {

    @BindView(R2.id.gift_shop_tab_indicator)
    MagicIndicator mGiftShopTabIndicator;
    @BindView(R2.id.gift_shop_pager)
    NoScrollViewPager mGiftShopPage;

    /**
     * Page descriptions built in initPages; their order fixes the page index: 0 car, 1 headwear, 2
     * dress-up.
     */
    private List<BaseFragmentPageAdapter.PagerContent> pagerContents;
    private BaseFragmentPageAdapter pageAdapter;
    @BindView(R2.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R2.id.gift_svga)
    SVGAImageView mGiftSvga;
    @BindView(R2.id.avatar)
    CircleImageView mHeadImg;

    @BindView(R2.id.iv_head_wear)
    SVGAImageView mHeadWear;
    @BindView(R2.id.bottom_view)
    ConstraintLayout mBottomView;
    @BindView(R2.id.tv_price)
    TextView tvCarPrice; //价格;
    @BindView(R2.id.tv_time_limit)
    TextView tvRemainTime;

    /**
     * 赠送按钮
     */
    @BindView(R2.id.btn_gift_give)
    TextView btnGiftGive;
    /**
     * 购买按钮
     */
    @BindView(R2.id.btn_gift_buy)
    TextView btnGiftBuy;
    private UserInfo userInfo;
    /**
     * True while a one-shot preview plays; playSvga refuses new previews until onFinished or a
     * parse error clears it.
     */
    private boolean isTrying = false;


    /** 用于查看其他人装扮 */
    private long targetUid;

    /** 用于判断是否是自己 */
    private boolean isMySelf;
    /**
     * Requested start tab from the launching intent; initTabs decides which values take effect.
     */
    private int item;
    private Context context;
    /**
     * Selects which bean the bottom-bar buttons act on: 0 headwear, 1 car, 2 dress-up. It stays -1
     * until an item is shown, and at -1 both button handlers match no case and do nothing.
     */
    private int currentType = -1;
    private DialogManager giveDialog;
    private String tag = GiftShopActivity.class.getSimpleName();
    private GiftDressUpBean dressUpBean;
    private GiftCarBean carBean;
    private GiftHeadWearBean headWearBean;
    /**
     * Held from showing the buy confirmation until the result arrives; showBuyDialog opens a
     * dialog only while this is null, so onBuySuccess, showMessage or cancel must release it.
     */
    DialogManager buyDialog;

    @Override
    @NonNull
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * 购买
     *
     * @param item 位置
     */
    public static void start(Context context, int item) {

        // Opens the shop for the current user, with target uid 0.
        start(context, true, 0, item);
    }

    public static void start(Context context, boolean isMySelf, long uid, int item) {
        // These extra keys must match the ones findView reads.
        Intent intent = new Intent(context, GiftShopActivity.class);
        intent.putExtra("targetUid", uid);
        intent.putExtra("isMySelf", isMySelf);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }


    @NonNull
    protected GiftShopPresenter newPresenter() {
        return new GiftShopPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.gift_activity_shop;
    }

    @Override
    public void findView() {
        // Binding comes first so the views exist before initPages and initTabs use them. The
        // extras must be read before initPages, because each page bundle copies targetUid and
        // isMySelf, and item must be read before initTabs.
        ButterKnife.bind(this);
        context = this;
        targetUid = getIntent().getLongExtra("targetUid", 0);
        //是否是自己
        isMySelf = getIntent().getBooleanExtra("isMySelf", false);
        item = getIntent().getIntExtra("item", 0);
        initPages();
        initTabs();
    }

    @Override
    public void setView() {
        initAvatar();
    }

    @Override
    public void setListener() {
        mGiftSvga.setVisibility(View.GONE);
        toolbar.setOnLeftImgBtnClickListener(new BaseToolBar.OnLeftImgBtnClickListener() {
            @Override
            public void onLeftBtnImgClickListener() {
                finish();
            }
        });
    }

    private void initAvatar() {
        if (isMySelf) {
            // Only the user's own profile is loaded; for another user userInfo stays null and
            // previews get an empty nickname.
            userInfo = CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
            ImageLoadUtils.loadImageNoCrop(this, userInfo.getAvatar(), mHeadImg);
        }
    }

    @Override
    public void showVggAnimation(String svgaUrl, String carId) {
        try {
            // One-shot preview: plays once, then hides the view; any exception is printed and
            // swallowed.
            playSvga(svgaUrl, carId, mGiftSvga, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showHeadWearPreview(String svgaUrl, boolean animated) {
        //购买状态的SVGA直接显示
        if (animated) {
            try {
                playSvga(svgaUrl, "", mHeadWear, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The static case loads svgaUrl as an ordinary image into the same view.
            ImageLoadUtils.loadPlainImage(context, svgaUrl, mHeadWear);
        }
    }

    @Override
    public void showDressUp(GiftDressUpBean info) {
        mBottomView.setVisibility(View.VISIBLE);
        tvCarPrice.setText(info.getGoldPrice() + "");
        // Dress-up items show no time limit and offer only buying, so the give button stays
        // hidden.
        tvRemainTime.setVisibility(View.GONE);
        btnGiftBuy.setVisibility(View.VISIBLE);
        btnGiftGive.setVisibility(View.GONE);
        currentType = 2;
        this.dressUpBean = info;

    }

    @Override
    public void showCar(GiftCarBean info) {
        mBottomView.setVisibility(View.VISIBLE);
        tvCarPrice.setText(info.getGoldPrice() + "");
        // Shows the duration in days, e.g. an effective time of 7 gives "时限:  7天".
        tvRemainTime.setText("时限:  "+info.getEffectiveTime()+"天");
        tvRemainTime.setVisibility(View.VISIBLE);
        btnGiftBuy.setVisibility(View.VISIBLE);
        btnGiftGive.setVisibility(View.VISIBLE);
        currentType = 1;
        this.carBean = info;
    }

    @Override
    public void showHeadWear(GiftHeadWearBean info) {
        mBottomView.setVisibility(View.VISIBLE);
        tvCarPrice.setText(info.getGoldPrice() + "");
        tvRemainTime.setText("时限:  "+info.getEffectiveTime()+"天");
        tvRemainTime.setVisibility(View.VISIBLE);
        btnGiftBuy.setVisibility(View.VISIBLE);
        btnGiftGive.setVisibility(View.VISIBLE);
        currentType = 0;
        headWearBean = info;
    }

    @Override
    public void showMessage(String msg) {
        BellToast.show(msg);
        // Any message also releases the buy dialog, so the next buy tap can open a new one.
        if (buyDialog != null) {
            buyDialog.dismissDialog();
            buyDialog = null;
        }

    }

    @Override
    public void onBuySuccess(String msg) {
        BellToast.show("购买成功");
        if (buyDialog != null) {
            buyDialog.dismissDialog();
            buyDialog = null;
        }

    }

    @OnClick(R2.id.iv_gift_shop_knapsack)
    public void onKnapsackClicked() {
        GiftKnapsackAttiredActivity.start(context);
    }

    /**
     * 赠送按钮点击事件
     */
    @OnClick(R2.id.btn_gift_give)
    public void onBtnGiftGiveClick() {
        // Each case reads the bean stored alongside currentType. In one's own shop it opens
        // GiftShopGivenActivity with the item name under "carName" (the key used for every type),
        // its id and the type code. For another user it shows a confirmation dialog instead.
        switch (currentType) {
            case 0:
                //头饰
                final GiftHeadWearBean headWearBean = this.headWearBean;
                if (isMySelf) {
                    Intent intent = new Intent(this,GiftShopGivenActivity.class);
                    intent.putExtra("carName",headWearBean.getHeadwearName());
                    intent.putExtra("goodsId",headWearBean.getHeadwearId());
                    intent.putExtra("type",0);
                    startActivity(intent);
                } else {
                    showGiveDialog(headWearBean.getHeadwearName(), headWearBean.getHeadwearId()+"");
                }
                break;
            case 1:
                final GiftCarBean carBean = this.carBean;
                //座驾
                if (isMySelf) {

                    Intent intent = new Intent(this, GiftShopGivenActivity.class);
                    intent.putExtra("carName", carBean.getCarName());
                    intent.putExtra("goodsId", carBean.getCarId());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    showGiveDialog(carBean.getCarName(), carBean.getCarId() + "");
                }
                break;
            case 2:
                //挚友
                final GiftDressUpBean dressUpBean = this.dressUpBean;

                if (isMySelf) {
                    Intent intent = new Intent(this, GiftShopGivenActivity.class);
                    intent.putExtra("carName", dressUpBean.getGiftName());
                    intent.putExtra("goodsId", dressUpBean.getGiftId());
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else {
                    showGiveDialog(dressUpBean.getGiftName(), dressUpBean.getGiftId() + "");
                }
                break;

        }
    }

    /**
     * 购买按钮点击事件
     */
    @OnClick(R2.id.btn_gift_buy)
    public void onBtnGiftBuyClick() {
        // Each case builds a title quoting the item name and a GiftAction.onClickPurse from the
        // item id and its buy type (gift type for dress-up). It also passes currentType on as the
        // category for the presenter.
        switch (currentType) {
            case 0:
                final GiftHeadWearBean headWearBean = this.headWearBean;
                String str = "是否购买头饰 " + "\"" + headWearBean.getHeadwearName() + "\"";
                showBuyDialog(new GiftAction.onClickPurse(headWearBean.getHeadwearId(), headWearBean.getBuyType()),
                        str,
                        0);
                break;
            case 1:
                final GiftCarBean carBean = this.carBean;
                String str1 = "是否购买座驾 " + "\"" + carBean.getCarName() + "\"";
                showBuyDialog(new GiftAction.onClickPurse(carBean.getCarId(), carBean.getBuyType()),
                        str1,
                        1);
                break;
            case 2:
                final GiftDressUpBean giftDressUpBean = this.dressUpBean;
                String str2 = "是否购买挚友水晶 " + "\"" + giftDressUpBean.getGiftName() + "\"";
                showBuyDialog(new GiftAction.onClickPurse(giftDressUpBean.getGiftId(), giftDressUpBean.getGiftType()),
                        str2,
                        2);
                break;

        }
    }

    /**
     * 赠送dialog
     */
    private void showGiveDialog(String prop, String goodsId) {
        // Created once, non-cancelable, and reused on later calls; only the title changes.
        if (giveDialog == null) {
            giveDialog = new DialogManager(this);
            giveDialog.setCancelable(false);
        }
        giveDialog.showConfirmDialog("确认购买 “" + prop + "” 并赠送给  ？", new DialogManager.OnDialogClickListener() {

            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {

            }
        });
    }

    /**
     * 购买dialog
     */
    private void showBuyDialog(GiftAction.onClickPurse purse, String title, final int type) {
        // While a dialog is still held, further buy taps are ignored, so a second purchase cannot
        // start before the first ends.
        if (buyDialog == null) {

            buyDialog = new DialogManager(this);
            buyDialog.showConfirmDialog(title, new DialogManager.OnDialogClickListener() {
                @Override
                public void onCancel() {
                    if (buyDialog != null) {
                        buyDialog.dismissDialog();
                    }
                    buyDialog = null;

                }

                @Override
                public void onConfirm() {
                    // Swaps the confirmation for a progress indicator on the same DialogManager,
                    // then requests the purchase with the gold and diamond amounts from purse.
                    // buyDialog stays set until onBuySuccess or showMessage releases it.
                    buyDialog.dismissDialog();
                    buyDialog.showProgressDialog(GiftShopActivity.this, "请稍后");
                    ((GiftShopPresenter) mPresenter).requestPurseDressUp(type, 1, purse.getPurseGold(), purse.getPurseDiamond());
                }
            });
        }
    }

    private void playSvga(String url, final String carName, final SVGAImageView view, final boolean loopForever) throws Exception {
        // While a one-shot preview plays, any new preview, looping or not, is refused with a
        // toast.
        if (isTrying) {
            BellToast.show(getString(com.jaldavia.app.R.string.txt_dress_up_car_try));
            return;
        }
        if (StringUtils.isNotEmpty(url) && mGiftSvga != null) {
            // A url with neither an http nor an https scheme is decrypted with DESUtils before
            // use.
            if (!url.contains("https://") && !url.contains("http://")) {
                url = DESUtils.decrypt(url, "DES_KEY_PLACEHOLDER");
            }
            view.setVisibility(View.VISIBLE);
            // Looping previews use 0 loops and leave isTrying untouched; one-shot previews play
            // once and hold isTrying.
            if (loopForever) {
                view.setLoops(0);
            } else {
                isTrying = true;
                view.setLoops(1);
            }
            view.setCallback(new SVGACallback() {
                @Override
                public void onFinished() {
                    //播放完毕将SVGA消失掉
                    if (!loopForever) {
                        isTrying = false;
                        view.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onRepeat() {
                    //不需要关心
                }

                @Override
                public void onStep(int i, double v) {
                    //不需要关心
                }
            });
            try {
                // The nickname comes from the user's own profile, or is empty when none was
                // loaded.
                drawSvgaEffect(url, userInfo != null ? userInfo.getNick() : "", carName, view);
            } catch (Exception e) {
                // Releases the lock when parsing cannot start, e.g. on a malformed URL, then
                // rethrows to the caller, which prints it.
                isTrying = false;
                throw e;
            }
        }
    }


    public void drawSvgaEffect(String url, final String nickname, final String carName, final SVGAImageView view) throws Exception {
        L.debug(tag, "drawSvgaEffect url: %s", url);
        SVGAParser parser = new SVGAParser(this);
        // Parsing reports through this callback, so the drawable is set later in onComplete; on
        // success isTrying stays set until playback finishes.
        parser.parse(new URL(url), new SVGAParser.ParseCompletion() {

            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                TextPaint textPaint = new TextPaint();
                textPaint.setColor(BaseApp.application.getResources().getColor(R.color.color_ffea95));
                textPaint.setTextSize(24);
                //大于5个字符截取前四个字符
                String name = nickname;
                // Names longer than five characters are cut to four plus an ellipsis: "abcdefg"
                // becomes "abcd...", while a five-character name is kept whole.
                if (nickname.length() > 5) {
                    name = nickname.substring(0, 4) + "...";
                }
                // The arrival banner goes into the animation's "cometip" slot only when a car name
                // is given; the nickname and car name take the paint color and the fixed words are
                // white.
                if (!carName.equals("")) {
                    //有座驾
                    String html = name + "<font color='#FFFFFF'>驾着</font>" + carName + "<font color='#FFFFFF'>来了</font>";
                    // From API 23, a centered StaticLayout exactly as wide as the text keeps the
                    // HTML colors. Older versions get plain text in the paint color, which drops
                    // the white parts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        CharSequence text = Html.fromHtml(html);
                        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint,
                                (int) Math.ceil(Layout.getDesiredWidth(text, textPaint))).
                                setAlignment(Layout.Alignment.ALIGN_CENTER).build();
                        dynamicEntity.setDynamicText(layout, "cometip");
                    } else {
                        dynamicEntity.setDynamicText(Html.fromHtml(html).toString(), textPaint, "cometip");
                    }
                }

                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                SVGADrawable plainDrawable = new SVGADrawable(svgaVideoEntity);


                // With no car name, the animation plays without dynamic text.
                if (carName.equals("")) {
                    view.setImageDrawable(plainDrawable);
                    view.startAnimation();
                } else {
                    view.setImageDrawable(drawable);
                    view.startAnimation();
                }
            }

            @Override
            public void onError() {
                L.error(tag, "drawSvgaEffect onError");
                // Releases the lock so a failed load doesn't block later previews.
                isTrying = false;
            }
        });
    }


    private void initTabs() {
        List<GiftShopBeanInfo> list = new ArrayList<>();
        // Tab positions match the page order in initPages (car, headwear, dress-up), although the
        // type codes for the first two are 1 and 0.
        list.add(new GiftShopBeanInfo(0, "座驾"));
        list.add(new GiftShopBeanInfo(1, "头饰"));
        list.add(new GiftShopBeanInfo(2, "挚友"));
        // 设置指示器
        CommonNavigator mNavigator = new CommonNavigator(this);
        mNavigator.setAdjustMode(true);
        BackIndicatorAdapter mNavigatorAdapter = new BackIndicatorAdapter(this, list);
        mNavigatorAdapter.setTitleTextSize(13);
        mNavigatorAdapter.setOnItemSelectListener(new BackIndicatorAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                L.debug(tag, "onItemSelect: position = " + position);
                mGiftShopPage.setCurrentItem(position, false);
                // Switching tabs hides the bottom bar until an item on the new page is shown;
                // currentType keeps its old value meanwhile.
                mBottomView.setVisibility(View.GONE);
            }
        });

        mNavigator.setAdapter(mNavigatorAdapter);
        mGiftShopTabIndicator.setNavigator(mNavigator);

        ViewPagerHelper.bind(mGiftShopTabIndicator, mGiftShopPage);
        // Position 0 is already the default, and values of 3 or more are ignored: item 2 opens the
        // dress-up tab, while item 5 stays on the first.
        if (item != 0 && item < list.size()) {
            mGiftShopPage.setCurrentItem(item);
        }
    }

    private void initPages() {
        // The list is created only when absent, and each call appends three more entries.
        if (pagerContents == null) {
            pagerContents = new ArrayList<>();
        }
        Bundle carBundle = new Bundle();
        carBundle.putLong("targetUid", targetUid);
        carBundle.putBoolean("isMySelf", isMySelf);
        carBundle.putInt("type", 1);
        // All three pages are the same fragment class; the "type" extra picks the category and the
        // tag suffix matches it.
        BaseFragmentPageAdapter.PagerContent carInfo = new BaseFragmentPageAdapter.PagerContent(GiftShopPageFragment.class, carBundle, "GiftShopPageFragment" + 1);
        pagerContents.add(carInfo);

        Bundle headWearBundle = new Bundle();
        headWearBundle.putInt("type", 0);
        headWearBundle.putLong("targetUid", targetUid);
        headWearBundle.putBoolean("isMySelf", isMySelf);
        BaseFragmentPageAdapter.PagerContent headWearInfo = new BaseFragmentPageAdapter.PagerContent(GiftShopPageFragment.class, headWearBundle, "GiftShopPageFragment" + 0);
        pagerContents.add(headWearInfo);

        Bundle dressUpBundle = new Bundle();
        dressUpBundle.putInt("type", 2);
        dressUpBundle.putLong("targetUid", targetUid);
        dressUpBundle.putBoolean("isMySelf", isMySelf);
        BaseFragmentPageAdapter.PagerContent dressUpInfo = new BaseFragmentPageAdapter.PagerContent(GiftShopPageFragment.class, dressUpBundle, "GiftShopPageFragment" + 2);
        pagerContents.add(dressUpInfo);

        if (pageAdapter == null) {
            pageAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), pagerContents);
        }
        mGiftShopPage.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mGiftShopPage.setAdapter(pageAdapter);
        // A limit equal to the page count keeps all three fragments alive while switching tabs.
        mGiftShopPage.setOffscreenPageLimit(pagerContents.size());
    }

}
