/*
 * Runs the chat room screen as the view side of an MVP pair: room facts such as room info, chair
 * members and entering players are read from the RoomPresenter held in mPresenter, and user
 * actions such as sending chat, sharing and first-charge requests are handed back to it. Presenter
 * calls drive the overlays: a lazily created gift view for ride and car effects, a slide-in banner
 * for entering players, a PK dialog with its timer, SVGA effects with a circular avatar loaded off
 * the main thread, and a music player inflated on demand. The chat draft lives in a private
 * SharedPreferences file, so it survives the input box losing focus, and mentions are appended to
 * that stored draft. Share targets carried in the RoomTicket are used up one per onResume.
 */
package com.jaldavia.room;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.gift.api.GiftOptions;
import com.jaldavia.mobile.gift.api.IGiftModuleSvr;
import com.jaldavia.mobile.gift.api.IGiftModuleView;
import com.jaldavia.mobile.room.audio.widget.MusicPlayerView;
import com.jaldavia.mobile.room.avroom.fragment.InputPwdDialog;
import com.jaldavia.mobile.room.avroom.other.ButtonItemFactory;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.ui.widget.UrlImageSpan;
import com.jaldavia.mobile.ui.widget.dialog.ShareDialog;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.room.chair.FrameAnimation;
import com.jaldavia.room.charge.RoomChargeDialog;
import com.jaldavia.room.entrance.RoomEntranceView;
import com.jaldavia.room.guide.RoomGuideView;
import com.jaldavia.room.pk.PkingDialog;
import com.jaldavia.room.theme.RoomThemeDialog;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.ui.widget.BaseViewStub;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.thread.ExecutorCenter;
import com.dalvenix.core.thread.WorkRunnable;
import com.dalvenix.core.util.AnimationUtils;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.erban.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.PkCustomAttachment;
import com.pelridor.xchat_core.im.intimate.IntimateMicInfo;
import com.pelridor.xchat_core.user.VersionsCore;
import com.pelridor.xchat_core.user.bean.RecommendInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RoomActivity extends MVPBaseActivity
        implements IRoomView {

    @BindView(R.id.room_svga_pk)
    SVGAImageView roomSvgaPk;
    @BindView(R.id.room_theme_view)
    ImageView mThemeView;//背景
    @BindView(R.id.room_gift_record)
    ImageView roomGiftRecord;
    @BindView(R.id.room_iv_medal)
    ImageView roomIvMedal;
    @BindView(R.id.room_ll_come_bg)
    LinearLayout mLlComeMsg;
    @BindView(R.id.room_ll_come_player_bg)
    LinearLayout mLlComeMsgBg;
    @BindView(R.id.room_lv_come_level)
    LevelView mLvComeLevel;
    @BindView(R.id.room_tv_msg_name)
    TextView mTvMsgName;
    @BindView(R.id.room_tv_msg_car)
    TextView mTvMsgCar;
    //礼物
    @BindView(R.id.room_bvs_gift)
    BaseViewStub mGiftStubView;
    @BindView(R.id.room_iv_enter_anim)
    ImageView roomEnterAnim;
    @BindView(R.id.room_iv_enter_bg)
    ImageView roomEnterBg;
    @BindView(R.id.room_bvs_entrance)
    BaseViewStub mEntranceView;
    @BindView(R.id.room_bvs_guide)
    BaseViewStub mGuideStubView;
    @BindView(R.id.room_bvs_pk)
    BaseViewStub mBvsPkView;
    /**
     * Created through the gift module service on first need and cast to IGiftModuleView wherever
     * ride, car or intimate-mic effects are shown, so it must exist before those calls.
     */
    private View giftView;
    private RoomEntranceView entranceView;
    private RoomGuideView guideView;
    /**
     * Created when a PK starts and set back to null when the PK time runs out, so the next PK
     * builds a fresh dialog with its own bean.
     */
    private PkingDialog pkDialog;
    /**
     * Non-null only while the entry frame animation runs; both start and stop use the null check
     * as their guard, so repeated calls do nothing.
     */
    private FrameAnimation enterAnimation;
    private InputPwdDialog pwdDialog;
    //举报
    private List<ButtonItem> buttonItems;
    //用于输入框的保存
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;
    @BindView(R.id.room_et_input_edit)
    EditText mEtInputEdit;
    @BindView(R.id.room_rl_input_layout)
    RelativeLayout mRlInputLayout;
    @BindView(R.id.vs_music_player)
    ViewStub vsMusicPlayer;
    /**
     * Stays null until the ViewStub is first inflated; a ViewStub can only be inflated once, so
     * later calls reuse this reference.
     */
    private MusicPlayerView musicPlayerView;
    private String tag = RoomActivity.class.getSimpleName();

    /**
     * 分享列表
     */
    private HashSet<String> shareList;
    /**
     * True while the entering-player banner is animating; it blocks a second banner until the exit
     * animation ends or onResume resets it.
     */
    private boolean isShowing = false;

    //开启新的任务栈
    public static void startRoomNewTask(Context context, RoomTicket roomTicket,
                                        int flags) {
        // The extra key "roomTicket" must match the one onCreate reads back.
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra("roomTicket", roomTicket);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as a
        // service or the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动房间
     */
    public static void startRoom(Context context, RoomTicket ticket) {
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra("roomTicket", ticket);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        L.debug(tag, "onCreate");
        // The entry animation plays only when the presenter reports the room is not yet entered;
        // initView stops it once the room view is ready.
        if (!((RoomPresenter) mPresenter).isEnterRoom()) {
            startEnterAnimation();
        }
        if (getIntent() != null) {
            // The ticket may be missing, in which case shareList stays null and onResume shares
            // nothing.
            RoomTicket roomTicket = (RoomTicket) getIntent().getSerializableExtra("roomTicket");
            if (roomTicket != null) {
                shareList = roomTicket.getmShareList();
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.room_activity;
    }

    @Override
    protected boolean statusMode() {
        return false;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
    }

    @Override
    public void setListener() {
        //初始化输入框 SharedPreferences
        preferences = getSharedPreferences("input_file", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        // On focus gain the saved draft is put into the box and the cursor moved to its end; on
        // focus loss the current text is saved. sendMessage relies on this by clearing the text
        // before clearing focus, so an empty draft is stored after a send.
        mEtInputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!(v instanceof EditText)) return;
                if (hasFocus) {
                    if (preferences != null) {
                        String content = preferences.getString("input_file", "");
                        EditText editText = (EditText) v;
                        editText.setText(content);
                        editText.setSelection(editText.length());
                    }
                } else {
                    if (preferencesEditor != null) {
                        String content = ((EditText) v).getText().toString();
                        preferencesEditor.putString("input_file", content);
                        // apply writes to disk in the background but updates the in-memory values
                        // at once, so a getString right after it sees the new draft.
                        preferencesEditor.apply();
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        // The entrance view is created and attached to its stub only once, even if initView runs
        // again.
        if (entranceView == null) {
            entranceView = new RoomEntranceView(this);
            mEntranceView.setStubView(entranceView);
        }
        initGiftView();
        // The music player is shown only while the current user is on a mic, and hidden otherwise.
        showMusicPlayer(((RoomPresenter) mPresenter).isSelfOnMic());
        refreshBackground();
        L.debug(tag, "initView");
        initGuide();
        // Ends the entry animation started in onCreate and fades out its image and background; any
        // open password dialog is closed as well.
        stopEnterAnimation();
        dismissPwdDialog();
    }

    @Override
    public void initGuide() {
        // A non-empty recommend list shows the guide view; otherwise the "firstCharge" flag in the
        // "bells" config decides whether the presenter is asked to request the first-charge offer.
        List<RecommendInfo> recommendInfoList = CoreManager.getCore(IUserService.class).getMgr().getRecommendInfoList();
        if (recommendInfoList != null && recommendInfoList.size() > 0) {
            if (guideView == null) {
                guideView = new RoomGuideView(this);
                mGuideStubView.setStubView(guideView);
            }
        } else {
            boolean firstChargeGuide = Config.getInstance(this, "bells").getBoolean("firstCharge", false);
            if (firstChargeGuide) {
                //展示充值
                ((RoomPresenter) mPresenter).requestFirstCharge();
            }
        }
    }

    @Override
    public void showFirstCharge() {
        // Shows the charge dialog only for a non-empty recommend list, then sets the "firstCharge"
        // flag to false and clears the list it got from the user manager, so initGuide will
        // neither show the guide nor request the offer again while both stay that way.
        List<RecommendInfo> recommendInfoList = CoreManager.getCore(IUserService.class).getMgr().getRecommendInfoList();
        if (recommendInfoList != null && recommendInfoList.size() > 0) {
            RoomChargeDialog dialog = new RoomChargeDialog(this, recommendInfoList);
            dialog.show();
            Config.getInstance(this, "bells").putBoolean("firstCharge", false);
            recommendInfoList.clear();
        }
    }

    private void initGiftView() {
        if (giftView == null) {
            // The gift view is built by the gift module inside mGiftStubView; the null check keeps
            // a single instance across initView and showPlayerIntoView.
            giftView = SC.get(IGiftModuleSvr.class).createGiftView(this, mGiftStubView);
        }
    }

    @Override
    public void showGift(long targetUid, int giftType, int giftCount) {
        // The gift dialog needs a live window, so nothing is shown once the activity is finishing
        // or destroyed.
        if (isDestroyed() || isFinishing()) return;
        GiftOptions giftOptions = new GiftOptions();
        giftOptions.setGiftType(giftType);
        giftOptions.setTargetUid(targetUid);
        giftOptions.setCount(giftCount);
        SC.get(IGiftModuleSvr.class).showGiftDialog(this, giftOptions);
    }

    @Override
    public void showShareDialog() {
        if (isFinishing() || isDestroyed()) return;
        ShareDialog dialog = new ShareDialog(this);
        dialog.setShowFans(true);
        // The chosen platform goes straight to the presenter, which does the actual room share.
        dialog.setItemClickListener(new ShareDialog.OnShareDialogItemClick() {
            @Override
            public void onPlatformClick(Platform platform) {
                ((RoomPresenter) mPresenter).shareRoom(platform);
            }
        });
        dialog.show();
    }

    @Override
    public void showReportDialog() {
        // Builds the five report items if needed and shows them with a "取消" cancel button.
        initButtonItems();
        DialogManager dialogManager = new DialogManager(this);
        dialogManager.showButtonItemDialog(buttonItems, "取消");
    }

    @Override
    public void showPwdDialog() {
        if (isDestroyed() || isFinishing()) return;
        // A single dialog is reused across calls; dismissPwdDialog drops it in initView and
        // onDestroy.
        if (pwdDialog == null) {
            pwdDialog = new InputPwdDialog(this);
        }
        pwdDialog.show();
    }

    @Override
    public void closeRoom() {
        L.debug(tag, "closeRoomUI");
        finish();//直接关闭房间所有相关视图
    }

    @OnClick(R.id.room_gift_record)
    public void onGiftRecordClicked() {
        SC.get(IGiftModuleSvr.class).showGiftRecord(this);
    }

    @Override
    public void showInput() {
        mRlInputLayout.setVisibility(View.VISIBLE);
        mEtInputEdit.setFocusableInTouchMode(true);
        mEtInputEdit.requestFocus();
        showSoftKeyboard();
    }

    /**
     * 提及麦位上的成员
     */
    @Override
    public void mentionChairMember(int position) {
        IMChatRoomMember member = ((RoomPresenter) mPresenter).findChairPosition(position).getRoomQueue().getMember();
        if (member == null && position == -1) {
            member = new IMChatRoomMember();
            member.setNick("房主");
            member.setAvatar("");
            member.setAccount(String.valueOf(((RoomPresenter) mPresenter).getRoomInfo().getUid()));
        }
        if (member == null) return;
        String nick = member.getNick();
        insertMention(nick);
    }

    @Override
    public void insertMention(String nick) {
        // For nick "Ann" the mention is "@Ann " with a trailing space. A visible, focused box gets
        // it appended directly; a visible box without focus gets it appended to the stored draft,
        // which is loaded on the next focus gain; a hidden box is shown and the mention is added
        // to the stored draft before focus is requested.
        String mention = "@" + nick + " ";
        L.debug(tag, "showFindHe: str = " + mention);
        if (mRlInputLayout.getVisibility() == View.VISIBLE) {
            if (mEtInputEdit.hasFocus()) {
                mEtInputEdit.append(mention);
                mEtInputEdit.setSelection(mEtInputEdit.length());
                return;
            }
            String edit;
            if (mEtInputEdit.getText() != null) {
                // The mention goes into the stored draft, not the box, because the box only loads
                // the draft when it gains focus. With a stored draft "hi" the result is "hi@Ann ".
                edit = preferences.getString("input_file", "");
                edit = edit + mention;
            } else {
                edit = mention;
            }
            preferencesEditor.putString("input_file", edit);
            preferencesEditor.apply();
        } else {
            mRlInputLayout.setVisibility(View.VISIBLE);
            // The draft must be saved before requestFocus below, since the focus listener reads
            // preferences on focus gain and puts that text into the box.
            String edit = preferences.getString("input_file", "");
            edit = edit + mention;
            preferencesEditor.putString("input_file", edit);
            preferencesEditor.apply();
            mEtInputEdit.requestFocus();
            showSoftKeyboard();
        }
    }

    @Override
    public void showEmbraceOnMic() {
        if (isDestroyed() || isFinishing()) return;
        DialogManager dialogManager = new DialogManager(this);
        String message = getString(R.string.embrace_on_mic);
        dialogManager.showOkDialog(message, null);
    }

    @Override
    public void showUserCard(long uid) {
        CommonConstant.showUserInfo(this, uid);
    }

    @OnClick(R.id.room_tv_input_send)
    public void onSendMsgClicked() {
        // A closed public chat stops the send with a toast before the text is even read.
        if (isPublicChatBanned()) return;
        // The text is trimmed first, so a message of only spaces counts as empty.
        String chatContent = mEtInputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(chatContent)) {
            BellToast.show("发送的消息不能为空");
            return;
        }
        sendMessage(chatContent);
    }

    private void sendMessage(String chatContent) {
        // Per the switch, 1 means public chat is closed, so this toast shows when the switch is 1
        // and nothing is sent.
        if (((RoomPresenter) mPresenter).getRoomInfo().getPublicChatSwitch() == 1) {//房间公屏聊天是否开启 - 0:开启, 1:关闭
            BellToast.show("房间公屏聊天已关闭");
            return;
        }
        String sensitiveWordData = CoreManager.getCore(VersionsCore.class).getSensitiveWordData();
        //判断输入信息是否包含敏感词汇
        if (!TextUtils.isEmpty(sensitiveWordData) && !TextUtils.isEmpty(chatContent) && chatContent.matches(sensitiveWordData)) {
            BellToast.show(getString(R.string.sensitive_word_data));
            return;
        }
        ((RoomPresenter) mPresenter).sendMsg(chatContent);
        // Clearing the text before clearing focus makes the focus listener save an empty draft, so
        // the sent text is not restored next time.
        mEtInputEdit.setText("");
        mEtInputEdit.clearFocus();
        mRlInputLayout.setVisibility(View.GONE);
        hideSoftKeyboard();
    }

    @OnTouch(R.id.room_rl_input_layout)
    public boolean onInputLayoutClicked() {
        // A touch on the input overlay closes it; clearFocus also makes the focus listener save
        // the current draft. Returning false leaves the touch unconsumed.
        mEtInputEdit.clearFocus();
        mRlInputLayout.setVisibility(View.GONE);
        hideSoftKeyboard();
        return false;
    }

    public void showSoftKeyboard() {
        // Posted with a 100 ms delay on the input layout, so the keyboard request runs after the
        // visibility change and focus request made just before it.
        mRlInputLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm == null) return;
                imm.showSoftInput(mEtInputEdit, InputMethodManager.SHOW_FORCED);
            }
        }, 100);
    }

    public void hideSoftKeyboard() {
        // Uses the edit box's window token; a missing input service simply skips the hide.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtInputEdit.getWindowToken(), 0);
        }
    }

    private boolean isPublicChatBanned() {
        if (((RoomPresenter) mPresenter).getRoomInfo().getPublicChatSwitch() == 1) {//房间公屏聊天是否开启 - 0:开启, 1:关闭
            BellToast.show("公屏消息已经被管理员禁止，请稍候再试");
            return true;
        }
        return false;
    }

    @Override
    public void showPlayerIntoView() {
        L.info(this.tag, "showPlayerIntoView mIsShowing: %b", isShowing);
        // Only one entering-player banner plays at a time; a call during an animation returns
        // here, and the exit animation calls back in when it is done.
        if (isShowing) {
            return;
        }
        IMChatRoomMember intoPlayer = ((RoomPresenter) mPresenter).getRoomIntoPlayer();
        if (intoPlayer == null) return;
        boolean isNeedCar;
        boolean showAlertSuccess = false;//坐骑动画
        // A switch value of 0 turns car effects on; any other value turns them off and always uses
        // the no-car text.
        int giftCarSwitch = ((RoomPresenter) mPresenter).getRoomInfo().getGiftCarSwitch();/**礼物飘萍 0-开启 1-关闭*/
        if (giftCarSwitch == 0) {
            isNeedCar = true;
        } else {
            isNeedCar = false;
        }
        if (isNeedCar && !TextUtils.isEmpty(intoPlayer.getCar_url())) {
            initGiftView();
            // With is_admission 1 a full ride effect plays and replaces the banner; otherwise only
            // a car effect plays and the banner still shows below.
            if (intoPlayer.getIs_admission() == 1) {//是否显示坐骑动画 1显示 0不显示
                ((IGiftModuleView) giftView).showRideEffect(
                        intoPlayer.getCar_url(),//坐骑动画地址
                        intoPlayer.getNick(),  //昵称
                        intoPlayer.getCar_name()//坐骑名称
                );
                showAlertSuccess = true;
            } else {
                ((IGiftModuleView) giftView).showCarEffect(intoPlayer.getCar_url());
                showAlertSuccess = false;
            }
        }
        if (!showAlertSuccess) {
            try {
                isShowing = true;
                int level = intoPlayer.getExperLevel();
                L.debug(this.tag, "showPlayerIntoView level: %d, carUrl: %s",
                        level, intoPlayer.getCar_url());
                mLvComeLevel.setExperLevel(level);
                mLlComeMsg.setVisibility(View.VISIBLE);
                // With no label URL, a new user with an mx_url gets a 38 x 16 dp image span laid
                // over the placeholder text at the start, followed by a space before the nick;
                // with a label URL the medal image is shown beside the name instead.
                SpannableStringBuilder msgSpan = new SpannableStringBuilder("");
                if (TextUtils.isEmpty(intoPlayer.getLabelUrl())) {
                    roomIvMedal.setVisibility(View.GONE);
                    if (intoPlayer.isIs_new_user() && !TextUtils.isEmpty(intoPlayer.getMx_url())) {
                        msgSpan.append("label_placeholder");
                        int len = msgSpan.length();
                        UrlImageSpan urlImageSpan = new UrlImageSpan(BaseApp.application, intoPlayer.getMx_url(), mTvMsgName);
                        urlImageSpan.setImgWidth(DensityUtil.dip2px(BaseApp.application, 38));
                        urlImageSpan.setImgHeight(DensityUtil.dip2px(BaseApp.application, 16));
                        msgSpan.setSpan(urlImageSpan, 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        msgSpan.append(" ");
                    }
                } else {
                    roomIvMedal.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadPlainImage(this, intoPlayer.getLabelUrl(), roomIvMedal);
                }
                msgSpan.append(intoPlayer.getNick());
                mTvMsgName.setText(msgSpan);
                String carName = intoPlayer.getCar_name();
                if (isNeedCar) {
                    if (TextUtils.isEmpty(carName)) {
                        mTvMsgCar.setText(getString(R.string.come_msg_tip_not_car));
                    } else {
                        mTvMsgCar.setText(getString(R.string.come_msg_tip_car, carName));
                    }
                } else {
                    mTvMsgCar.setText(getString(R.string.come_msg_tip_not_car));
                }

                // The banner slides in from its own width to the left over 700 ms, then holds 2000
                // ms and slides out in 300 ms, so each player is on screen for about 3000 ms.
                TranslateAnimation anim = new TranslateAnimation(-(mLlComeMsg.getWidth()), 0, 0, 0);
                anim.setDuration(700);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        mLlComeMsg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playHoldAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mLlComeMsg.startAnimation(anim);
            } catch (Exception e) {
            }
        }
    }

    private void playHoldAnimation() {
        // A zero-distance translation is used only as a 2000 ms timer that keeps the banner in
        // place before the exit slide.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 0);
        anim.setDuration(2000);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mLlComeMsg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                playExitAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mLlComeMsg.startAnimation(anim);
    }

    private void playExitAnimation() {
        TranslateAnimation anim = new TranslateAnimation(0, -(mLlComeMsg.getWidth()), 0, 0);
        anim.setDuration(300);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mLlComeMsg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After hiding, the flag is reset and showPlayerIntoView is called again, so the
                // next player the presenter returns gets a banner; the chain stops when the
                // presenter returns null.
                mLlComeMsg.setVisibility(View.GONE);
                isShowing = false;
                showPlayerIntoView();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mLlComeMsg.startAnimation(anim);
    }

    @Override
    public void showIntimateMic(IntimateMicInfo intimateMicInfo) {
        ((IGiftModuleView) giftView).onIntimateMicInfoChanged(intimateMicInfo);
    }

    /**
     * PK状态变化
     *
     * @param pkCustomAttachment attachment
     */
    @Override
    public void showPk(IMCustomAttachment pkCustomAttachment) {
        // A value of 1 creates the dialog if needed and shows it, 4 updates the progress of an
        // open dialog, and any other value is ignored. Both branches cast the attachment to
        // PkCustomAttachment.
        int second = pkCustomAttachment.getSecond();
        L.info(tag, "showPkView second = " + second);
        if (second == 1) {
            if (pkDialog == null) {
                pkDialog = new PkingDialog(this, ((PkCustomAttachment) pkCustomAttachment).getPkBean());
            }
            pkDialog.show();
        } else if (second == 4) {
            if (pkDialog != null) {
                pkDialog.setPkProgress(((PkCustomAttachment) pkCustomAttachment).getPkBean());
            }
        }
    }

    @Override
    public void refreshBackground() {
        // Reloads the background from the room info's back picture URL; an empty URL falls back to
        // the default image in loadBackground.
        L.debug(tag, "updateView url: %s", ((RoomPresenter) mPresenter).getRoomInfo().getBackPicUrl());
        loadBackground(((RoomPresenter) mPresenter).getRoomInfo().getBackPicUrl());
    }

    private void initButtonItems() {
        // The list is built only when empty, so the five items and their callbacks are made once
        // per activity.
        if (!ListUtils.isListEmpty(buttonItems)) return;
        buttonItems = new ArrayList<ButtonItem>(5);
        ButtonItem buttonItem1 = new ButtonItem("举报房名", () -> reportRoomName());
        ButtonItem buttonItem2 = new ButtonItem("政治敏感", () -> reportPolitics());
        ButtonItem buttonItem3 = new ButtonItem("色情低俗", () -> reportPornography());
        ButtonItem buttonItem4 = new ButtonItem("广告骚扰", () -> reportAdvertising());
        ButtonItem buttonItem5 = new ButtonItem("人身攻击", () -> reportAttack());
        buttonItems.add(buttonItem1);
        buttonItems.add(buttonItem2);
        buttonItems.add(buttonItem3);
        buttonItems.add(buttonItem4);
        buttonItems.add(buttonItem5);
    }

    private void reportRoomName() {
        // Each report item passes fixed codes to ButtonItemFactory.reportUser; the second code is
        // the one that differs between the five reasons.
        ButtonItemFactory.reportUser(this, 2, 7);
    }

    private void reportPolitics() {
        ButtonItemFactory.reportUser(this, 2, 1);
    }

    private void reportPornography() {
        ButtonItemFactory.reportUser(this, 2, 2);
    }

    private void reportAdvertising() {
        ButtonItemFactory.reportUser(this, 2, 3);
    }

    private void reportAttack() {
        ButtonItemFactory.reportUser(this, 2, 4);
    }

    /**
     * 音乐视图
     */
    @Override
    public void showMusicPlayer(boolean isShow) {
        // Showing inflates the stub on first use; hiding never inflates it, so a user who never
        // goes on mic has no player view at all.
        if (isShow) {
            if (musicPlayerView == null) {
                musicPlayerView = (MusicPlayerView) vsMusicPlayer.inflate();
            }
            musicPlayerView.setVisibility(View.VISIBLE);
        }
        if (musicPlayerView != null) {
            musicPlayerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void pauseMusic() {
        // Both helpers do nothing until the player has been inflated.
        if (musicPlayerView != null) {
            musicPlayerView.onIdle();
        }
    }

    public void releaseMusicPlayer() {
        if (musicPlayerView != null) {
            musicPlayerView.release();
        }
    }

    private void startEnterAnimation() {
        // Shows the animation image and its background and starts a FrameAnimation over the frames
        // from R.array.room_enter.
        if (enterAnimation == null) {
            roomEnterAnim.setVisibility(View.VISIBLE);
            roomEnterBg.setVisibility(View.VISIBLE);
            enterAnimation = new FrameAnimation(roomEnterAnim, getEnterAnimFrames(), 50, true);
            enterAnimation.start();
        }
    }

    private void stopEnterAnimation() {
        if (enterAnimation != null) {
            // The animation is released and nulled before fading, so a second stop call does
            // nothing.
            enterAnimation.release();
            enterAnimation = null;
            AnimationUtils.fadeView(roomEnterAnim, AnimationUtils.AnimationState.STATE_HIDDEN, 200);
            AnimationUtils.fadeView(roomEnterBg, AnimationUtils.AnimationState.STATE_HIDDEN, 200);
        }
    }

    private int[] getEnterAnimFrames() {
        // Reads each frame's drawable id in array order; an entry that is not a resource gives -1.
        // The TypedArray is recycled once copied.
        TypedArray ta = getResources().obtainTypedArray(R.array.room_enter);
        int[] enterFrames = new int[ta.length()];
        for (int i = 0; i < enterFrames.length; i++) {
            enterFrames[i] = ta.getResourceId(i, -1);
        }
        ta.recycle();
        return enterFrames;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shares at most one platform per resume, so with two saved targets the second is shared
        // the next time the activity resumes.
        if (shareList != null && shareList.size() > 0) {
            shareFromShareList();
        }
        pauseMusic();
        // The banner is hidden and the flag reset, so a banner cut off while paused does not block
        // the next showPlayerIntoView.
        mLlComeMsg.setVisibility(View.INVISIBLE);
        isShowing = false;
    }

    @Override
    public void loadBackground(String url) {
        // An empty or null URL shows the default enter-room image; otherwise the bitmap is loaded
        // with Glide, cached as the decoded resource, and set on the theme view when ready.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            mThemeView.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            mThemeView.setImageResource(R.drawable.img_bg_enter_room);
        }
    }

    @Override
    public void showThemeDialog() {
        new RoomThemeDialog(this).show();
    }

    /**
     * PK视图
     */
    @Override
    public void updatePkTime(int timePk) {
        if (pkDialog != null) {
            // timePk is in seconds and is turned into milliseconds for formatting, so 75 becomes
            // 75000 ms and shows "01:15". Zero or less closes the dialog and drops it.
            if (timePk > 0) {
                pkDialog.setPkTime(TimeUtils.formatTime(timePk * 1000, "mm:ss"));
            } else {
                L.info(tag, "updatePkTime time = " + timePk);
                pkDialog.dismiss();
                pkDialog = null;
            }
        }
    }

    @Override
    public void drawSvgaEffect(String avatar, String url) {
        // When the single loop finishes the view is hidden; clearsAfterStop makes the player drop
        // the last frame when it stops.
        roomSvgaPk.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                roomSvgaPk.setVisibility(View.GONE);
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
        //动画是否在停止时被清理
        roomSvgaPk.setClearsAfterStop(true);
        //循环一次
        roomSvgaPk.setLoops(1);
        SVGAParser svgaParser = new SVGAParser(RoomActivity.this);
        try {
            // Parsing runs from a URL; on success the view is shown and the drawable starts at
            // once, while the avatar is filled into the dynamic entity later by loadSvgaAvatar. A
            // parse error is only logged.
            svgaParser.parse(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    roomSvgaPk.setVisibility(View.VISIBLE);
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    loadSvgaAvatar(dynamicEntity, avatar);//动态设置头像
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                    roomSvgaPk.setImageDrawable(drawable);
                    roomSvgaPk.startAnimation();
                }

                @Override
                public void onError() {
                    L.error(tag, "drawSvgaEffect onError");
                }
            });
        } catch (Exception e) {
        }
    }

    private void loadSvgaAvatar(SVGADynamicEntity dynamicEntity, String avatar) {
        // loadAvatarBitmap blocks, so it runs on the executor; the bitmap is then set under the
        // "cometip" key back on the main thread, and a failed load is logged and leaves the entity
        // without that image.
        ExecutorCenter.getInstance().execute(new WorkRunnable() {
            @NonNull
            @Override
            public String getTag() {
                return tag;
            }

            @Override
            public void run() {
                try {
                    Bitmap bitmap = loadAvatarBitmap(avatar);
                    CoreUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            dynamicEntity.setDynamicImage(bitmap, "cometip");
                        }
                    });
                } catch (Exception e) {
                    L.error(tag, "setAvatar run: ", e);
                }
            }
        });
    }

    public Bitmap loadAvatarBitmap(String avatar) throws Exception {
        RequestBuilder<Bitmap> builder;
        // Both branches build the same request and differ only in source: an empty avatar loads
        // the default drawable. Each produces an 80 x 80 dp circle-cropped bitmap via
        // submit().get(), which blocks and must be called off the main thread.
        if (TextUtils.isEmpty(avatar)) {
            builder = Glide.with(this)
                    .asBitmap()
                    .load(R.drawable.ic_default_avatar_e)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.ic_default_avatar_e);
            return builder.submit(DensityUtil.dip2px(BaseApp.getAppContext(), 80), DensityUtil.dip2px(BaseApp.getAppContext(), 80)).get();
        } else {
            builder = Glide.with(this)
                    .asBitmap()
                    .load(avatar)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.ic_default_avatar_e);
            return builder.submit(DensityUtil.dip2px(BaseApp.getAppContext(), 80), DensityUtil.dip2px(BaseApp.getAppContext(), 80)).get();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner animation, releases the music player, ends the entry animation and
        // closes the password dialog.
        mLlComeMsg.clearAnimation();
        releaseMusicPlayer();
        stopEnterAnimation();
        roomEnterAnim.clearAnimation();
        roomEnterBg.clearAnimation();
        dismissPwdDialog();
    }

    private void dismissPwdDialog() {
        // Dismisses and drops the dialog, so showPwdDialog builds a new one next time.
        if (pwdDialog != null) {
            pwdDialog.dismiss();
            pwdDialog = null;
        }
    }

    public void shareFromShareList() {
        // Platforms are checked in a fixed order: Wechat, WechatMoments, QQ, then QZone. Only the
        // first present one is shared and removed, so {QQ, Wechat} shares Wechat now and QQ on the
        // next call.
        if (shareList == null) {
            return;
        }
        if (shareList.contains(Wechat.NAME)) {
            ((RoomPresenter) mPresenter).shareRoom(ShareSDK.getPlatform(Wechat.NAME));
            shareList.remove(Wechat.NAME);
        } else if (shareList.contains(WechatMoments.NAME)) {
            ((RoomPresenter) mPresenter).shareRoom(ShareSDK.getPlatform(WechatMoments.NAME));
            shareList.remove(WechatMoments.NAME);
        } else if (shareList.contains(QQ.NAME)) {
            ((RoomPresenter) mPresenter).shareRoom(ShareSDK.getPlatform(QQ.NAME));
            shareList.remove(QQ.NAME);
        } else if (shareList.contains(QZone.NAME)) {
            ((RoomPresenter) mPresenter).shareRoom(ShareSDK.getPlatform(QZone.NAME));
            shareList.remove(QZone.NAME);
        }
    }

    @Override
    public void showLiveFinished() {
        // Opens the finished screen with the room title and avatar, then closes this room.
        LiveFinishActivity.start(this, ((RoomPresenter) mPresenter).getRoomInfo().getTitle(),
                ((RoomPresenter) mPresenter).getRoomInfo().getAvatar());
        finish();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    @NonNull
    protected BasePresenter createPresenter() {
        // The rest of the class casts mPresenter to RoomPresenter, so createRoomPresenter must
        // always return one.
        return createRoomPresenter();
    }

    @NonNull
    protected RoomPresenter createRoomPresenter() {
        return new RoomPresenter();
    }
}
