package com.jaldavia.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaldavia.core.service.SC;
import com.jaldavia.home.home.HomeFragment;
import com.jaldavia.home.me.HomeMeFragment;
import com.jaldavia.home.moment.MomentsFragment;
import com.jaldavia.home.ocr.OcrManager;
import com.jaldavia.home.room.CreateRoomNewActivity;
import com.jaldavia.home.square.talk.TalkSquareFragment;
import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.mobile.safety.SafetyChecker;
import com.jaldavia.mobile.ui.guide.InviteDialog;
import com.jaldavia.mobile.ui.home.FindNewVersionDialog;
import com.jaldavia.mobile.ui.me.wallet.charge.ChargeAndWithDrawActivity;
import com.jaldavia.mobile.ui.recommend.GuideDialog;
import com.jaldavia.mobile.ui.sign.dialog.TeenagerModelDialog;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.connect.IConnectSvr;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.service.api.room.session.IRoomSession;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.bean.InviteInfo;
import com.jaldavia.service.api.user.bean.TaskData;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.WebUrl;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.message.IIMMessageCore;
import com.pelridor.xchat_core.user.bean.CheckUpdataBean;
import com.pelridor.xchat_core.user.bean.RecommendInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen after login: five tabs (hall, square, moments, messages, me) above a bottom bar,
 * the unread badge on the messages tab and, while the user is in a room, a bubble with the room's
 * avatar that reopens the room or leaves it. MainPresenter brings the start-up prompts (update,
 * teenager mode, daily sign-in, friends in rooms, guide gift), the kick-out and logout exits, face
 * auth and the recharge prompt.
 */
public class MainActivity extends MVPBaseActivity<IMainView, MainPresenter> implements IMainView {

    public static final int PAGE_HALL = 0;
    public static final int PAGE_FIND = 1;
    public static final int PAGE_MOMENTS = 2;
    public static final int PAGE_MSG = 3;
    public static final int PAGE_ME = 4;

    private static final String TAG = "MainActivity";
    private static final String EXTRA_PAGE = "main_page";
    private static final String EXTRA_URL = "main_url";
    private static final String STATE_PAGE = "main_current_page";
    private static final String PAGE_TAG_PREFIX = "main_page_";

    @BindView(R.id.home_iv_hall_icon)
    ImageView homeIvHallIcon;
    @BindView(R.id.home_tv_hall_text)
    TextView homeTvHallText;
    @BindView(R.id.home_iv_find_icon)
    ImageView homeIvFindIcon;
    @BindView(R.id.home_tv_find_text)
    TextView homeTvFindText;
    @BindView(R.id.home_iv_msg_icon)
    ImageView homeIvMsgIcon;
    @BindView(R.id.home_iv_room_lively)
    ImageView homeIvRoomLively;
    @BindView(R.id.home_tv_msg_text)
    TextView homeTvMsgText;
    @BindView(R.id.home_iv_me_icon)
    ImageView homeIvMeIcon;
    @BindView(R.id.home_tv_me_text)
    TextView homeTvMeText;
    @BindView(R.id.home_rl_main_root)
    ViewGroup homeRlMainRoot;
    @BindView(R.id.home_tv_msg_number)
    TextView homeTvMsgNumber;
    @BindView(R.id.home_iv_room_head)
    ImageView homeIvRoomHead;
    @BindView(R.id.home_rl_room)
    RelativeLayout homeRlRoom;
    @BindView(R.id.home_ll_bottom)
    LinearLayout homeLlBottom;

    private ImageView homeIvMoments;
    private Unbinder unbinder;

    private int currentPage = -1;
    /** The moments page reports whether its header is expanded (true) or scrolled away. */
    private boolean findTabExpanded = true;
    private boolean inviteRequested;
    private OcrManager ocrManager;
    /** The teenager mode the server gave while the prompt could not be shown; null when none waits. */
    private Boolean pendingTeenager;

