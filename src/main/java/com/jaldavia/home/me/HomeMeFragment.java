/*
 * Shows the signed-in user's profile card and a menu of entries on the home "me" tab. Data loading
 * goes to HomeMePresenter, and its results come back through the IHomeMeView callbacks. On view
 * creation it reads the cached profile and either draws it at once or asks the presenter for a
 * fresh copy; showUserInfo and showLevel store what arrives, and refreshUserInfo copies the
 * userInfo field into the bound views. Most click handlers first pass a repeat-click check keyed
 * by view id, then open another screen or web page. onResume re-requests the level each time and
 * re-fetches the profile only while the shared medal-wear flag is set, which showUserInfo clears
 * again.
 */
package com.jaldavia.home.me;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.core.service.SC;
import com.jaldavia.home.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.gift.api.IGiftModuleSvr;
import com.jaldavia.mobile.ui.me.activities.ShowActivitiesActivity;
import com.jaldavia.mobile.ui.me.setting.activity.FeedbackActivity;
import com.jaldavia.mobile.ui.me.setting.activity.SettingActivity;
import com.jaldavia.mobile.ui.me.wallet.activity.WalletActivity;
import com.jaldavia.mobile.ui.message.activity.AttentionListActivity;
import com.jaldavia.mobile.ui.message.activity.FansListActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.UIHelper;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.bean.LevelBean;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.xchat_core.WebUrl;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

public class HomeMeFragment extends MVPBaseFragment implements IHomeMeView {
    /**
     * Log tag used by newInstance.
     */
    public static final String TAG2 = "HomeMeFragment";

    /**
     * These fields are filled from rootView by ButterKnife in bindViews, so they are null until
     * that binding has run.
     */
    @BindView(R.id.home_iv_me_avatar)
    ImageView homeIvMeAvatar;
    @BindView(R.id.home_tv_me_nick)
    MarqueeTextView homeTvMeNick;
    @BindView(R.id.home_iv_me_gender)
    ImageView homeIvMeGender;
    @BindView(R.id.home_iv_me_nice_num)
    ImageView homeIvMeNiceNum;
    @BindView(R.id.home_tv_me_id)
    TextView homeTvMeId;
    @BindView(R.id.home_iv_me_copy)
    ImageView homeIvMeCopy;
    @BindView(R.id.home_me_icon_medal)
    ImageView homeIvMedal;
    @BindView(R.id.home_iv_me_medal)
    ImageView homeIvMeMedal;
    @BindView(R.id.home_tv_me_attentions)
    TextView tvHomeAttentions;
    @BindView(R.id.home_tv_me_fans)
    TextView tvHomeFans;
    @BindView(R.id.home_me_tv_liveness)
    TextView liveness;
    @BindView(R.id.home_lv_me_level)
    LevelView levelView;

    /**
     * Last profile drawn. It is seeded from the cached profile in onViewCreated and replaced by
     * showUserInfo; onResume and the moments and copy handlers skip their work while it is null.
     */
    private UserInfo userInfo;
    /**
     * Latest result passed to showLevel; it stays null until the first one arrives, and until then
     * the level entry ignores taps.
     */
    private LevelBean levelBean;
    /**
     * One limiter shared by the click handlers; each handler passes its own view id and a window
     * argument of 500.
     */
    private LimitClickUtils clickLimiter = new LimitClickUtils();
    /**
     * Looked up again on every copy.
     */
    private ClipboardManager clipboardManager;

