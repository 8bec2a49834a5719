/*
 * Shows the intimate zone between the current user and a bosom friend, for the uid passed through
 * start. onCreate reads that uid and asks the presenter for the zone, which comes back through
 * showZone. showZone fills in both avatars and names, the days, the level and the intimacy value,
 * then sizes the progress bar and its flag. It also keeps the friend's nick and uid for the avatar
 * click and the dissolve prompt. The more menu leads to a confirmation dialog whose OK asks the
 * presenter to dissolve the friendship. showRelieveSuccess then shows a toast and closes the
 * screen.
 */
package com.jaldavia.user.main.data.intimate.zone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.ResUtils;
import com.jaldavia.service.api.user.bean.IntimateZone;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.user.R;
import com.pelridor.erban.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.WebUrl;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲密空间
 */
public class IntimateZoneActivity extends MVPBaseActivity implements IZoneView {

    @BindView(R.id.user_iv_zone_back)
    ImageView userIvZoneBack;

    @BindView(R.id.user_tv_zone_more)
    TextView userTvZoneMore;

    @BindView(R.id.user_tv_zone_rule)
    TextView userTvZoneRule;

    @BindView(R.id.user_rl_zone_top)
    RelativeLayout userRlZoneTop;

    @BindView(R.id.user_iv_zone_me)
    CircleImageView userIvZoneMe;

    @BindView(R.id.user_iv_zone_name_me)
    TextView userIvZoneNameMe;

    @BindView(R.id.user_iv_zone_he)
    CircleImageView userIvZoneHe;

    @BindView(R.id.user_iv_zone_name_he)
    TextView userIvZoneNameHe;

    @BindView(R.id.user_tv_zone_time)
    TextView userTvZoneTime;

    @BindView(R.id.user_tv_zone_level)
    TextView userTvZoneLevel;

    @BindView(R.id.user_tv_zone_value)
    TextView userTvZoneValue;

    @BindView(R.id.user_ll_zone_bottom)
    LinearLayout userLlZoneBottom;

    @BindView(R.id.user_view_intimate_zone_bg)
    View zoneBg;

    @BindView(R.id.user_iv_intimate_progress)
    ImageView userIvProgress;

    @BindView(R.id.user_view_intimate_flag)
    View userFlag;

    /**
     * Subject uid taken from the start intent; it is 0 when the extra is missing, and that blocks
     * the dissolve action.
     */
    private long uid;

