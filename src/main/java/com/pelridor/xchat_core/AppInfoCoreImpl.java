/*
 * Makes two GET calls through RetrofitManager, both starting from CommonParamUtil's default
 * parameters. onStart fetches the sensitive-word list and keeps it as a regular expression for
 * getSensitiveWord. checkBanned adds the current uid and ticket, and on a banned answer it shows a
 * toast, logs out and posts OnLogout. Both calls only log on error, leaving earlier state as it
 * was.
 */
package com.pelridor.xchat_core;

import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.auth.OldLoginEvent;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.coremanager.IAppInfoCore;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.Map;

/**
 * The signed-in user's ban state and the sensitive-word pattern, from the server. A banned user
 * is told so and signed out, which sends the main screen back to login.
 */
public class AppInfoCoreImpl extends AbstractBaseCore implements IAppInfoCore {

    private static final String TAG = "AppInfoCoreImpl";

    /**
     * Null until a response with words arrives; a response without words sets it back to null.
     */
    private String sensitiveWord;

    @Override
    protected void onStart() {
        RetrofitManager.getInstance().doGet(UriProvider.JAVA_WEB_URL.concat("/sensitive/words"),
                CommonParamUtil.getDefaultParam(), new RetrofitManager.MyCallBack<Json>() {
                    @Override
                    public void onResponse(Json response) {
                        Json data = response.getJson("data");
                        // the server's comma-separated words, as one pattern
                        String words = data == null ? null : data.getStr("words");
                        // Commas become alternation: "foo,bar" turns into ".*(foo|bar).*", which
                        // matches any text containing either word.
                        sensitiveWord = words == null ? null : ".*(" + words.replace(",", "|") + ").*";
                    }

                    @Override
                    public void onError(Exception e) {
                        L.warn(TAG, "sensitive words", e);
                    }
                });
    }

    @Override
    public void checkBanned() {
        // Runs the same check with afterLogin false.
        checkBanned(false);
    }

    @Override
    public void checkBanned(boolean afterLogin) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        // The uid and ticket are read at call time, so the check is for whoever is signed in now.
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doGet(UriProvider.JAVA_WEB_URL.concat("/user/checkBanned"),
                params, new RetrofitManager.MyCallBack<Json>() {
                    @Override
                    public void onResponse(Json response) {
                        Json data = response.getJson("data");
                        // No data, or banned false, leaves the user signed in.
                        if (data != null && data.getBooleanValue("banned")) {
                            BellToast.show("账号已被封禁");
                            CoreManager.getCore(IAuthCore.class).logout();
                            CoreUtils.send(new OldLoginEvent.OnLogout());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // afterLogin is used only here, in the log line; a failed check changes
                        // nothing.
                        L.warn(TAG, "checkBanned afterLogin=" + afterLogin, e);
                    }
                });
    }

    @Override
    public String getSensitiveWord() {
        return sensitiveWord;
    }
}