    private final String[] permissions = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
            "android.permission.READ_PHONE_STATE",
            "android.permission.RECORD_AUDIO"
    };

    /**
     * Creates the fragment with an empty arguments Bundle; nothing in this class reads those
     * arguments.
     */
    public static Fragment newInstance() {
        L.debug(TAG2, "newInstance");
        HomeMeFragment fragment = new HomeMeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Factory used by createPresenter. Every (HomeMePresenter) cast in this class relies on the
     * presenter being of this type, and the return type guarantees that.
     */
    protected HomeMePresenter createHomeMePresenter() {
        return new HomeMePresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createHomeMePresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cached profile may not be loaded yet, and a uid of 0 or less marks that case.
        // Example: uid 10234 is drawn right away and its level is requested, while uid 0 sends a
        // request for the current uid whose reply reaches showUserInfo.
        userInfo = ((HomeMePresenter) presenter).getUserInfo();
        if (userInfo.getUid() > 0) {
            refreshUserInfo();
            ((HomeMePresenter) presenter).getUserLevel();
        } else {
            ((HomeMePresenter) presenter).requestUserInfo(getCurrentUserId());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_me;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindViews() {
        // Binds against rootView, so view fields and click listeners exist only after this call.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void showUserInfo(UserInfo info) {
        // Clearing the medal-wear flag means the next onResume redraws from this object instead of
        // requesting the profile again.
        userInfo = info;
        ((HomeMePresenter) presenter).setIsMedalWear(false);
        refreshUserInfo();
    }

    @Override
    public void showLevel(LevelBean level) {
        // Only stored; nothing is drawn from it until the level entry is tapped.
        levelBean = level;
    }

    private void refreshUserInfo() {
        // Reads every shown value from userInfo, so it needs a non-null userInfo and bound views.
        ImageLoadUtils.loadAvatar(getContext(), userInfo.getAvatar(), homeIvMeAvatar);
        homeTvMeNick.setText(userInfo.getNick());
        // Selected only when the gender code equals 2, so a stale selection is cleared on each
        // refresh.
        homeIvMeGender.setSelected(userInfo.getGender() == 2);

        homeIvMeNiceNum.setSelected(userInfo.isHasPretty());
        homeTvMeId.setText(String.valueOf(userInfo.getErbanNo()));
        tvHomeAttentions.setText(String.valueOf(userInfo.getFollowNum()));
        tvHomeFans.setText(String.valueOf(userInfo.getFansNum()));
        liveness.setText(String.valueOf(userInfo.getLiveness()));
        levelView.setExperLevel(userInfo.getExperLevel());
        levelView.setCharmLevel(userInfo.getCharmLevel());
        // When the label URL is empty, both medal images keep whatever they showed before; they
        // are not cleared.
        if (!TextUtils.isEmpty(userInfo.getLabelUrl())) {
            ImageLoadUtils.loadImage(getContext(), userInfo.getLabelUrl(), homeIvMedal);
            ImageLoadUtils.loadImage(getContext(), userInfo.getLabelUrl(), homeIvMeMedal);
        }
    }

    /************************************************* 菜单选项点击 *****************************************************/

    /**
     * 点击跳转编辑资料
     */
    @OnClick(R.id.home_iv_me_edit)
    public void onHomeIvMeEditClicked() {
        // Each handler starts this way: if clickLimiter reports a repeat for this view id with
        // window 500, the tap is dropped.
        if (clickLimiter.isRepeatClick(R.id.home_iv_me_edit, 500)) {
            return;
        }
        // Goes to the same place as the avatar handler below.
        UIHelper.openUserInfo(getContext(), getCurrentUserId());
    }

    /**
     * 点击跳转个人资料
     */
    @OnClick(R.id.home_fl_me_avatar)
    public void onHomeFlMeAvatarClicked() {
        if (clickLimiter.isRepeatClick(R.id.home_fl_me_avatar, 500)) {
            return;
        }
        UIHelper.openUserInfo(getContext(), getCurrentUserId());
    }

    /**
     * 点击跳转个人资料
     */
    @OnClick(R.id.home_view_me_info)
    public void onHomeViewMeInfoClicked() {
        if (clickLimiter.isRepeatClick(R.id.home_view_me_info, 500)) {
            return;
        }
        // Opens the profile through the user module service found via SC, not through UIHelper.
        SC.get(IUserModuleSvr.class).openUserProfile(getContext(), getCurrentUserId());
    }

    /**
     * 复制ErbanNo
     */
    @OnClick(R.id.home_iv_me_copy)
    public void onHomeIvMeCopyClicked() {
        if (clickLimiter.isRepeatClick(R.id.home_iv_me_copy, 500)) {
            return;
        }
        // copyUserId deals with a missing activity and a missing profile.
        copyUserId();
    }

    /**
     * 点击跳转关注列表
     */
    @OnClick(R.id.home_me_ll_attention)
    public void onHomeMeLlAttentionClicked() {
        if (clickLimiter.isRepeatClick(R.id.home_me_ll_attention, 500)) {
            return;
        }
        AttentionListActivity.start(getActivity());
    }

    /**
     * 点击跳转粉丝列表
     */
    @OnClick(R.id.home_me_ll_fans)
    public void onHomeMeLlFansClicked() {
        if (clickLimiter.isRepeatClick(R.id.home_me_ll_fans, 500)) {
            return;
        }
        startActivity(new Intent(getActivity(), FansListActivity.class));
    }

    /**
     * 点击跳转商店
     */
    @OnClick(R.id.home_iv_me_shop)
    public void onHomeIvMeShopClicked() {
        if (clickLimiter.isRepeatClick(R.id.home_iv_me_shop, 500)) {
            return;
        }
        SC.get(IGiftModuleSvr.class).openGiftShop(getContext(), true, 0L);
    }

    /**
     * 点击跳转财富账户
     */
    @OnClick(R.id.home_me_rl_money)
    public void onHomeMeRlMoneyClicked() {
        if (clickLimiter.isRepeatClick(R.id.home_me_rl_money, 500)) {
            return;
        }
        WalletActivity.start(getActivity());
    }

    /**
     * 点击跳转朋友圈
     */
    @OnClick(R.id.home_me_rl_moment)
    public void onHomeMeRlMomentClicked() {
        if (clickLimiter.isRepeatClick(R.id.home_me_rl_moment, 500)) {
            return;
        }
        // Ignored while no profile is held.
        if (userInfo != null) {
            CommonConstant.gotoUserMoments(getContext(), userInfo.getUid());
        }
    }

    /**
     * 点击跳转我的等级
     */
    @OnClick(R.id.home_me_rl_level)
    public void onHomeMeRlLevelClicked() {
        if (clickLimiter.isRepeatClick(R.id.home_me_rl_level, 500)) {
            return;
        }
        if (levelBean == null) return;

        // Keeps only the part of the avatar URL before the first "imagelim" marker; for example
        // "abcimagelimxyz" becomes "abc".
        String avatar = levelBean.avatar;
        if (avatar.contains("imagelim")) {
            String[] imageLim = avatar.split("imagelim");
            avatar = imageLim[0];
        }
        // current-level is currentNum when it is a positive number; otherwise it is "0".
        String cur_level = "";
        if (levelBean.currentNum != null && levelBean.currentNum > 0) {
            cur_level = cur_level + levelBean.currentNum;
        } else {
            cur_level = "0";
        }
        // total-level prefers currentNum plus leftGoldNum when both are present, and otherwise
        // uses whichever single one is positive. Example: 120 and 80 give "200"; null and 50 give
        // "50"; 0 and null leave it with no value.
        String total_level = "";
        if (levelBean.currentNum != null && levelBean.leftGoldNum != null) {
            total_level = total_level + (levelBean.currentNum + levelBean.leftGoldNum);
        } else if (levelBean.currentNum != null && levelBean.currentNum > 0) {
            total_level = total_level + levelBean.currentNum;
        } else if (levelBean.leftGoldNum != null && levelBean.leftGoldNum > 0) {
            total_level = total_level + levelBean.leftGoldNum;
        }

        // Example result: MY_LEVEL?avatar=abc&level=5&current-level=120&total-level=200.
        String url = WebUrl.MY_LEVEL +
                "?avatar=" + avatar +
                "&level=" + levelBean.level +
                "&current-level=" + cur_level +
                "&total-level=" + total_level;
        CommonWebViewActivity.start(getActivity(), url);
    }

    /**
     * 点击跳转活动
     */
    @OnClick(R.id.home_me_rl_active)
    public void onHomeMeRlActiveClicked() {
        if (clickLimiter.isRepeatClick(R.id.home_me_rl_active, 500)) {
            return;
        }
        ShowActivitiesActivity.launch(getActivity());
    }

    /**
     * 点击跳转任务
     */
    @OnClick(R.id.home_me_rl_task)
    public void onHomeMeRlTaskClicked() {
        if (clickLimiter.isRepeatClick(R.id.home_me_rl_task, 500)) {
            return;
        }
        SC.get(IUserModuleSvr.class).openTaskCenter(getContext());
    }

    /**
     * 点击实名认证
     */
    @OnClick(R.id.home_me_rl_auth)
    public void onHomeMeRlAuthClicked() {
        if (clickLimiter.isRepeatClick(R.id.home_me_rl_auth, 500)) {
            return;
        }
        // Reads the profile fresh from the user service instead of from the field, which this
        // local hides.
        UserInfo userInfo = CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
        // Authenticated users get isVertify=1 and their name and ID-card values appended as query
        // parameters; everyone else gets the bare page URL.
        if (userInfo.isHasAuthentication()) { // 已认证
            String url = WebUrl.VERIFIED_REAL_NAME + "?isVertify=1"
                    + "&name=" + userInfo.getRealName()
                    + "&idCard=" + userInfo.getIdCardNo();
            CommonWebViewActivity.start(getActivity(), url);
        } else { // 未认证
            CommonWebViewActivity.start(getActivity(), WebUrl.VERIFIED_REAL_NAME);
        }
    }

    /**
     * 点击打开青少年模式
     */
    @OnClick(R.id.home_me_rl_teenager)
    public void onHomeMeRlTeenagerClicked() {
        if (clickLimiter.isRepeatClick(R.id.home_me_rl_teenager, 500)) {
            return;
        }
        CommonWebViewActivity.start(getActivity(), WebUrl.TEENAGER_MODEL_URL);
    }

    /**
     * 点击跳转意见反馈
     */
    @OnClick(R.id.home_me_rl_feedback)
    public void onHomeMeRlFeedbackClicked() {
        if (clickLimiter.isRepeatClick(R.id.home_me_rl_feedback, 500)) {
            return;
        }
        startActivity(new Intent(getActivity(), FeedbackActivity.class));
    }

    /**
     * 点击跳转邀请
     */
    @OnClick(R.id.home_me_rl_invite)
    public void onHomeMeRlInviteClicked() {
        if (clickLimiter.isRepeatClick(R.id.home_me_rl_invite, 500)) {
            return;
        }
        SC.get(IUserModuleSvr.class).openInvite(getActivity());
    }

    /**
     * 点击联系客服
     */
    @OnClick(R.id.home_me_rl_customer)
    public void onHomeMeRlCustomerClicked() {
        if (clickLimiter.isRepeatClick(R.id.home_me_rl_customer, 500)) {
            return;
        }
        UIHelper.openCustomerService(getActivity());
    }

    /**
     * 点击跳转设置
     */
    @OnClick(R.id.home_me_rl_setting)
    public void onHomeMeRlSettingClicked() {
        if (clickLimiter.isRepeatClick(R.id.home_me_rl_setting, 500)) {
            return;
        }
        SettingActivity.start(getActivity());
    }

    /**
     * 点击获取勋章
     */
    @OnClick(R.id.home_me_rl_medal)
    public void onMedalClicked() {
        SC.get(IUserModuleSvr.class).openMedals(getActivity());
    }

    /************************************************* 功能 *****************************************************/
    /**
     * 复制用户ID
     */
    private void copyUserId() {
        // With no attached activity there is no context for the clipboard service, so it returns
        // quietly; a null profile shows a failure toast instead.
        if (getActivity() == null) return;
        if (userInfo == null) {
            BellToast.show("复制用户ID失败");
            return;
        }
        // The ClipData label is separate from the copied text, which is the getErbanNo value as a
        // string.
        ClipData data = ClipData.newPlainText("用户ID复制成功!", String.valueOf(userInfo.getErbanNo()));
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(data);
        BellToast.show("用户ID复制成功!");
        // The copy icon stays selected after a successful copy; nothing in this class resets it.
        homeIvMeCopy.setSelected(true);
    }

    /**
     * Uid of the current login from the auth core, used to open profiles and to request user info.
     */
    private long getCurrentUserId() {
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing until a profile is held. The level is requested on every resume, and the
        // profile is re-fetched only when the uid is valid and the medal-wear flag is set; the
        // reply through showUserInfo clears that flag. Example: uid 10234 with the flag set
        // requests info, and with the flag unset it just redraws from userInfo.
        if (userInfo != null) {
            ((HomeMePresenter) presenter).getUserLevel();
            if (userInfo.getUid() > 0 && ((HomeMePresenter) presenter).getIsMedalWear()) {
                ((HomeMePresenter) presenter).requestUserInfo(getCurrentUserId());
            } else {
                refreshUserInfo();
            }
        }
    }
}
