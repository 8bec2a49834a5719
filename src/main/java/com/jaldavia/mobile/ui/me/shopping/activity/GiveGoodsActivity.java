/*
 * Gives one of the user's goods to another user. It reads the good's name, id and type from the
 * intent and shows two tabs, friends and followed users, each reporting the chosen user through
 * its giveAction. confirmGive asks for confirmation, then shows progress and asks the shop manager
 * to send. The result comes back later as GiftEvent messages handled on the main thread, which is
 * why the activity registers through CoreUtils in onCreate and unregisters in onDestroy. Success
 * shows a toast and closes the screen; a failure or a common message only dismisses the progress
 * dialog.
 */
package com.jaldavia.mobile.ui.me.shopping.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenix.core.CoreUtils;
import com.jaldavia.app.R;
import com.jaldavia.mobile.base.adapter.BaseIndicatorAdapter;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.ui.home.adpater.CommonMagicIndicatorAdapter;
import com.jaldavia.mobile.ui.me.shopping.fragment.AttentionListGiftFragment;
import com.jaldavia.mobile.ui.me.shopping.fragment.FriendListGiftFragment;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.service.api.gift.GiftEvent;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.baseview.BaseActivity;
import com.pelridor.xchat_core.home.TabInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives one of the user's goods (extras carName, goodsId, type: 0 headwear, 1 car) to a friend
 * or a followed user, chosen from two tabs; after a confirmation the shop manager sends it
 * (GiftEvent.onGiveGift / onGiveGiftFail / OnGiftCommomMsg).
 */
public class GiveGoodsActivity extends BaseActivity implements CommonMagicIndicatorAdapter.OnItemSelectListener {

    @BindView(R.id.toolbar)
    BaseToolBar mToolBar;
    @BindView(R.id.give_goods_indicator)
    MagicIndicator giveGoodsIndicator;
    @BindView(R.id.vp_give_goods)
    ViewPager vpGiveGoods;

    private String goodsName;
    private String goodsId;
    private int type;
    private DialogManager dialogManager;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_give_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the @Subscribe methods below receive the send results; onDestroy
        // undoes it.
        CoreUtils.register(this);
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        goodsName = getIntent().getStringExtra("carName");
        goodsId = getIntent().getStringExtra("goodsId");
        // The type defaults to 0 when the extra is missing and goes unchanged to sendGift.
        type = getIntent().getIntExtra("type", 0);
        mToolBar.setTitle("赠送" + (goodsName == null ? "" : goodsName));
        dialogManager = new DialogManager(this);

        FriendListGiftFragment friends = new FriendListGiftFragment();
        // Both tabs call the same confirmGive, so a gift is sent the same way whichever list the
        // user picked from.
        friends.giveAction = this::confirmGive;
        AttentionListGiftFragment attentions = new AttentionListGiftFragment();
        attentions.giveAction = this::confirmGive;
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(friends);
        fragments.add(attentions);
        List<TabInfo> tabs = new ArrayList<>();
        // The tab order must match the fragments list (friends at 0, follows at 1), because
        // onItemSelect moves the pager to the tapped tab's index.
        tabs.add(new TabInfo(1, "好友"));
        tabs.add(new TabInfo(2, "关注"));

        CommonMagicIndicatorAdapter indicatorAdapter = new CommonMagicIndicatorAdapter(this, tabs, 0);
        indicatorAdapter.setOnItemSelectListener(this);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(indicatorAdapter);
        giveGoodsIndicator.setNavigator(navigator);
        vpGiveGoods.setAdapter(new BaseIndicatorAdapter(getSupportFragmentManager(), fragments));
        // bind makes the indicator follow swipes; onItemSelect handles the other direction, moving
        // the pager when a tab is tapped.
        ViewPagerHelper.bind(giveGoodsIndicator, vpGiveGoods);
    }

    @Override
    public void setListener() {
        mToolBar.setOnBackBtnListener(v -> finish());
    }

    @Override
    public void onItemSelect(int position) {
        vpGiveGoods.setCurrentItem(position);
    }

    private void confirmGive(String targetUid, String targetName) {
        dialogManager.showOkCancelDialog("确认赠送 “" + goodsName + "” 给 " + targetName + " ？",
                new DialogManager.OnDialogClickListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onOk() {
                        // The progress dialog stays up until one of the three event handlers, or
                        // onDestroy, dismisses it.
                        dialogManager.showProgressDialog(GiveGoodsActivity.this);
                        // The result does not come back from this call; it arrives as a GiftEvent.
                        CoreManager.getService(IGiftService.class).getShopManager().sendGift(type, targetUid, goodsId);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiveGift(GiftEvent.onGiveGift event) {
        dialogManager.dismissDialog();
        BellToast.show("赠送成功");
        // The screen closes only on success; failure events leave it open so another user can be
        // picked.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiveGiftFail(GiftEvent.onGiveGiftFail event) {
        dialogManager.dismissDialog();
        // A failure event without a result shows a fixed failure text instead of a server message.
        BellToast.show(event.getResult() == null ? "赠送失败" : event.getResult().getErrorMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftCommonMsg(GiftEvent.OnGiftCommomMsg event) {
        dialogManager.dismissDialog();
        // The message is shown as it is, and the screen stays open.
        BellToast.show(event.getMessage());
    }

    @Override
    protected void onDestroy() {
        CoreUtils.unregister(this);
        // Dismissed here too, so a progress or confirm dialog still open when the screen is
        // destroyed closes with it.
        dialogManager.dismissDialog();
        super.onDestroy();
    }
}
