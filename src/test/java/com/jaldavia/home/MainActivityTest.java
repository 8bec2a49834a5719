package com.jaldavia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.clcc.activity.LivenessActivity;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.home.HomeFragment;
import com.jaldavia.home.me.HomeMeFragment;
import com.jaldavia.home.moment.MomentsFragment;
import com.jaldavia.home.square.talk.TalkSquareFragment;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.mobile.ui.guide.InviteDialog;
import com.jaldavia.mobile.ui.home.FindNewVersionDialog;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.mobile.ui.me.setting.activity.SettingActivity;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.impl.connect.ConnectManager;
import com.jaldavia.user.login.LoginActivity;
import com.jaldavia.user.task.sign.UserTaskDialog;
import com.netease.nimlib.local.LocalIM;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelmebex.voicelive.ImageTags;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;
import com.pelridor.xchat_core.user.VersionsCore;
import com.jaldavia.service.api.gift.IGiftService;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StandInServer server;
    /**
     * Kept so tests can drive the main screen's lifecycle, such as stopping it under another page
     * or destroying it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /** The screens opened here, the main screen too; closed after the test. */
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @Before
    public void setUp() {
        // Module services outlive a test here; their double-click guards read this clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // A new server for each test, with uid 10001 signed in before any screen opens.
        server = Serving.start();
        Serving.signIn(server, "8000001", "abc123", 10001L);
    }

    @After
    public void tearDown() throws Exception {
        // The connection is closed first, while the server it talks to is still running.
        ConnectManager.getInstance().disconnect();
        // Dialogs still showing are dismissed before the activities that host them are closed.
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        // Closes in reverse opening order and skips pages already destroyed, such as a main screen
        // a test destroyed itself.
        for (int i = pages.size() - 1; i >= 0; i--) if (!pages.get(i).get().isDestroyed()) pages.get(i).close();
        server.stop();
        ImageTags.reset();
    }

    /** Opens the main screen the way login does (the home module service). */
    private void openMain() {
        Application app = RuntimeEnvironment.getApplication();
        // openHome starts the activity through the application, so the started intent is taken
        // from the application's shadow and must name MainActivity.
        SC.get(IHomeModuleSvr.class).openHome(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, intent);
        // open registers the controller for teardown and runs it through setup to a resumed,
        // visible page.
        main = open(controller);
    }

    @Test
    public void mainScreenShowsEachTabWithTheServersData() {
        openMain();
        // Room titles come from the server, so the first is awaited; the second must be on the
        // same list and the third absent.
        assertTrue(Serving.await(() -> texts(main).contains("Bob的密室")));
        assertShown(HomeFragment.class);
        assertTrue(texts(main).contains("Alice的歌房"));
        assertFalse(texts(main).contains("Carol的房间"));
        // With no message and no room joined, the unread badge and the room bubble stay hidden,
        // and no invite or safety dialog shows.
        assertEquals(View.GONE, main.findViewById(R.id.home_tv_msg_number).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.home_rl_room).getVisibility());
        assertTrue(shown(InviteDialog.class).isEmpty());
        assertTrue(shown(SafetyDialog.class).isEmpty());

        // Each tab button swaps the fragment in the main content container; assertShown idles the
        // looper before checking.
        main.findViewById(R.id.home_ll_find).performClick();
        assertShown(TalkSquareFragment.class);
        main.findViewById(R.id.home_iv_moments).performClick();
        assertShown(MomentsFragment.class);
        // Moments content loads from the server, hence the wait.
        assertTrue(Serving.await(() -> texts(main).contains("今晚九点歌房见")));
        main.findViewById(R.id.home_rl_msg).performClick();
        assertShown(MsgTabFragment.class);
        main.findViewById(R.id.home_ll_me).performClick();
        assertShown(HomeMeFragment.class);
        assertEquals("Alice", ((TextView) main.findViewById(R.id.home_tv_me_nick)).getText().toString());
    }

    @Test
    public void aMessageFromAnotherUserShowsOnTheMessagesTabBadge() {
        openMain();
        TextView badge = main.findViewById(R.id.home_tv_msg_number);
        assertEquals(View.GONE, badge.getVisibility());

        // A text injected into the local IM as sent from 10002 to 10001 should raise the badge to
        // 1.
        LocalIM.get().sendFrom("10002", MessageBuilder.createTextMessage("10001", SessionTypeEnum.P2P, "在吗"));
        assertTrue(Serving.await(() -> badge.getVisibility() == View.VISIBLE));
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void startOffersTheServersNewerVersionAndLoadsTheSensitivePattern() {
        openMain();
        // The update dialog is a fragment found by its tag once the version check has answered.
        assertTrue(Serving.await(() -> main.getSupportFragmentManager().findFragmentByTag("find_new_version") != null));
        FindNewVersionDialog dialog = (FindNewVersionDialog) main.getSupportFragmentManager().findFragmentByTag("find_new_version");
        // The offered version travels in the fragment's arguments under the key data.
        assertEquals("1.0.1", ((com.pelridor.xchat_core.user.bean.CheckUpdataBean) dialog.getArguments().getParcelable("data")).getVersion());
        assertTrue(dialog.isCancelable());
        // The same start-up stores the server's sensitive-word pattern in the versions core.
        assertEquals(".*(赌博|代练|加微信).*", CoreManager.getCore(VersionsCore.class).getSensitiveWordData());
    }

    @Test
    public void startShowsTheTeenagerModeStateAndItsPageSwitchesIt() throws Exception {
        openMain();
        // The prompt shows the off state; its teenager-mode button opens the web page that
        // switches the mode.
        Dialog prompt = Serving.dialog(main, Dialog.class, "青少年模式未开启");
        prompt.findViewById(R.id.tv_close_teenager_model).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        CommonWebViewActivity page = open(Robolectric.buildActivity(CommonWebViewActivity.class, web));
        android.webkit.WebView view = page.findViewById(R.id.web_view);
        // The address the web view was asked to load is read from its shadow and replayed by load
        // against this test's server.
        String url = shadowOf(view).getLastLoadedUrl();
        // the web view's part: the page and its switch, asked with the cookies the app set
        assertTrue(load(url, null).contains("<button>开启青少年模式</button>"));
        // A form post with open=1 switches the mode on the server, which answers with a call to
        // the page's script function.
        assertTrue(load(url, "open=1").contains("teenagerModeChanged(true)"));
        Object js = shadowOf(view).getJavascriptInterface(CommonWebViewActivity.JS_NAME);
        // the page still covers the main screen when the server answers, as on a phone
        controller.pause().stop();
        // The JavaScript interface is called reflectively, as the page's script would call it,
        // while the main screen is stopped.
        js.getClass().getMethod("teenagerModeChanged", boolean.class).invoke(js, true);
        assertTrue(Serving.await(() -> CoreManager.getCore(IHomeService.class).getHomeMgr().isTeenager()));
        // Bringing the main screen back shows the prompt again with the new state.
        controller.restart().resume();

        assertEquals("关闭青少年模式", ((TextView) Serving.dialog(main, Dialog.class, "青少年模式已开启")
                .findViewById(R.id.tv_close_teenager_model)).getText().toString());
        assertFalse("the old prompt is replaced, not left under the new one", prompt.isShowing());
        assertTrue(load(url, null).contains("<button>关闭青少年模式</button>"));
    }

    /**
     * What the web view loads at url (a form post when form is given), with the app's cookies; the
     * address's host is the one set at start-up, so its path is asked of this test's server.
     */
    private String load(String url, String form) throws java.io.IOException {
        String here = server.httpUrl() + url.substring(url.indexOf('/', 8));
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(here).openConnection();
        // The cookies the app stored for this address go along, so the server sees the same
        // session as the web view.
        c.setRequestProperty("Cookie", android.webkit.CookieManager.getInstance().getCookie(here));
        if (form != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            // Writing a body turns the request into a form POST; without form it stays a GET.
            c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // An error status makes getInputStream throw IOException, which fails the test.
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void friendsInRoomsAreOfferedAndOneIsJoined() throws Exception {
        JSONObject bob = server.signIn(10002L);
        // A second user joins a room over a raw WebSocket before the main screen opens; the
        // callbacks ignore every event.
        WebSocketClient bobSocket = new WebSocketClient(new URI(server.wsUrl() + "/?uid=10002&ticket=" + bob.getString("ticket"))) {
            @Override public void onOpen(ServerHandshake handshake) { }
            @Override public void onMessage(String message) { }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception ex) { }
        };
        assertTrue(bobSocket.connectBlocking());
        bobSocket.send("{\"id\":1,\"route\":\"enterChatRoom\",\"req_data\":{\"room_id\":10002}}");
        // The request names room_id 10002 while the wait checks the server's member list for
        // 50002.
        assertTrue(Serving.await(() -> server.roomMembers(50002L).contains(10002L)));

        openMain();
        // The invite dialog only shows once a friend is found in a room, so it is awaited.
        assertTrue(Serving.await(() -> !shown(InviteDialog.class).isEmpty()));
        InviteDialog invite = (InviteDialog) shown(InviteDialog.class).get(0);
        assertTrue(texts(invite).contains("Bob的密室"));
        androidx.recyclerview.widget.RecyclerView list = invite.findViewById(R.id.user_rv_invite);
        // Tapping the first row joins that room, which starts RoomActivity from the main screen.
        list.getChildAt(0).performClick();

        assertTrue(Serving.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        bobSocket.closeBlocking();
    }

    @Test
    public void dailySignInIsOfferedUntilTodayIsSigned() {
        openMain();
        assertTrue(Serving.await(() -> !shown(UserTaskDialog.class).isEmpty()));
        UserTaskDialog sign = (UserTaskDialog) shown(UserTaskDialog.class).get(0);
        sign.findViewById(R.id.userTaskSign).performClick();
        assertTrue(Serving.await(() -> server.signedInToday(10001L)));
        // ShadowDialog keeps every dialog shown so far, dismissed ones included, so this counts
        // all sign-in offers made before the second opening.
        long offered = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UserTaskDialog).count();

        openMain();
        // A condition that never holds makes await run out its time, letting posted work of the
        // second main screen run; the result is ignored.
        Serving.await(() -> false);
        // With today signed, the second main screen must add no sign-in dialog.
        assertEquals(offered, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UserTaskDialog).count());
    }

    @Test
    public void theLobbySquareIsJoinedWhileTheMainScreenIsOpen() {
        openMain();
        // Opening the main screen joins the lobby square; destroying it must take the user out
        // again.
        assertTrue(Serving.await(() -> server.squareMembers().contains(10001L)));
        controller.pause().stop().destroy();
        assertTrue(Serving.await(() -> !server.squareMembers().contains(10001L)));
    }

    @Test
    public void loggingOutInTheSettingsSendsTheMainScreenBackToLogin() {
        openMain();
        main.findViewById(R.id.home_ll_me).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.home_me_rl_setting).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        Activity page = open(Robolectric.buildActivity(SettingActivity.class, settings));
        // The settings page's logout finishes the main screen behind it and starts login.
        page.findViewById(R.id.user_tv_login_out).performClick();

        assertTrue(Serving.await(main::isFinishing));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aBanFoundOnTheMainScreenSendsItBackToLogin() {
        // The ban is set before opening, so the main screen's start-up finds it.
        server.ban(10001L);
        openMain();

        assertTrue(Serving.await(main::isFinishing));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("账号已被封禁"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void realNameAuthFromTheMeTabStartsTheLivenessCheck() throws Exception {
        openMain();
        main.findViewById(R.id.home_ll_me).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.home_me_rl_auth).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        CommonWebViewActivity page = open(Robolectric.buildActivity(CommonWebViewActivity.class, web));
        Object js = shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getJavascriptInterface(CommonWebViewActivity.JS_NAME);
        // Calls the page's face-auth function with a JSON of name and ID number, as the web page
        // would.
        js.getClass().getMethod("showFaceAuth", String.class).invoke(js, "{\"name\":\"张三\",\"idCarNumber\":\"110101199001011234\"}");

        assertTrue(Serving.await(() -> {
            // peek leaves the intent queued, so it is consumed only after it proves to be the
            // liveness check.
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && LivenessActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        Intent liveness = shadowOf(main).getNextStartedActivity();
        // The name and the card number pass through unchanged as extras.
        assertEquals("张三", liveness.getStringExtra("name"));
        assertEquals("110101199001011234", liveness.getStringExtra("cardNo"));
    }

    @Test
    public void theRoomBubbleLeavesTheRoom() {
        openMain();
        // Entering room 10001 should put the user into server room 50001 and show the room bubble.
        CommonConstant.intoRoom(main, 10001L);
        assertTrue(Serving.await(() -> server.roomMembers(50001L).contains(10001L)));
        assertTrue(Serving.await(() -> main.findViewById(R.id.home_rl_room).getVisibility() == View.VISIBLE));

        main.findViewById(R.id.home_iv_room_close).performClick();
        assertTrue(Serving.await(() -> !server.roomMembers(50001L).contains(10001L)));
        assertEquals(View.GONE, main.findViewById(R.id.home_rl_room).getVisibility());
    }

    @Test
    public void aGiftTheGoldDoesNotCoverOffersRecharge() {
        openMain();
        CoreManager.getCore(IGiftService.class).getGiftManager().sendGift(10002L, 3);
        // The first send succeeds, leaving 480 gold, and no recharge prompt shows.
        assertTrue(Serving.await(() -> server.user(10001L).getLongValue("gold") == 480));
        assertTrue(shown(androidx.appcompat.app.AlertDialog.class).isEmpty());

        CoreManager.getCore(IGiftService.class).getGiftManager().sendGift(10002L, 3);
        // The same gift sent again is refused with the recharge tip, and the gold stays at 480.
        assertTrue(Serving.await(() -> !shown(androidx.appcompat.app.AlertDialog.class).isEmpty()));
        Dialog prompt = shown(androidx.appcompat.app.AlertDialog.class).get(0);
        assertEquals(main.getString(R.string.home_main_recharge_tip),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        assertEquals(480, server.user(10001L).getLongValue("gold"));
    }

    @Test
    public void aHookingAppOnTheDeviceStopsTheMainScreen() {
        // A package under that name is installed in the shadow package manager before the main
        // screen opens, so its start-up check finds it and shows the safety dialog.
        android.content.pm.PackageInfo xposed = new android.content.pm.PackageInfo();
        xposed.packageName = "de.robv.android.xposed.installer";
        xposed.applicationInfo = new android.content.pm.ApplicationInfo();
        xposed.applicationInfo.packageName = xposed.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(xposed);

        openMain();
        assertFalse(shown(SafetyDialog.class).isEmpty());
    }

    private <T extends Activity> T open(ActivityController<T> page) {
        // The controller is recorded before setup, so tearDown closes it even if setup fails.
        pages.add(page);
        return page.setup().get();
    }

    private static List<Dialog> shown(Class<? extends Dialog> type) {
        List<Dialog> list = new ArrayList<>();
        // Adding at the front reverses the shadow's order, so index 0 is the latest matching
        // dialog still showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) list.add(0, d);
        return list;
    }

    private static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private void assertShown(Class<? extends Fragment> page) {
        // Idling first commits the fragment transaction queued by the tab click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Of the added, visible fragments in the main content container, the last listed is
            // kept.
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.home_fl_main_content) shown = f;
        }
        assertNotNull(shown);
        assertEquals(page, shown.getClass());
    }

    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Invisible and gone views are skipped with their children, so only what is on screen is
        // collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // TextViews with empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
