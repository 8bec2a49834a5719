/*
 * Covers the profile page that a new phone account lands on after SMS sign-in: avatar upload from
 * the album, the required gender, the birth date, back navigation and the camera permission path.
 * The test object subscribes to EventBus, counting profile-load events and keeping the URL from
 * the upload event, and the tests poll both with Serving.await. setUp registers before it signs
 * in, then waits for the page and for two loads. tearDown unregisters, closes the login screens
 * and stops the server, in that order.
 */
package com.jaldavia.user.login.info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.user.R;
import com.jaldavia.user.login.home.LoginFragment;
import com.jaldavia.user.login.LoginScreen;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.auth.OldLoginEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.util.DeviceUuidFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginInfoFragmentTest {

    /**
     * Number used for sign-in; the saved profile must carry it as its phone.
     */
    private static final String PHONE = "13900000009";
    private StandInServer server;
    private LoginScreen screen;

    /**
     * Profile loads seen so far; setUp requires at least two before the form is used.
     */
    private int infoLoads;
    /**
     * Stays null until an upload event arrives, so the tests can wait on it.
     */
    private String uploadedUrl;

    /** The page fills its form from the profile loads (the login's and its own); typing comes after. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoLoaded(UserEvent.OnGetUserInfoSuccess event) {
        infoLoads++;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploaded(OldLoginEvent.OnUploadSuccess event) {
        uploadedUrl = event.getUrl();
    }

    @Before
    public void setUp() {
        // Registration has to happen before the sign-in below, or the login's own profile load
        // would be missed and infoLoads could stop at one.
        EventBus.getDefault().register(this);
        server = Serving.start();
        screen = LoginScreen.open().agree();
        screen.click(R.id.user_new_login_ll_phone);
        screen.typePhoneAndCode(server, PHONE);
        screen.click(R.id.user_new_login_phone_submit);
        assertTrue(Serving.await(() -> screen.page() instanceof LoginInfoFragment && infoLoads >= 2));
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        LoginScreen.closeAll();
        server.stop();
    }

    @Test
    public void aNewAccountFillsInItsProfileThenGoesOn() throws Exception {
        // The uid is read before the flow so the server's record can be fetched at the end.
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        screen.click(R.id.user_iv_avatar);
        LoginScreen.clickInDialog("本地相册");
        // Choosing the album option starts an ACTION_PICK activity, and the shadow activity hands
        // back its intent so the test can answer it.
        Intent pick = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8×8 ARGB PNG written to the cache dir is the picked image; its bytes are compared
            // with the stored upload at the end.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answering the pick intent with RESULT_OK and the file URI starts the upload, and
        // onUploaded then sets uploadedUrl.
        shadowOf(screen.activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(Serving.await(() -> uploadedUrl != null));

        screen.type(R.id.user_et_login_nick, "Erin");
        screen.click(R.id.user_tv_login_goto);
        // With a nick set but no gender, continuing is refused with the set-gender toast.
        assertTrue(LoginScreen.awaitToast("请设置性别"));

        screen.click(R.id.user_ll_login_gender);
        LoginScreen.clickInDialog("女");
        screen.click(R.id.user_ll_login_birth);
        // The birth picker is a child DialogFragment of the current page, found by its tag, and
        // its dialog is driven directly.
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) screen.page().getChildFragmentManager()
                .findFragmentByTag("DATEPICKER_TAG_1")).getDialog();
        // DatePicker months count from zero, so month 4 is May and the server must store
        // "1999-05-20".
        picker.updateDate(1999, 4, 20);
        LoginScreen.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        screen.click(R.id.user_tv_login_goto);

        assertEquals("com.jaldavia.home.MainActivity", screen.awaitNextActivity());
        JSONObject user = server.user(uid);
        assertEquals(PHONE, user.getString("phone"));
        assertEquals("Erin", user.getString("nick"));
        // Choosing "女" in the gender dialog is stored as gender 2.
        assertEquals(2, user.getIntValue("gender"));
        assertEquals("1999-05-20", user.getString("birthStr"));
        assertEquals(uploadedUrl, user.getString("avatar"));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), server.uploadedFile(uploadedUrl));
    }

    @Test
    public void backFromTheProfilePageLeavesOnlyTheHomePage() {
        Fragment info = screen.page();
        screen.back();
        // Going back hides the profile fragment rather than removing it, which leaves the home
        // login page current.
        assertTrue(info.isHidden());
        assertTrue(screen.page() instanceof LoginFragment);
    }

    @Test
    public void grantingTheCameraForTheAvatarReportsTheClient() {
        Application app = RuntimeEnvironment.getApplication();
        screen.click(R.id.user_iv_avatar);
        LoginScreen.clickInDialog("拍照上传");
        // The take-photo option asks only for CAMERA, and the server must have no report until the
        // grant comes back.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen.activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        assertTrue(server.reports().isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The grant is set on the app's shadow and then passed to the activity's callback by hand,
        // with the recorded request code.
        screen.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Exactly one report is expected, carrying the device ID that DeviceUuidFactory returns
        // for the app.
        assertTrue(Serving.await(() -> server.reports().size() == 1));
        assertEquals(DeviceUuidFactory.getDeviceUuid(app), server.reports().get(0).getString("deviceId"));
    }
}
