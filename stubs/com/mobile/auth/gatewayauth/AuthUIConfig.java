// Stand-in for com.mobile.auth.gatewayauth.AuthUIConfig (Alibaba Cloud phone-number auth SDK):
// the look of the authorization page, built with Builder. The stand-in never shows that page, so
// the values are only held.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {

    private int appPrivacyBaseColor;
    private int appPrivacyColor;
    private boolean switchAccHidden;
    private boolean logBtnToastHidden;
    private int navColor;
    private int statusBarColor;
    private int webViewStatusBarColor;
    private boolean lightColor;
    private int bottomNavColor;
    private int webNavTextSizeDp;
    private String authPageActInEnter;
    private String authPageActInExit;
    private String authPageActOutEnter;
    private String authPageActOutExit;
    private String protocolShakePath;
    private String vendorPrivacyPrefix;
    private String vendorPrivacySuffix;
    private String pageBackgroundPath;
    private int logoOffsetY;
    private String logoImgPath;
    private int sloganOffsetY;
    private int numFieldOffsetY;
    private String logBtnText;
    private int logBtnOffsetY;
    private int logBtnWidth;
    private int logBtnHeight;
    private String logBtnBackgroundPath;
    private int screenOrientation;
    private boolean privacyAlertIsNeedShow;
    private boolean privacyAlertIsNeedAutoLogin;
    private int privacyAlertAlignment;
    private int privacyAlertBackgroundColor;
    private int privacyOffsetY_B;
    private float privacyAlertMaskAlpha;
    private int privacyAlertWidth;
    private int privacyAlertHeight;
    private int[] privacyAlertCornerRadiusArray;
    private int privacyAlertTitleTextSize;
    private int privacyAlertTitleColor;
    private int privacyAlertContentTextSize;
    private int privacyAlertContentColor;
    private int privacyAlertContentBaseColor;
    private int privacyAlertContentHorizontalMargin;
    private int privacyAlertContentAlignment;
    private int privacyAlertContentVerticalMargin;
    private int privacyAlertBtnTextColor;
    private String privacyAlertBtnTextColorPath;
    private String privacyAlertEntryAnimation;
    private String privacyAlertExitAnimation;

    private AuthUIConfig() {
    }

    public static class Builder {

        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setAppPrivacyColor(int baseColor, int color) {
            config.appPrivacyBaseColor = baseColor;
            config.appPrivacyColor = color;
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            config.switchAccHidden = hidden;
            return this;
        }

        public Builder setLogBtnToastHidden(boolean hidden) {
            config.logBtnToastHidden = hidden;
            return this;
        }

        public Builder setNavColor(int color) {
            config.navColor = color;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        public Builder setWebViewStatusBarColor(int color) {
            config.webViewStatusBarColor = color;
            return this;
        }

        public Builder setLightColor(boolean light) {
            config.lightColor = light;
            return this;
        }

        public Builder setBottomNavColor(int color) {
            config.bottomNavColor = color;
            return this;
        }

        public Builder setWebNavTextSizeDp(int size) {
            config.webNavTextSizeDp = size;
            return this;
        }

        public Builder setAuthPageActIn(String enterAnim, String exitAnim) {
            config.authPageActInEnter = enterAnim;
            config.authPageActInExit = exitAnim;
            return this;
        }

        public Builder setAuthPageActOut(String enterAnim, String exitAnim) {
            config.authPageActOutEnter = enterAnim;
            config.authPageActOutExit = exitAnim;
            return this;
        }

        public Builder setProtocolShakePath(String path) {
            config.protocolShakePath = path;
            return this;
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            config.vendorPrivacyPrefix = prefix;
            return this;
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            config.vendorPrivacySuffix = suffix;
            return this;
        }

        public Builder setPageBackgroundPath(String path) {
            config.pageBackgroundPath = path;
            return this;
        }

        public Builder setLogoOffsetY(int offsetY) {
            config.logoOffsetY = offsetY;
            return this;
        }

        public Builder setLogoImgPath(String path) {
            config.logoImgPath = path;
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            config.sloganOffsetY = offsetY;
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            config.numFieldOffsetY = offsetY;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            config.logBtnOffsetY = offsetY;
            return this;
        }

        public Builder setLogBtnWidth(int width) {
            config.logBtnWidth = width;
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            config.logBtnHeight = height;
            return this;
        }

        public Builder setLogBtnBackgroundPath(String path) {
            config.logBtnBackgroundPath = path;
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            config.screenOrientation = orientation;
            return this;
        }

        public Builder setPrivacyAlertIsNeedShow(boolean show) {
            config.privacyAlertIsNeedShow = show;
            return this;
        }

        public Builder setPrivacyAlertIsNeedAutoLogin(boolean autoLogin) {
            config.privacyAlertIsNeedAutoLogin = autoLogin;
            return this;
        }

        public Builder setPrivacyAlertAlignment(int gravity) {
            config.privacyAlertAlignment = gravity;
            return this;
        }

        public Builder setPrivacyAlertBackgroundColor(int color) {
            config.privacyAlertBackgroundColor = color;
            return this;
        }

        public Builder setPrivacyOffsetY_B(int offsetY) {
            config.privacyOffsetY_B = offsetY;
            return this;
        }

        public Builder setPrivacyAlertMaskAlpha(float alpha) {
            config.privacyAlertMaskAlpha = alpha;
            return this;
        }

        public Builder setPrivacyAlertWidth(int width) {
            config.privacyAlertWidth = width;
            return this;
        }

        public Builder setPrivacyAlertHeight(int height) {
            config.privacyAlertHeight = height;
            return this;
        }

        public Builder setPrivacyAlertCornerRadiusArray(int[] radii) {
            config.privacyAlertCornerRadiusArray = radii;
            return this;
        }

        public Builder setPrivacyAlertTitleTextSize(int size) {
            config.privacyAlertTitleTextSize = size;
            return this;
        }

        public Builder setPrivacyAlertTitleColor(int color) {
            config.privacyAlertTitleColor = color;
            return this;
        }

        public Builder setPrivacyAlertContentTextSize(int size) {
            config.privacyAlertContentTextSize = size;
            return this;
        }

        public Builder setPrivacyAlertContentColor(int color) {
            config.privacyAlertContentColor = color;
            return this;
        }

        public Builder setPrivacyAlertContentBaseColor(int color) {
            config.privacyAlertContentBaseColor = color;
            return this;
        }

        public Builder setPrivacyAlertContentHorizontalMargin(int margin) {
            config.privacyAlertContentHorizontalMargin = margin;
            return this;
        }

        public Builder setPrivacyAlertContentAlignment(int gravity) {
            config.privacyAlertContentAlignment = gravity;
            return this;
        }

        public Builder setPrivacyAlertContentVerticalMargin(int margin) {
            config.privacyAlertContentVerticalMargin = margin;
            return this;
        }

        public Builder setPrivacyAlertBtnTextColor(int color) {
            config.privacyAlertBtnTextColor = color;
            return this;
        }

        public Builder setPrivacyAlertBtnTextColorPath(String path) {
            config.privacyAlertBtnTextColorPath = path;
            return this;
        }

        public Builder setPrivacyAlertEntryAnimation(String anim) {
            config.privacyAlertEntryAnimation = anim;
            return this;
        }

        public Builder setPrivacyAlertExitAnimation(String anim) {
            config.privacyAlertExitAnimation = anim;
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}
