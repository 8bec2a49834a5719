/*
 * Shows the profile screen for one user, identified by the user_id long extra that start puts in
 * the Intent. onCreate reads the id, asks UserInfoPresenter for the data and the follow state, and
 * switches the action buttons between the owner set and the visitor set. The presenter answers
 * through refreshProfile and updateAttentionState. A collapsing AppBarLayout fades the top bar in
 * as the header scrolls, and a MagicIndicator tab strip drives a ViewPager of info, intimate and
 * glory fragments. Most clicks are throttled per view id, and the visitor menu offers a report
 * action and blacklist toggling through a lazily built DialogManager.
 */
package com.jaldavia.user.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.base.BaseFragmentPageAdapter;
import com.jaldavia.mobile.base.ImageIndicatorAdapter;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.mobile.room.avroom.other.ButtonItemFactory;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.SessionHelper;
import com.jaldavia.mobile.utils.UIHelper;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.user.R;
import com.jaldavia.user.main.data.NewDataView;
import com.jaldavia.user.main.data.glory.GloryFragment;
import com.jaldavia.user.main.data.info.PersonInfoFragment;
import com.jaldavia.user.main.data.intimate.IntimateFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.erban.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.TabInfo;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.UserPhoto;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.ListUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds IUserView to UserInfoPresenter through the MVP base; mPresenter comes from
 * createPresenter.
 */