    /**
     * Opens the main screen on the hall tab, or brings an existing one to the front.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * From outside an activity (a push) or a tapped splash link: the main screen in a new task,
     * then the given web page on top of it when the url is not empty.
     */
    public static void launchNewTask(Context context, String url) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * The main screen on tab page (PAGE_HALL .. PAGE_ME; other values open the hall).
     */
    public static void launchAtPage(Context context, int page) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_PAGE, page);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.home_activity_main;
    }

    @NonNull
    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void findView() {
        unbinder = ButterKnife.bind(this);
        homeIvMoments = findViewById(R.id.home_iv_moments);
    }

    @Override
    public void setView() {
        homeTvMsgNumber.setVisibility(View.GONE);
        homeRlRoom.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        // The bubble itself reopens the room; its close button (bound by ButterKnife) leaves it.
        homeRlRoom.setOnClickListener(v -> reopenRoom());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound inside super.onCreate; the presenter exists only after it.
        super.onCreate(savedInstanceState);
        CoreUtils.register(this);

        int page = savedInstanceState != null
                ? savedInstanceState.getInt(STATE_PAGE, PAGE_HALL)
                : getIntent().getIntExtra(EXTRA_PAGE, PAGE_HALL);
        selectPage(page);
        openUrl(getIntent());

        checkSafety();
        // Already connected (the socket signs in with the login): the lobby square is entered now;
        // otherwise onConnectSuccess enters it.
        IConnectSvr connect = CoreManager.getCore(IConnectSvr.class);
        if (connect != null && connect.isConnected()) {
            mPresenter.enterSquareRoom();
        }
        mPresenter.checkUpdate();
        mPresenter.requestTeenager();
        mPresenter.requestTaskData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra(EXTRA_PAGE)) {
            selectPage(intent.getIntExtra(EXTRA_PAGE, PAGE_HALL));
        }
        openUrl(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUnreadCount();
        refreshRoomBubble();
        if (pendingTeenager != null) showTeenagerMode(pendingTeenager);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_PAGE, currentPage);
    }

    @Override
    protected void onDestroy() {
        CoreUtils.unregister(this);
        mPresenter.leaveSquareRoom();
        if (ocrManager != null) {
            ocrManager.release();
            ocrManager = null;
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Back on the main screen keeps the app (and the room the user is in) running in the
     * background, like the home key.
     */
    @Override
    public void onBackPressedSupport() {
        moveTaskToBack(true);
    }

    // ---------------------------------------------------------------- tabs

    @OnClick(R.id.home_ll_hall)
    public void onHomeLlHallClicked() {
        selectPage(PAGE_HALL);
    }

    @OnClick(R.id.home_ll_find)
    public void onHomeLlFindClicked() {
        selectPage(PAGE_FIND);
    }

    @OnClick(R.id.home_iv_moments)
    public void onHomeIvMomentsClicked() {
        selectPage(PAGE_MOMENTS);
    }

    @OnClick(R.id.home_rl_msg)
    public void onHomeLlMsgClicked() {
        selectPage(PAGE_MSG);
    }

    @OnClick(R.id.home_ll_me)
    public void onHomeLlMeClicked() {
        selectPage(PAGE_ME);
    }

    @OnClick(R.id.home_iv_room_close)
    public void onHomeIvRoomCloseClicked() {
        mPresenter.leaveRoom();
        homeRlRoom.setVisibility(View.GONE);
    }

    /**
     * Called by the moments page: true while its header is fully shown, false once it has been
     * scrolled away. The moments button then shows the matching icon.
     */
    public void setFindTabMode(boolean expanded) {
        findTabExpanded = expanded;
        updateTabs();
    }

    /**
     * Shows the page of the tab, creating its fragment the first time, and hides the others.
     * Fragments restored by the system are found again by their tags.
     */
    private void selectPage(int page) {
        if (page < PAGE_HALL || page > PAGE_ME) {
            page = PAGE_HALL;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment target = fm.findFragmentByTag(pageTag(page));
        if (target == null) {
            target = createPage(page);
            ft.add(R.id.home_fl_main_content, target, pageTag(page));
        } else {
            ft.show(target);
        }
        for (int i = PAGE_HALL; i <= PAGE_ME; i++) {
            Fragment other = i == page ? null : fm.findFragmentByTag(pageTag(i));
            if (other != null && !other.isHidden()) {
                ft.hide(other);
            }
        }
        ft.commitAllowingStateLoss();
        currentPage = page;
        updateTabs();
    }

    private Fragment createPage(int page) {
        switch (page) {
            case PAGE_FIND:
                // The square page comes through the home module service, like for other modules.
                IHomeModuleSvr homeModule = SC.get(IHomeModuleSvr.class);
                return homeModule != null ? homeModule.getTalkSquareFragment() : TalkSquareFragment.newInstance();
            case PAGE_MOMENTS:
                return MomentsFragment.newInstance();
            case PAGE_MSG:
                return MsgTabFragment.newInstance();
            case PAGE_ME:
                return HomeMeFragment.newInstance();
            case PAGE_HALL:
            default:
                return new HomeFragment();
        }
    }

    private static String pageTag(int page) {
        return PAGE_TAG_PREFIX + page;
    }

    private void updateTabs() {
        if (homeIvHallIcon == null) return;
        markTab(homeIvHallIcon, homeTvHallText, currentPage == PAGE_HALL);
        markTab(homeIvFindIcon, homeTvFindText, currentPage == PAGE_FIND);
        markTab(homeIvMsgIcon, homeTvMsgText, currentPage == PAGE_MSG);
        markTab(homeIvMeIcon, homeTvMeText, currentPage == PAGE_ME);
        boolean moments = currentPage == PAGE_MOMENTS;
        homeIvMoments.setSelected(moments);
        homeIvMoments.setImageResource(moments && !findTabExpanded
                ? R.drawable.home_main_tab_moments_top : R.drawable.home_main_tab_moments);
    }

    private void markTab(ImageView icon, TextView text, boolean selected) {
        icon.setSelected(selected);
        icon.setAlpha(selected ? 1f : 0.5f);
        text.setSelected(selected);
        text.setTextColor(ContextCompat.getColor(this,
                selected ? R.color.home_main_tab_selected : R.color.home_main_tab_normal));
    }

    private void openUrl(Intent intent) {
        String url = intent.getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            intent.removeExtra(EXTRA_URL);
            CommonWebViewActivity.start(this, url);
        }
    }

    // ---------------------------------------------------------------- room bubble

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterRoomSuccess(RoomEvent.OnEnterRoomSuccess event) {
        refreshRoomBubble();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomLeave(RoomEvent.OnRoomLeave event) {
        refreshRoomBubble();
    }

    private IRoomSession roomSession() {
        IRoomService roomService = CoreManager.getCore(IRoomService.class);
        return roomService != null ? roomService.getRoomSession() : null;
    }

    /**
     * The bubble shows while the user is in a room, with the room's avatar.
     */
    private void refreshRoomBubble() {
        if (homeRlRoom == null) return;
        IRoomSession session = roomSession();
        boolean inRoom = session != null && session.getEnterInfo() != null && session.getEnterInfo().isEnterRoom();
        homeRlRoom.setVisibility(inRoom ? View.VISIBLE : View.GONE);
        if (inRoom) {
            RoomInfo info = session.getRoomInfo();
            if (info != null) {
                ImageLoadUtils.loadAvatar(this, info.getAvatar(), homeIvRoomHead);
            }
        }
    }

    private void reopenRoom() {
        IRoomSession session = roomSession();
        RoomInfo info = session != null ? session.getRoomInfo() : null;
        if (info != null && info.getUid() > 0) {
            CommonConstant.intoRoom(this, info.getUid());
        } else {
            homeRlRoom.setVisibility(View.GONE);
        }
    }

    // ---------------------------------------------------------------- IMainView

    @Override
    public void onConnected() {
        L.info(TAG, "onConnected");
        refreshRoomBubble();
    }

    @Override
    public void showUnreadMsgCount(int count) {
        if (homeTvMsgNumber == null) return;
        if (count <= 0) {
            homeTvMsgNumber.setVisibility(View.GONE);
        } else {
            homeTvMsgNumber.setText(count > 99 ? "99+" : String.valueOf(count));
            homeTvMsgNumber.setVisibility(View.VISIBLE);
        }
    }

    private void refreshUnreadCount() {
        IIMMessageCore core = CoreManager.getCore(IIMMessageCore.class);
        if (core != null) {
            showUnreadMsgCount(core.queryUnreadMsg());
        }
    }

    /**
     * The app config is in: the friends-in-rooms list is asked for once per main screen.
     */
    @Override
    public void onConfigLoaded() {
        if (!inviteRequested) {
            inviteRequested = true;
            mPresenter.requestInviteData();
        }
    }

    /**
     * Something asked for the teenager-mode prompt (e.g. the teenager page after a switch): the
     * mode is read from the server again and the prompt shows its current state.
     */
    @Override
    public void showYoungDialog() {
        mPresenter.requestTeenager();
    }

    @Override
    public void showTeenagerMode(Boolean teenagerType) {
        boolean on = Boolean.TRUE.equals(teenagerType);
        mPresenter.setIsTeenager(on);
        // an answer that comes while another screen covers this one is shown once it is back
        pendingTeenager = canShowDialogFragment() ? null : on;
        if (pendingTeenager == null) {
            // one prompt, with the current state: a switch replaces the one shown
            Fragment shown = getSupportFragmentManager().findFragmentByTag("teenager_model");
            if (shown instanceof TeenagerModelDialog) ((TeenagerModelDialog) shown).dismiss();
            new TeenagerModelDialog(on).show(getSupportFragmentManager(), "teenager_model");
        }
    }

    /**
     * The room info answer from "my room" on the hall: a user with a room enters it, one without
     * creates it first.
     */
    @Override
    public void showCreateRoom(boolean created) {
        if (created) {
            CommonConstant.intoRoom(this, CoreManager.getCore(IAuthCore.class).getCurrentUid());
        } else {
            CreateRoomNewActivity.start(this);
        }
    }

    /**
     * The presenter has already shown the error text; nothing is waiting on this screen.
     */
    @Override
    public void showRequestFailed() {
        L.info(TAG, "showRequestFailed");
    }

    @Override
    public void showRecommendList(List<RecommendInfo> list) {
        if (list == null || list.isEmpty() || isFinishing()) return;
        new GuideDialog(this, list).show();
    }

    @Override
    public void showUpdateDialog(final CheckUpdataBean updataBean) {
        if (updataBean == null || !canShowDialogFragment()) return;
        final boolean force = updataBean.getForceUpdate() == 1;
        FindNewVersionDialog dialog = new FindNewVersionDialog();
        Bundle args = new Bundle();
        args.putParcelable("data", updataBean);
        dialog.setArguments(args);
        dialog.setCancelable(!force);
        dialog.setCallBack(new FindNewVersionDialog.CallBack() {
            @Override
            public void onCancel() {
                // A forced update cannot be skipped.
                if (force) finish();
            }

            @Override
            public void onConfirm(CheckUpdataBean bean) {
                openDownload(bean != null ? bean.getDownloadUrl() : updataBean.getDownloadUrl());
            }
        });
        dialog.show(getSupportFragmentManager(), "find_new_version");
    }

    private void openDownload(String url) {
        if (TextUtils.isEmpty(url)) return;
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            L.warn(TAG, "no app opens %s", url);
        }
    }

    /**
     * The new-user guide is finished: the gift recommendations are asked for, and arrive in
     * showRecommendList.
     */
    @Override
    public void showGuideDialog() {
        CoreManager.getCore(IUserService.class).getMgr().loadRecommend();
    }

    @Override
    public void showFaceAuth(String userName, String userIdNumber) {
        if (ocrManager == null) {
            ocrManager = new OcrManager();
            ocrManager.initSdk();
        }
        ocrManager.startLiveness(this, userName, userIdNumber);
    }

    /**
     * Something needs real-name auth first (a seat, chat, recharge): offer the real-name page.
     */
    @Override
    public void showAuthMessage(String message) {
        Activity host = topActivity();
        new AlertDialog.Builder(host)
                .setMessage(TextUtils.isEmpty(message) ? getString(R.string.home_main_auth_default) : message)
                .setNegativeButton(R.string.home_main_cancel, null)
                .setPositiveButton(R.string.home_main_auth_go,
                        (d, which) -> CommonWebViewActivity.start(host, WebUrl.VERIFIED_REAL_NAME))
                .show();
    }

    /**
     * Kicked out, logged out or the session failed: back to the login screen, which signs the
     * old session out.
     */
    @Override
    public void exitToLogin() {
        IUserModuleSvr userModule = SC.get(IUserModuleSvr.class);
        if (userModule != null) {
            userModule.openLoginPage(this, 0);
        } else {
            L.error(TAG, "exitToLogin: no user module");
        }
        finish();
    }

    @Override
    public void showKickedMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            BellToast.show(message);
        }
        refreshRoomBubble();
    }

    @Override
    public void showInviteList(List<InviteInfo> inviteInfos) {
        if (inviteInfos == null || inviteInfos.isEmpty() || isFinishing()) return;
        new InviteDialog(this, inviteInfos).show();
    }

    /**
     * Today's sign-in is not done yet: the sign-in popup.
     */
    @Override
    public void showTaskData(TaskData taskData) {
        IUserModuleSvr userModule = SC.get(IUserModuleSvr.class);
        if (isFinishing() || userModule == null) return;
        userModule.showTaskDialog(this, taskData);
    }

    /**
     * The room a looked-up user ("find Ta") is in: it is entered; 0 means the user is in none.
     */
    @Override
    public void showRoomId(long roomId) {
        if (roomId > 0) {
            CommonConstant.intoRoom(topActivity(), roomId);
        } else {
            BellToast.show(getString(R.string.home_main_not_in_room));
        }
    }

    /**
     * Not enough gold for a gift (usually sent in a room): offer the recharge screen over
     * whatever screen is in front.
     */
    @Override
    public void showRechargeDialog() {
        Activity host = topActivity();
        new AlertDialog.Builder(host)
                .setMessage(R.string.home_main_recharge_tip)
                .setNegativeButton(R.string.home_main_cancel, null)
                .setPositiveButton(R.string.home_main_recharge_go,
                        (d, which) -> ChargeAndWithDrawActivity.start(host, "首页"))
                .show();
    }

    // ---------------------------------------------------------------- helpers

    /**
     * The screen in front (a room, a web page...) for prompts that may come while the main screen
     * is behind it; this screen when none is known.
     */
    private Activity topActivity() {
        Activity resumed = BaseApp.activityStack != null ? BaseApp.activityStack.getResumedActivity() : null;
        return resumed != null && !resumed.isFinishing() ? resumed : this;
    }

    /**
     * Dialog fragments can only be added before the state is saved.
     */
    private boolean canShowDialogFragment() {
        return !isFinishing() && !getSupportFragmentManager().isStateSaved();
    }

    /**
     * A hooking framework in the process (Xposed and the like) ends the app through SafetyDialog.
     */
    private void checkSafety() {
        if (SafetyChecker.isHookDetected(this)) {
            new SafetyDialog(this).show();
        }
    }
}
