/*
 * Shows the hall's headline card and a band of floating items that scroll right to left. Views are
 * looked up in initView, and the presenter is built by createPresenter through newPresenter.
 * onCreate requests history, and onResume and onPause toggle the home manager's danmaku-active
 * flag. Each floating item is a new MakuView added to homeRlDanmaku and placed in one of three
 * rows, taken in turn. A ten-second TranslateAnimation moves it, and its end listener removes it.
 * Tapping the headline opens the headline user's profile, and tapping the band opens
 * HomeSquareActivity. Both taps go through one shared click limiter.
 */
package com.jaldavia.home.home.hall.danmaku;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.home.R;
import com.jaldavia.home.R2;
import com.jaldavia.home.square.HomeSquareActivity;
import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.home.bean.HomeTalkInfo;
import com.jaldavia.service.api.home.bean.LobbyChatInfo;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFrameLayout;
import com.dalvenix.core.util.DensityUtil;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager;

public class HallDanmakuView extends MVPBaseFrameLayout
        implements IDanmakuView {

    @BindView(R2.id.home_iv_first_avatar)
    ImageView homeIvFirstAvatar;
    @BindView(R2.id.home_fl_first_bg)
    FrameLayout homeFlFirstBg;
    @BindView(R2.id.home_mtv_first_nick)
    MarqueeTextView homeMtvFirstNick;
    @BindView(R2.id.home_tv_first_content)
    TextView homeTvFirstContent;
    @BindView(R2.id.home_rl_hall_danmaku)
    RelativeLayout homeRlDanmaku;

    /**
     * Holds the uid of the current headline and stays 0 until showFirstHead receives a bean. While
     * it is 0, onHeadClicked does nothing.
     */
    private long headUid;
    /**
     * Holds the pixel top margins of three rows. showDanmaku uses danmakuIndex to pick one per
     * item, so consecutive items land on different rows.
     */
    private int[] topMargins = {
            getResources().getDimensionPixelOffset(R.dimen.qb_px_16),
            getResources().getDimensionPixelOffset(R.dimen.qb_px_48),
            getResources().getDimensionPixelOffset(R.dimen.qb_px_80)
    };
    /**
     * Cycles 0, 1, 2, 0, and so on. It must stay below topMargins.length, which is 3.
     */
    private int danmakuIndex;
    private LimitClickUtils clickLimiter = new LimitClickUtils();

    public HallDanmakuView(@NonNull Context context) {
        super(context);
    }

    public HallDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HallDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getContentViewId() {
        return R.layout.home_danmaku_view;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((HallDanmakuPresenter) presenter).requestHisData();
    }

    @Override
    protected void initData() {

    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    protected HallDanmakuPresenter newPresenter() {
        return new HallDanmakuPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is true only between onResume and onPause, and onPause clears it again.
        CoreManager.getService(IHomeService.class).getHomeMgr().setDanmakuActive(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        CoreManager.getService(IHomeService.class).getHomeMgr().setDanmakuActive(false);
    }

    @Override
    public void showTalkInfo(HomeTalkInfo talkInfo) {
        // Type 2 builds gift text from the bean's fields. For example, "A", "B", "Rose" and 3 give
        // "A 送 B Rosex3". Any other type shows getContent() as it is.
        if (talkInfo.getType() == 2) {
            showDanmaku(talkInfo.getSendNick() + " 送 "
                    + talkInfo.getReceiveNick() + " " + talkInfo.getGiftName()
                    + "x" + talkInfo.getGiftNumber(), talkInfo.getSendAvatar());
        } else {
            showDanmaku(talkInfo.getContent(), talkInfo.getSendAvatar());
        }
    }

    @Override
    public void showDanmaku(String content, String avatar) {
        // An item with empty content or an empty avatar is dropped, and the row counter does not
        // advance.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(avatar)) return;
        // 创建弹幕
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                getResources().getDimensionPixelOffset(R.dimen.qb_px_20));
        MakuView makuView = new MakuView(getContext());
        makuView.setAvatar(avatar);
        makuView.setContent(content);
        // The first three items use rows 16, 48 and 80 (dimension names). The fourth wraps to
        // index 0 again, because the index is reset once it passes 2.
        rlParams.topMargin = topMargins[danmakuIndex];
        danmakuIndex++;
        if (danmakuIndex > 2) danmakuIndex = 0;
        makuView.setLayoutParams(rlParams);
        homeRlDanmaku.addView(makuView);
        // 创建动画
        int width = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(BaseApp.application, 15);
        // The division is integer. If width is 1035 px, 1035 / 3 * 2 = 690, so the item moves from
        // x = 1035 to x = -690, relative to its laid-out position.
        int interval = width / 3 * 2;
        TranslateAnimation anim = new TranslateAnimation(width, -interval, 0, 0f);
        anim.setDuration(10 * 1000);
        anim.setFillEnabled(true);
        // Fill-after keeps the item at its end position until onAnimationEnd removes it, so it
        // does not jump back to its start first.
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                makuView.clearAnimation();
                // Removing the item here keeps homeRlDanmaku from collecting finished children.
                // Each item stays attached for about 10 seconds.
                homeRlDanmaku.removeView(makuView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        makuView.setAnimation(anim);
        // The animation is attached with setAnimation and then started with startNow, which sets
        // its start time to the current time.
        anim.startNow();
    }

    @Override
    public void showFirstHead(LobbyChatInfo.SquareTopBean topBean) {
        // A null bean leaves the whole headline, including headUid, unchanged.
        if (topBean == null) return;
        headUid = topBean.getUid();
        // 头像
        if (TextUtils.isEmpty(topBean.getAvatar())) {
            // An empty avatar hides the image view. A later bean with an avatar makes it visible
            // again.
            homeIvFirstAvatar.setVisibility(GONE);
        } else {
            homeIvFirstAvatar.setVisibility(VISIBLE);
            ImageLoadUtils.loadAvatar(getContext(), topBean.getAvatar(),
                    homeIvFirstAvatar);
        }
        // 昵称
        if (TextUtils.isEmpty(topBean.getNick())) {
            // When the nick is empty, this fixed placeholder text is shown instead.
            homeMtvFirstNick.setText("抢热门头条啦");
        } else {
            homeMtvFirstNick.setText(topBean.getNick());
        }
        // 内容
        homeTvFirstContent.setText(topBean.getContent());
    }

    @OnClick(R2.id.home_view_head_bg)
    public void onHeadClicked() {
        int id = R.id.home_view_head_bg;
        // Both click handlers share this limiter, keyed by view id, so each view is checked
        // against its own 1000 ms window.
        if (clickLimiter.isLimited(id, 1000)) {
            return;
        }
        // Nothing happens unless a headline with a positive uid has been shown.
        if (headUid > 0) {
            CommonConstant.gotoUserInfo(getContext(), headUid);
        }
    }

    @OnClick(R2.id.home_rl_hall_danmaku)
    public void onDanmakuClicked() {
        int id = R.id.home_rl_hall_danmaku;
        if (clickLimiter.isLimited(id, 1000)) {
            return;
        }
        // Unlike the head click, this opens the square screen unconditionally once the limiter
        // allows the click.
        HomeSquareActivity.start(getContext());
    }

    @Override
    protected void initListener() {

    }

}