public class UserInfoActivity extends MVPBaseActivity<IUserView, UserInfoPresenter>
        implements IUserView {

    @BindView(R.id.user_iv_moment)
    ImageView moment;
    @BindView(R.id.user_rl_top_corner)
    RelativeLayout userRlTopCorner;
    @BindView(R.id.user_iv_back)
    ImageView userIvBack;
    @BindView(R.id.user_tv_zone_top)
    TextView userTvZoneTop;
//更多编辑
    @BindView(R.id.user_tv_more_edit)
    TextView userTvMoreEdit;
//我的房间（仅自己）
    @BindView(R.id.user_tv_my_room)
    TextView userTvMyRoom;
//进入房间（仅他人）
    @BindView(R.id.user_tv_into_room)
    TextView userTvIntoRoom;
    @BindView(R.id.user_ll_me_bottom)
    LinearLayout userLlMeBottom;
    @BindView(R.id.user_iv_info_avatar)
    ImageView userIvMyAvatar;
    @BindView(R.id.user_iv_anim)
    ImageView userIvAnim;
//关注管理
    @BindView(R.id.user_iv_my_follow)
    ImageView userIvAttention;
//找TA
    @BindView(R.id.user_ll_find_he)
    LinearLayout userLlFindHe;
    @BindView(R.id.user_dv_data)
    NewDataView userDvData;
    @BindView(R.id.user_mi_magic)
    MagicIndicator userMiMagic;
//滑动的数据
    @BindView(R.id.user_vp_data_pager)
    ViewPager userVpDataPager;
//上下滑动功能
    @BindView(R.id.user_info_appbar_layout)
    AppBarLayout userInfoAppbarLayout;

    /**
     * Mirrors the last follow state reported for userId; the follow button uses it to choose
     * between cancel and praise.
     */
    private boolean isAttention = false;
    /**
     * Stays 0 when the Intent lacks the user_id extra, in which case isSelf is true only if the
     * current uid is also 0.
     */
    private long userId;
    /**
     * Set only in refreshProfile's visitor branch; showMoreMenu does nothing while it is null.
     */
    private UserInfo userInfo;
    /**
     * Filled by setupPager; its size also becomes the pager's offscreen limit.
     */
    private List<BaseFragmentPageAdapter.PagerContent> pagerContents;
    private BaseFragmentPageAdapter pagerAdapter;
    private DialogManager dialogManager;
    /**
     * Tracks recent clicks per view id; every throttled handler here passes the same window value,
     * 500.
     */
    private LimitClickUtils clickLimiter = new LimitClickUtils();

    @Override
    @NonNull
    protected UserInfoPresenter createPresenter() {
        // Delegates to createUserInfoPresenter, which a subclass can override.
        return createUserInfoPresenter();
    }

    /**
     * The extra key must match the one read in onCreate and findView.
     */
    public static void start(Context context, long userId) {
        Intent intent = new Intent();
        intent.putExtra("user_id", userId);
        intent.setClass(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // findView also reads this extra; both use 0 as the default, so a missing extra yields
            // uid 0.
            userId = getIntent().getLongExtra("user_id", 0);
        }
        // The action buttons below depend only on userId, not on the replies to these requests.
        mPresenter.requestData(userId);
        mPresenter.checkAttention(userId);
        updateActionButtons();
    }

    public long getProfileUid() {
        return userId;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_info;
    }

    @Override
    public void findView() {
        if (getIntent() != null) {
            userId = getIntent().getLongExtra("user_id", 0);
        }
        // Every @BindView field is null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected boolean statusMode() {
        return true;
    }

    @Override
    public void setView() {
        setupPager();
        // Only the profile owner sees the moment-publish icon.
        if (getProfileUid() == (CoreManager.getCore(IAuthCore.class).getCurrentUid())) {
            moment.setVisibility(View.VISIBLE);
        } else {
            moment.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        setupIndicator();
        userInfoAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports 0 when expanded and negative values as it collapses, so the
                // sign is dropped.
                verticalOffset = Math.abs(verticalOffset);
                int maxOffset = userRlTopCorner.getMeasuredHeight();
                // Example: with a 200 px top bar and an offset of 50, alpha is 50 / 200 * 255 =
                // 63.75, which the cast below turns into 63.
                float offsetAlpha = (float) verticalOffset / (float) maxOffset * 255;

                // When fully expanded, the bar and title are transparent and the back icon uses
                // base_left_icon.
                if (verticalOffset <= 0) {
                    userRlTopCorner.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    userTvZoneTop.setTextColor(Color.argb(0, 0, 0, 0));
                    userIvBack.setImageResource(R.drawable.base_left_icon);
                } else if ((verticalOffset > 0) && (verticalOffset <= maxOffset)) {
                    userRlTopCorner.setBackgroundColor(
                            Color.argb((int) offsetAlpha, 255, 255, 255));
                    userTvZoneTop.setTextColor(Color.argb((int) offsetAlpha, 0, 0, 0));
                } else {
                    userRlTopCorner.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    userTvZoneTop.setTextColor(Color.argb(255, 0, 0, 0));
                    userIvBack.setImageResource(R.drawable.arrow_left);
                }
            }
        });
    }

    private void updateActionButtons() {
        // The owner gets the settings icon and my-room, with no bottom bar; a visitor gets the
        // more icon, enter-room, find and the bottom bar.
        if (isSelf()) {
            userTvMoreEdit.setBackgroundResource(R.drawable.user_info_top_setting);
            userLlMeBottom.setVisibility(View.GONE);
            userTvMyRoom.setVisibility(View.VISIBLE);
            userTvIntoRoom.setVisibility(View.GONE);
            userLlFindHe.setVisibility(View.GONE);
        } else {
            userTvMoreEdit.setBackgroundResource(R.drawable.user_info_top_more);
            userLlMeBottom.setVisibility(View.VISIBLE);
            userTvMyRoom.setVisibility(View.GONE);
            userTvIntoRoom.setVisibility(View.VISIBLE);
            userLlFindHe.setVisibility(View.VISIBLE);
        }
    }

    private void setupPager() {
        if (pagerContents == null) {
            pagerContents = new ArrayList<>();
        }
        // The order of adds sets the page order (info, intimate, glory), which the tab indices in
        // setupIndicator map onto.
        BaseFragmentPageAdapter.PagerContent infoContent = new BaseFragmentPageAdapter.PagerContent(
                PersonInfoFragment.class, new Bundle(), PersonInfoFragment.class.getName());
        pagerContents.add(infoContent);
        BaseFragmentPageAdapter.PagerContent natureContent = new BaseFragmentPageAdapter.PagerContent(
                IntimateFragment.class, new Bundle(), IntimateFragment.class.getName());
        pagerContents.add(natureContent);
        BaseFragmentPageAdapter.PagerContent gloryContent = new BaseFragmentPageAdapter.PagerContent(
                GloryFragment.class, new Bundle(), GloryFragment.class.getName());
        pagerContents.add(gloryContent);
        if (pagerAdapter == null) {
            pagerAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), pagerContents);
        }
        userVpDataPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the page count keeps every fragment alive while swiping
        // between tabs.
        userVpDataPager.setOffscreenPageLimit(pagerContents.size());
    }

    private void setupIndicator() {
        // The tab count comes from this string array, not from pagerContents, so the two must stay
        // in step for each tab to select its matching page.
        String[] tabTitles = getResources().getStringArray(R.array.bill_info_titles);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        List<TabInfo> list = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            // Each tab's id is its index, and onItemSelected passes that index straight to
            // setCurrentItem.
            list.add(new TabInfo(i, tabTitles[i]));
        }
        ImageIndicatorAdapter imageIndicatorAdapter = new ImageIndicatorAdapter(this, list);
        imageIndicatorAdapter.setTextSize(14);
        imageIndicatorAdapter.setIndicatorDrawableRes(R.drawable.user_info_indicator);
        imageIndicatorAdapter.setIndicatorHeight(5.0F);
        imageIndicatorAdapter.setIndicatorWidth(8.0F);
        imageIndicatorAdapter.setIndicatorTopMargin(8.0F);
        imageIndicatorAdapter.setSelectedColorRes(R.color.color_3467FA);
        imageIndicatorAdapter.setOnItemSelectListener(new ImageIndicatorAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                userVpDataPager.setCurrentItem(position);
            }
        });
        commonNavigator.setAdapter(imageIndicatorAdapter);
        userMiMagic.setNavigator(commonNavigator);
        // Swiping the pager moves the indicator, while tab taps reach the pager through the
        // listener above.
        ViewPagerHelper.bind(userMiMagic, userVpDataPager);
    }

    @NonNull
    protected UserInfoPresenter createUserInfoPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void refreshProfile() {
        // For the owner only the top icon changes and userInfo stays null; only the visitor branch
        // loads profile data.
        if (isSelf()) {
            userTvMoreEdit.setBackgroundResource(R.drawable.user_info_top_setting);
        } else {
            userTvMoreEdit.setBackgroundResource(R.drawable.user_info_top_more);
            // The info comes from the shared user service profile, not from a lookup by userId;
            // setting it also enables showMoreMenu.
            userInfo = CoreManager.getCore(IUserService.class).getProfile().getInfoMessage().getUserInfo();
            ImageLoadUtils.loadAvatar(this, userInfo.getAvatar(), userIvMyAvatar);
            ImageLoadUtils.loadImageRes(this, R.drawable.home_hall_online, userIvAnim);
        }
    }

    @Override
    public void updateAttentionState(long uid, boolean isFollow) {
        // Replies for any other uid are ignored, so they cannot change this screen's follow
        // button.
        if (uid == userId) {
            isAttention = isFollow;
            if (isFollow) {
                userIvAttention.setImageResource(R.drawable.user_btn_info_is_attention);
            } else {
                userIvAttention.setImageResource(R.drawable.user_btn_info_attention);
            }
        }
    }

    @OnClick(R.id.user_tv_into_room)
    public void onUserIvIntoRoomClicked() {
        // A repeat tap on the same view within the window is dropped.
        if (clickLimiter.isRepeatClick(R.id.user_tv_into_room, 500)) {
            return;
        }
        // Makes the same call as the my-room button; the two differ only in which one is visible.
        SC.get(IRoomModulesSvr.class).openRoom(this, userId);
    }

    @OnClick(R.id.user_ll_find_he)
    public void onUserIvFindHeClicked() {
        if (clickLimiter.isRepeatClick(R.id.user_ll_find_he, 500)) {
            return;
        }
        CoreManager.getCore(IUserService.class).getMgr().findUser(userId);
    }

    @OnClick(R.id.user_tv_my_room)
    public void onUserIvMyRoomClicked() {
        if (clickLimiter.isRepeatClick(R.id.user_tv_my_room, 500)) {
            return;
        }
        SC.get(IRoomModulesSvr.class).openRoom(this, userId);
    }

    // back to pre
    @OnClick(R.id.user_iv_back)
    public void onUserIvBackClicked() {
        finish();
    }

    @OnClick(R.id.user_tv_more_edit)
    public void onUserTvMoreEditClicked() {
        if (clickLimiter.isRepeatClick(R.id.user_tv_more_edit, 500)) {
            return;
        }
        // The owner opens the editor; a visitor gets the report and blacklist menu.
        if (isSelf()) {
            UIHelper.openUserInfoEdit(this, userId);
        } else {
            showMoreMenu();
        }
    }

    private void showMoreMenu() {
        if (userInfo == null){
            return;
        }
        List<ButtonItem> buttons = new ArrayList<>();
        String text;
        // The blacklist is keyed by the uid as a decimal string.
        boolean isInBlacklist =
                CoreManager.getCore(IIMFriendCore.class).isUserInBlackList(userId + "");
        if (!isInBlacklist) {
            text = "拉黑";
        } else {
            text = "取消拉黑";
        }
        // The label reflects the state at menu time; toggleBlacklist checks the state again when
        // tapped.
        ButtonItem chooseAll = ButtonItemFactory.createItem(text, () -> toggleBlacklist());
        ButtonItem buttonItem1 = ButtonItemFactory.createReportItem(this, "举报",
                1,
                userId, userInfo.getAvatar(), joinPrivatePhotoIds(userInfo));
        // The list order puts the report item above the blacklist toggle, followed by the cancel
        // button.
        buttons.add(buttonItem1);
        buttons.add(chooseAll);
        getDialogManager().showButtonListDialog(buttons, getString(R.string.cancel));
    }

    /**
     * Example: private photos with pids 11, 12 and 13 give "11,12,13"; a null user or an empty
     * list gives an empty string.
     */
    public String joinPrivatePhotoIds(UserInfo userInfo) {
        if (userInfo == null) return "";
        StringBuilder stringBuilder = new StringBuilder();
        RealmList<UserPhoto> privatePhotoList = userInfo.getPrivatePhoto();
        if (!ListUtils.isEmpty(privatePhotoList)) {
            for (int i = 0; i < privatePhotoList.size(); ++i) {
                stringBuilder.append(privatePhotoList.get(i).getPid());
                // The comma goes between items only, never after the last one.
                if (i != (privatePhotoList.size() - 1)) {
                    stringBuilder.append(",");
                }
            }
            String result = stringBuilder.toString();
            L.warn("举报相册:" + result);
            return result;
        } else {
            return "";
        }
    }

    private void toggleBlacklist() {
        // Each branch asks for confirmation and changes the blacklist only on OK; cancel does
        // nothing.
        if (CoreManager.getCore(IIMFriendCore.class).isUserInBlackList(userId + "")) {
            getDialogManager().showOkCancelDialog("是否取消拉黑", new DialogManager.OnDialogClickListener() {
                @Override
                public void onOk() {
                    CoreManager.getCore(IIMFriendCore.class).removeFromBlackList(userId + "");
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            getDialogManager().showOkCancelDialog("加入黑名单后，将不再收到对方信息",
                    new DialogManager.OnDialogClickListener() {
                        @Override
                        public void onOk() {
                            CoreManager.getCore(IIMFriendCore.class).addToBlackList(userId + "");
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    private boolean isSelf() {
        // The uid is compared on every call, so the result follows the current login rather than a
        // cached value.
        return userId == CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    @OnClick(R.id.user_iv_my_follow)
    public void onUserMeLlFollowClicked() {
        if (clickLimiter.isRepeatClick(R.id.user_iv_my_follow, 500)) {
            return;
        }
        // Before any updateAttentionState reply, isAttention is false, so a tap calls praise.
        if (isAttention) {
            mPresenter.cancel(userId);
        } else {
            mPresenter.praise(userId);
        }
    }

    @OnClick(R.id.user_iv_my_msg)
    public void onUserLlMeMsgClicked() {
        if (clickLimiter.isRepeatClick(R.id.user_iv_my_msg, 500)) {
            return;
        }
        // Chat sessions take the uid as a string.
        SessionHelper.startChat(this, userId + "");
    }

    @OnClick(R.id.user_iv_moment)
    public void onUserMomentClicked() {
        if (clickLimiter.isRepeatClick(R.id.user_iv_moment, 500)) {
            return;
        }
        SC.get(IHomeModuleSvr.class).openMomentPublish(this);
    }

    private DialogManager getDialogManager() {
        // The DialogManager is built on first use and reused, and taps outside its dialogs do not
        // dismiss them.
        if (dialogManager == null) {
            dialogManager = new DialogManager(this);
            dialogManager.setCanceledOnClickOutside(false);
        }
        return dialogManager;
    }

}
