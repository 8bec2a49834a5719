/*
 * Wraps a liveness-detection SDK. initSdk passes the configured key and value to the SDK manager
 * on a background executor. startLiveness opens LivenessActivity with detection options read from
 * SpUtils, and release calls back into the manager. Where an option getter supplies a default, it
 * is written here.
 */
package com.jaldavia.home.ocr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jaldavia.clcc.activity.LivenessActivity;
import com.jaldavia.clcc.utils.CommonUtils;
import com.jaldavia.clcc.utils.SpUtils;
import com.jaldavia.home.HomeConstants;
import com.jaldavia.mobile.BaseApp;
import com.chuanglan.cllc.CLLCSDKManager;
import com.chuanglan.cllc.listener.InitStateListener;
import com.dalvenix.core.log.L;
import com.dalvenix.core.thread.ExecutorCenter;
import com.dalvenix.core.thread.WorkRunnable;

import java.util.ArrayList;
import java.util.List;

public class OcrManager {
    private String tag = OcrManager.class.getSimpleName();

    public void initSdk() {
        // Runs off the calling thread, and the listener only logs the returned code and message,
        // so callers learn nothing of the outcome directly.
        ExecutorCenter.getInstance().execute(new WorkRunnable() {
            @NonNull
            @Override
            public String getTag() {
                return tag;
            }

            @Override
            public void run() {
                CLLCSDKManager.a().a(BaseApp.application, HomeConstants.configKey, HomeConstants.configValue, new InitStateListener() {
                    @Override
                    public void a(int code, String msg) {
                        L.info(tag, "getInitStatus code: %d, msg: %s", code, msg);
                    }
                });
            }
        });
    }

    /**
     * 启动活体检测页面
     **/
    public void startLiveness(Context context, String name, String cardNo) {
        // Any exception while building the extras or starting the activity is printed and
        // swallowed, so the caller gets no failure signal.
        try {
            Bundle b = new Bundle();
            // 交互方式
            b.putString("outType", this.getOutType());
            // 动作顺序
            b.putString("com.linkface.liveness.motionSequence", this.getMotionSequence());
            // 是否开启语音提示（开启动作提示语音）
            b.putBoolean("soundNotice", SpUtils.isMusicTipsOn(BaseApp.application));
            // 检测复杂度
            b.putString("complexity", this.getComplexity());

            b.putBoolean("isHack", SpUtils.isHackEnabled(BaseApp.application));
            // name and cardNo travel as separate extras alongside the option bundle.
            Intent intent = new Intent(context, LivenessActivity.class).putExtras(b).putExtra
                    ("name", name).putExtra("cardNo", cardNo);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 动作顺序
     */
    private String getMotionSequence() {
        String sequence = SpUtils.getActionSequence(BaseApp.application);
        // A stored sequence wins. When it is empty or missing, the four defaults are joined in the
        // order BLINK, MOUTH, NOD, YAW.
        return TextUtils.
                isEmpty(sequence) ? CommonUtils.joinWords(this.getMotionList()) : sequence;
    }

    /**
     * 默认动作列表
     */
    private List<String> getMotionList() {
        List<String> list = new ArrayList<>();
        list.add("BLINK");
        list.add("MOUTH");
        list.add("NOD");
        list.add("YAW");
        return list;
    }

    /***
     * 交互方式
     */
    private String getOutType() {
        // "multiImg" is passed as the default argument for the output type, as "normal" is for
        // complexity below.
        return SpUtils.getOutputType(BaseApp.application, "multiImg");
    }

    /***
     * 检测复杂度
     */
    private String getComplexity() {
        return SpUtils.getDetectComplexity(BaseApp.application, "normal");
    }

    public void release() {
        CLLCSDKManager.a().c();
    }
}
