/*
 * Configures Bugly Beta's hot-patch behaviour by setting its static fields: hotfix enabled,
 * patches downloaded and merged automatically, no restart prompt, autoDownloadOnWifi off and
 * enableNotification on. It also installs a patch listener that logs most stages under the
 * Upgrader tag and, only when CoreLog.isDebug() is true, toasts the stage name. initBetaPatch
 * itself downloads nothing; it only fills in these fields.
 */
package com.pelmebex.voicelive.bugly;

import com.jaldavia.ui.BaseToast;
import com.dalvenix.core.log.L;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;

public class Upgrader {
    public static void initBetaPatch() {
        L.info("Upgrader", "initParams");
        // 设置是否开启热更新能力
        Beta.enableHotfix = true;
        // 设置是否自动下载补丁
        Beta.canAutoDownloadPatch = true;
        // 设置是否自动合成补丁
        Beta.canAutoPatch = true;
        // 设置是否提示用户重启
        Beta.canNotifyUserRestart = false;
        Beta.autoDownloadOnWifi = false;
        Beta.enableNotification = true;
        // Assigning the static field replaces any listener set earlier, so after a second call
        // only the new listener remains.
        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String patchFile) {
                L.info("Upgrader", "onPatchReceived");
                if (com.dalvenix.core.CoreLog.isDebug())
                    BaseToast.show("onPatchReceived");
            }

            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
                // savedLength and totalLength, e.g. 512 of 2048 bytes, are neither logged nor
                // shown; this stage only toasts in debug.
                if (com.dalvenix.core.CoreLog.isDebug())
                    BaseToast.show("onDownloadReceived");
            }

            @Override
            public void onDownloadSuccess(String msg) {
                L.info("Upgrader", "补丁下载成功:%s", msg);
                if (com.dalvenix.core.CoreLog.isDebug())
                    BaseToast.show("onDownloadSuccess");
            }

            @Override
            public void onDownloadFailure(String msg) {
                L.info("Upgrader", "补丁下载失败:%s", msg);
                if (com.dalvenix.core.CoreLog.isDebug())
                    BaseToast.show("onDownloadFailure");
            }

            @Override
            public void onApplySuccess(String msg) {
                L.info("Upgrader", "补丁应用成功:%s", msg);
                if (com.dalvenix.core.CoreLog.isDebug())
                    BaseToast.show("onApplySuccess");
            }

            @Override
            public void onApplyFailure(String msg) {
                L.info("Upgrader", "补丁应用失败:%s", msg);
                if (com.dalvenix.core.CoreLog.isDebug())
                    BaseToast.show("onApplyFailure");
            }

            @Override
            public void onPatchRollback() {
                L.info("Upgrader", "补丁回滚");
                if (com.dalvenix.core.CoreLog.isDebug())
                    BaseToast.show("onPatchRollback");
            }
        };
    }
}