    //解除密友时对方名字
    private String bosomFriendNick;
    /**
     * Set by showZone; it stays 0 until a zone loads, and clicks on the friend's avatar are
     * ignored while it is not positive.
     */
    private long bosomFriendUid;

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The uid travels as the "uid" extra, the same key onCreate reads back.
     */
    public static void start(Context context, long uid) {
        Intent intent = new Intent();
        intent.putExtra("uid", uid);
        intent.setClass(context, IntimateZoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_intimate_zone;
    }

    @Override
    public void setView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an intent no request is sent and uid stays 0.
        if (getIntent() != null) {
            uid = getIntent().getLongExtra("uid", 0);
            ((IntimateZonePresenter) mPresenter).requestZone(uid);
        }
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @NonNull
    protected IntimateZonePresenter newPresenter() {
        return new IntimateZonePresenter();
    }

    @Override
    public void showZone(IntimateZone zone) {
        // A null zone leaves every view and the stored friend nick and uid unchanged.
        if (zone != null) {
            final String styleName = zone.getLevelName();

            // Looks up a drawable by the level name together with "user_intimate_zone"; a result
            // of 0 means none was found, and the layout's own background is kept.
            int levelId = ResUtils.getDrawableResId(styleName, "user_intimate_zone");
            if (levelId != 0) {
                zoneBg.setBackgroundResource(levelId);
            }
            ImageLoadUtils.loadPlainImage(this, zone.getAvatar(), userIvZoneMe);
            ImageLoadUtils.loadPlainImage(this, zone.getBosomFriendAvatar(), userIvZoneHe);
            userIvZoneNameMe.setText(zone.getNick());
            userIvZoneNameHe.setText(zone.getBosomFriendNick());
            // Kept for the dissolve prompt and for the avatar click handler.
            bosomFriendNick = zone.getBosomFriendNick();
            bosomFriendUid = zone.getBosomFriendUid();
            userTvZoneTime.setText(zone.getDays());
            userTvZoneLevel.setText(zone.getIntimacyLevelName());
            userTvZoneValue.setText("亲密度：" + zone.getIntimacy() + " / " + zone.getIntimacyTotal());

            // The total is converted with Integer.valueOf before it is used to scale the bar.
            updateProgress(zone.getIntimacy(), Integer.valueOf(zone.getIntimacyTotal()));
        }
    }

    private void updateProgress(int current, int total) {
        // A zero or negative intimacy only hides the filled bar; the flag keeps its previous
        // layout.
        if (current <= 0) {
            userIvProgress.setVisibility(View.GONE);
        } else {
            userIvProgress.setVisibility(View.VISIBLE);
            // 算出现在占图的宽度
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Integer arithmetic with the multiplication done first. If qb_px_233 resolved to 466
            // px, current 30 and total 120 would give 30*466/120 = 13980/120 = 116 px.
            lp.width = current * getResources().getDimensionPixelOffset(R.dimen.qb_px_233) / total;
            lp.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_12);
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.qb_px_8);

            userIvProgress.setLayoutParams(lp);

            ImageLoadUtils.loadResourceImage(this, R.drawable.user_intimate_zone_progress_value, userIvProgress);

            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp1.width = getResources().getDimensionPixelOffset(R.dimen.qb_px_22);
            lp1.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_22);
            lp1.gravity = Gravity.CENTER_VERTICAL;
            // Places the flag just before the end of the filled bar. With the 116 px bar above and
            // qb_px_2 at 4 px, its left margin would be 112 px.
            lp1.leftMargin = lp.width - getResources().getDimensionPixelOffset(R.dimen.qb_px_2);

            userFlag.setLayoutParams(lp1);
        }
    }

    @OnClick(R.id.user_iv_zone_back)
    public void onUserIvZoneBackClicked() {
        finish();
    }

    @OnClick(R.id.user_iv_zone_he)
    public void onUserIvZoneHeClicked() {
        if (bosomFriendUid > 0) {
            CommonConstant.gotoUserInfo(this, bosomFriendUid);
        }
    }

    @OnClick(R.id.user_tv_zone_more)
    public void onUserTvZoneMoreClicked() {
        List<ButtonItem> buttonItems = new ArrayList<>();
        buttonItems.add(new ButtonItem("解除挚友关系", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                // uid comes from the intent, not from the loaded zone, so a missing extra shows
                // the busy toast instead of the prompt.
                if (uid > 0) {
                    showRelieveDialog();
                } else {
                    BellToast.show("系统繁忙，请稍后再试");
                }
            }
        }));
        new DialogManager(this).showButtonItemsDialog(buttonItems, getString(R.string.cancel));
    }

    private void showRelieveDialog() {
        // The prompt embeds the friend's nick in HTML-style font and br markup.
        String mes = "确认要与<font color='#000000'>" + bosomFriendNick
                + "</font>解除挚友关系？<br/>挚友解除后，亲密值将清空";
        // Only OK sends the dissolve request, using the intent uid; cancel does nothing.
        new DialogManager(this).showOkCancelDialog(mes, "温馨提示", new DialogManager.OnDialogClickListener() {
            @Override
            public void onOk() {
                ((IntimateZonePresenter) mPresenter).relieveBosomFriend(uid);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @OnClick(R.id.user_tv_zone_rule)
    public void onUserTvZoneRuleClicked() {
        // Opens the rules page in the shared web view, with type=1 added as a query parameter.
        CommonWebViewActivity.start(this, WebUrl.USER_INTIMATE_FRIEND + "?type=1");
    }

    @Override
    public void showRelieveSuccess() {
        // Called by the presenter once the service reports the dissolve; the activity then closes.
        BellToast.show("解除成功");
        finish();
    }

}
