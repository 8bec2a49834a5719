/*
 * Keeps the running Application in static fields and feeds the Android activity lifecycle into one
 * shared ActivityStack. init must run first: it stores the application, then registers callbacks
 * that push each created activity, record and clear the resumed one, count starts and stops, and
 * drop destroyed activities. When a destroyed activity's class name contains the WeChat pay entry
 * name, an OnWxPayFinish event is posted through CoreUtils.send.
 */
package com.jaldavia.mobile;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.SystemUtils;
import com.pelridor.xchat_framework.util.config.BasicConfig;

public class BaseApp {

    public static Application application;
    /**
     * The same application, under the name the Kotlin screens read.
     */
    public static Application gContext;
    /**
     * Created eagerly, so it exists before init; it stays empty until the callbacks run.
     */
    public static ActivityStack activityStack = new ActivityStack();


    public static void init(Application application) {
        BaseApp.application = application;
        BaseApp.gContext = application;
        // The test-environment flag follows BasicConfig's debuggable setting.
        CoreUtils.setIsTestEnv(BasicConfig.INSTANCE.isDebuggable());

        // The static application must be assigned before this call, because
        // registerLifecycleCallbacks reads it.
        registerLifecycleCallbacks();
    }

    private static void registerLifecycleCallbacks() {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                activityStack.pushActivity(activity);
                L.info("BaseApp", "created: %s", activity.getLocalClassName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityStack.onStarted();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                L.info("BaseApp", "resumed: %s", activity.getLocalClassName());
                activityStack.setResumedActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                L.info("BaseApp", "paused: %s", activity.getLocalClassName());
                // The stack clears its resumed reference only when this paused activity is the one
                // it stored, so a pause from another activity leaves it alone.
                activityStack.clearResumedActivity(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityStack.onStopped();
                // The stop count is only decremented here; the background check asks SystemUtils
                // directly and is used only for logging.
                boolean inBackground = SystemUtils.isAppBackground(activity);
                if (inBackground) {
                    L.info("BaseApp", "onBackground");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityStack.removeActivity(activity);
                // The match is a substring of the local class name, so any activity whose name
                // contains this text posts the event.
                if (activity.getLocalClassName().contains("WXPayEntryActivity")) {
                    CoreUtils.send(new CommonAction.OnWxPayFinish());
                }
                L.info("BaseApp", "destroyed: %s", activity.getLocalClassName());
            }
        });
    }

    public static Context getAppContext() {
        // Returns null until init has run.
        return application;
    }
}
