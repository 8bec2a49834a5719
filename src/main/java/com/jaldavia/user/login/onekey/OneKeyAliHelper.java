/*
 * Wraps the phone-number authentication SDK in a lazily created singleton that sets up one-tap
 * login, shows its authorization page and reports the outcome. init must run first with a non-null
 * context, because only init creates authHelper, and preLogin and requestLoginToken dereference
 * it. requestLoginToken styles the page through configAuthUi, which sizes a privacy dialog from
 * computeDisplaySize, then installs a token listener and asks for the token. Outcomes, including a
 * back press from the click listener, reach the single shared OnOneKeyAuthResultListener.
 */
package com.jaldavia.user.login.onekey;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.WindowManager;

import com.jaldavia.mobile.ui.widget.marqueeview.Utils;
import com.jaldavia.service.api.user.LoginAction;
import com.jaldavia.user.login.LoginActivity;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.util.util.BellToast;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyAliHelper {
    /**
     * The tag comes from the empty companion class, so log lines from this helper carry that
     * class's simple name.
     */
    private static final String TAG = OneKeyHelper.class.getSimpleName();
    private PhoneNumberAuthHelper authHelper;
    private static OneKeyAliHelper instance;
    /**
     * Single shared receiver of onFinish; each call to setOnAuthResultListener replaces it, and
     * every callback checks it for null before use.
     */
    private OnOneKeyAuthResultListener authResultListener;

    /**
     * Lazy creation under the class lock, so concurrent first calls share one instance; there is
     * no reset, so authHelper and the listener persist across logins.
     */
    public static synchronized OneKeyAliHelper getInstance() {
        if (instance == null) {
            instance = new OneKeyAliHelper();
        }
        return instance;
    }

    public void setOnAuthResultListener(OnOneKeyAuthResultListener listener) {
        this.authResultListener = listener;
    }
    /**
     * 初始化一键登录sdk，并检查当前环境是否支持一键登录
     * @param context
     *
     */
    public void init(Context context) {
        // A null context leaves authHelper unset, so later calls that use it will throw
        // NullPointerException.
        if (context == null) {
            return;
        }
      // This listener only logs the outcome of setup and the environment check; requestLoginToken
      // replaces it with its own listener before a token is requested.
      authHelper = PhoneNumberAuthHelper.getInstance(context, new TokenResultListener() {

            @Override
            public void onTokenSuccess(String s) {
                TokenRet ret = TokenRet.fromJson(s);
                L.info(TAG, "初始化成功： code==" + ret.getCode() + "   result==" + ret);
            }

            @Override
            public void onTokenFailed(String s) {
                L.info(TAG, "初始化失败： 原因==" + s);
            }
        }
                );
        // 开启日志
        authHelper.getReporter().setLoggerEnable(true);
        authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
        // The check's result goes to the listener above, which only logs it, so nothing here
        // prevents a later login attempt.
        authHelper.checkEnvAvailable(2);
    }

    /**
     * 预取号，用于加速拉起授权页
     *
     * @param outTime 接口超时时间，单位为毫秒
     */
    public void preLogin(int outTime) {
        // Warms up the authorization page ahead of login; both outcomes are only logged, so a
        // failure here does not block a later requestLoginToken call.
        authHelper.accelerateLoginPage(outTime, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                Log.e(TAG, "预取号成功: " + s);
            }

            @Override
            public void onTokenFailed(String s, String s1) {
                Log.e(TAG, "预取号失败：" + ", " + s1);
            }
        });
    }

    /**
     * 一键登录，超时时间为5000毫秒
     */
    public void login(Context context) {
        doNothing();
        // Uses a fixed 5000 ms timeout; callers that need another timeout call requestLoginToken
        // directly.
        requestLoginToken(context, 5000);
    }

    /**
     * 拿取登录所需的token，
     * @param context
     * @param outTime    超时时间
     *
     */
    public void requestLoginToken(Context context, int outTime) {
        // The UI and click listener are reapplied on every request, so the page size follows the
        // current orientation; context must be a LoginActivity because computeDisplaySize casts
        // it.
        configAuthUi(context);
        // Replaces the setup listener from init; each terminal branch below clears it again, so
        // later callbacks from this request are dropped.
        authHelper.setAuthListener(new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    TokenRet ret = TokenRet.fromJson(s);
                    // This code is only logged; it falls through to the dialog dismissal without
                    // reporting to the caller.
                    if ("600001".equals(ret.getCode())) {
                        L.info(TAG, "拉起授权页成功： _code==" + ret.getCode() + "   _result=="
                                + ret);
                    }
                    if ("600000".equals(ret.getCode())) {
                        Log.i(TAG, "获取token成功：" + s);
                        String token = ret.getToken();
                        // An empty token is not reported, but the listener is still cleared, so
                        // the caller gets no onFinish in that case.
                        if (!TextUtils.isEmpty(token) && authResultListener != null) {
                            authResultListener.onFinish(1, token);
                        }
                        // Clearing the listener ends this request; a later login installs a fresh
                        // one.
                        authHelper.setAuthListener(null);
                    }
                    //关闭登录中dialog
                    CoreUtils.send(new LoginAction.OnDismissDialog());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                try {
                    L.info(TAG, "拉起授权页失败： _result==" + s);
                    if (authResultListener != null) {
                        // Matching uses contains on the raw failure string, so either code
                        // anywhere in the payload yields the SIM-card message, and any other
                        // failure yields the generic one.
                        if (s.contains("600007") || s.contains("600009")) {
                            authResultListener.onFinish(-1, "未检测到SIM卡,建议您检查SIM卡后重试");
                        } else {
                            authResultListener.onFinish(-1, "未知异常，请联系客服");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs outside the try, so the page is closed and the listener cleared even if
                // reporting to the caller throws.
                authHelper.quitLoginPage();
                authHelper.setAuthListener(null);
            }
        });
        authHelper.getLoginToken(context, outTime);
    }

    public void configAuthUi(Context context) {
        // Click events carry an optional JSON string; an empty or unparsable payload becomes an
        // empty object, so optBoolean reads false and optString reads an empty string.
        authHelper.setUIClickListener((code, context1, jsonObj) -> {
            JSONObject json = new JSONObject();
            try {
                if (!TextUtils.isEmpty(jsonObj)){
                    json = new JSONObject(jsonObj);
                }
            } catch (JSONException exception) {
                json = new JSONObject();
            }

            switch (code) {
            case "700002":
                // With no payload, isChecked reads false, so the terms toast is shown.
                if (!json.optBoolean("isChecked")){
                    BellToast.show("同意服务条款才可以登录");
                }
                break;
            case "700004":
                Log.e(TAG, "点击协议，name: " + json.optString("name") + ", url: " + json.optString("url"));
                break;
            case "700003":
                Log.e(TAG, "checkbox状态变为" + json.optBoolean("isChecked"));
                break;
            case "700006":
                Log.e(TAG, "点击授权页一键登录按钮拉起了授权页协议二次弹窗");
                break;
            case "700007":
                Log.e(TAG, "授权页协议二次弹窗已关闭");
                break;
            case "700008":
                Log.e(TAG, "授权页协议二次弹窗点击同意并继续");
                break;
            case "700009":
                Log.e(TAG, "点击授权页协议二次弹窗协议");
                break;
            // This case compares against a literal Chinese label instead of a numeric code, and
            // always shows the terms toast.
            case "点击登录按钮事件":
                BellToast.show("同意服务条款才可以登录");
                break;
            case "700001":
                Log.e(TAG, "点击了授权页默认切换其他登录方式");
                break;
            // Only this back path reports to the caller, as code 0 with a null message; the 700010
            // and 700011 paths close the page without notifying anyone.
            case "700000":
                Log.e(TAG, "点击了授权页默认返回按钮");
                authHelper.quitLoginPage();
                if (authResultListener != null) {
                    authResultListener.onFinish(0, null);
                }
                break;
            case "700010":
                Log.e(TAG, "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                authHelper.quitLoginPage();
                break;
            case "700011":
                Log.e(TAG, "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                authHelper.quitLoginPage();
                break;
            default:
                break;
            }
        });
        //移除自定义UI
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        //授权页方向
        int orientation = Build.VERSION.SDK_INT == 26 ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // API 26 passes SCREEN_ORIENTATION_BEHIND, which computeDisplaySize resolves to the
        // activity's requested orientation; every other level uses sensor portrait.
        computeDisplaySize(context, orientation);
        //隐私二次弹窗的高度和宽度
        int alertBarHeight = (int) (displayHeight / 2.0f);
        int alertBarWidth = (int) (3 * displayWidth / 4.0f);

        // These settings take effect for the page opened by the following getLoginToken call,
        // because requestLoginToken calls this method first.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                //隐藏授权页底部的切换更多方式按钮
                .setSwitchAccHidden(true)
                //隐藏登录按钮的toast
                .setLogBtnToastHidden(true)
                .setNavColor(Color.parseColor("#026ED2"))
                .setStatusBarColor(Color.parseColor("#026ED2"))
                .setWebViewStatusBarColor(Color.parseColor("#026ED2"))
                //控制状态栏暗色调/亮色调
                .setLightColor(false)
                .setBottomNavColor(Color.TRANSPARENT)
                //控制webview的标题栏字体大小
                .setWebNavTextSizeDp(20)
                //授权页进出场动画
                .setAuthPageActIn(
                        "in_activity",
                        "out_activity")
                .setAuthPageActOut(
                        "in_activity",
                        "out_activity")
                .setProtocolShakePath("protocol_shake")
                //协议名前字符串
                .setVendorPrivacyPrefix("《")
                //协议名后字符串
                .setVendorPrivacySuffix("》")
                //授权页背景
                .setPageBackgroundPath("page_background_color")
                //设置logo的偏移量
                .setLogoOffsetY(100)
                //设置自定义的logo图片
                .setLogoImgPath("user_new_login_one_key_auth_logo")
                //设置slogan的偏移量
                .setSloganOffsetY(200)
                //设置手机号码的偏移量
                .setNumFieldOffsetY(250)
                //设置按钮的文字为空。 默认为一键登录等
                .setLogBtnText("   ")
                //设置按钮的偏移量
                .setLogBtnOffsetY(300)
                //设置按钮的宽高
                .setLogBtnWidth(205).setLogBtnHeight(40)
                //设置按钮背景图片
                .setLogBtnBackgroundPath("login_btn_bg")
                //设置授权页的方向
                .setScreenOrientation(orientation)
                //隐私二次弹窗相关
                .setPrivacyAlertIsNeedShow(false)
                .setPrivacyAlertIsNeedAutoLogin(true)
                .setPrivacyAlertAlignment(Gravity.CENTER)
                //隐私弹窗的背景色值。
                .setPrivacyAlertBackgroundColor(Color.WHITE)
                .setPrivacyOffsetY_B(50)
                //弹窗的背景蒙层透明度。
                .setPrivacyAlertMaskAlpha(0.1f).setPrivacyAlertWidth(alertBarWidth)
                //设置了弹窗的高度。
                .setPrivacyAlertHeight(alertBarHeight)
                //弹窗圆角弧度设置。 左上、右上、左下、右下 四个角的弧度设置。
                .setPrivacyAlertCornerRadiusArray(new int[] {10, 10, 10, 10})
                //字号
                .setPrivacyAlertTitleTextSize(15)
                //颜色
                .setPrivacyAlertTitleColor(Color.BLACK)
                //内容的字号
                .setPrivacyAlertContentTextSize(12)
                //内容的字体颜色
                .setPrivacyAlertContentColor(Color.BLUE)
                //内容的基准色值，未点击前的颜色。
                .setPrivacyAlertContentBaseColor(Color.RED)
                //设置了内容的水平间距值。
                .setPrivacyAlertContentHorizontalMargin(40)

                //内容的对齐方式。
                .setPrivacyAlertContentAlignment(Gravity.CENTER)
                //设置了内容的垂直方向间距
                .setPrivacyAlertContentVerticalMargin(30)
                //弹窗的单个按钮的字体颜色值。
                .setPrivacyAlertBtnTextColor(Color.WHITE)
                .setPrivacyAlertBtnTextColorPath("privacy_alert_btn_color")
                //设置了弹窗入场动画的文件名。

                .setPrivacyAlertEntryAnimation("in_activity")
                //设置弹窗出场动画的文件名。
                .setPrivacyAlertExitAnimation("out_activity")
                .create());
    }

    /**
     * 授权页面显示宽度
     */
    public int displayWidth;
    /**
     * 授权页面显示高度
     */
    public int displayHeight;

    /**
     * 获取授权页宽高
     *
     * @param context
     * @param orientation
     */
    protected void computeDisplaySize(Context context, int orientation) {
        //获取屏幕宽高
        int screenHeight = getScreenHeight(context);
        int screenWidth = getScreenWidth(context);
        // Both sides are converted by Utils.px2dp before being stored, and configAuthUi passes the
        // derived values straight into the alert size.
        screenHeight = Utils.px2dp(context, screenHeight);
        screenWidth = Utils.px2dp(context, screenWidth);

        // Throws ClassCastException unless context is a LoginActivity, so configAuthUi and
        // requestLoginToken carry the same requirement.
        LoginActivity activity = (LoginActivity) context;
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            orientation = activity.getRequestedOrientation();
        }
        // A requested landscape orientation forces ROTATION_90 and a portrait one forces
        // ROTATION_180, overriding the display's rotation; any other value keeps the rotation read
        // from the display.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE) {
            rotation = Surface.ROTATION_90;
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            rotation = Surface.ROTATION_180;
        }
        // Rotations 90 and 270 swap the measured sides, so a measured width of 360 and height of
        // 780 become displayWidth 780 and displayHeight 360; rotations 0 and 180 keep them as
        // measured.
        switch (rotation) {
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                displayWidth = screenHeight;
                displayHeight = screenWidth;
                break;
            case Surface.ROTATION_180:
            case Surface.ROTATION_0:
                displayWidth = screenWidth;
                displayHeight = screenHeight;
                break;
            default:
                break;
        }
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Without a WindowManager the metrics keep their defaults, so the width is 0 and the
        // derived page and alert sizes become 0.
        if (wm != null){
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // As in getScreenWidth, a missing WindowManager yields a height of 0.
        if (wm != null){
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }

    private static void doNothing(){
    }

    /**
     * Receives the outcome of one-tap login: 1 with the token on success, -1 with a user-facing
     * message on failure, and 0 with null when the page's back button closes it.
     */
    public interface OnOneKeyAuthResultListener {
        void onFinish(int code, String msg);
    }
}
