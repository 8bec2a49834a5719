// Stand-in for com.chuanglan.cllc.CLLCSDKManager (Chuanglan liveness SDK; this closed SDK is
// known only by its obfuscated names, kept here as its own). There is no liveness engine in this
// build: init answers with a failure, and a check answers with an error; no face is detected.
package com.chuanglan.cllc;

import android.content.Context;

import com.chuanglan.cllc.listener.InitStateListener;
import com.chuanglan.cllc.listener.LivenessListener;
import com.chuanglan.cllc.modle.CLLCParameter;

public class CLLCSDKManager {

    /** "SDK init failed" code, also the one the result callback carries with -1000. */
    private static final int CODE_NOT_AVAILABLE = 1005;
    private static final int RESULT_ERROR = -1000;
    private static final String MSG_NOT_AVAILABLE = "liveness engine not available";

    private static final CLLCSDKManager instance = new CLLCSDKManager();

    private CLLCParameter parameter;

    /** The instance. */
    public static CLLCSDKManager a() {
        return instance;
    }

    /** Init with the app id and key; answers through the listener. */
    public void a(Context context, String appId, String appKey, InitStateListener listener) {
        if (listener != null) {
            listener.a(CODE_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
        }
    }

    /** Sets the parameters of the next check. */
    public void a(CLLCParameter parameter) {
        this.parameter = parameter;
    }

    /** Starts a check: reports the error, then the "SDK init failed" result. */
    public void a(LivenessListener listener, Object extra) {
        if (listener == null) {
            return;
        }
        listener.b(CODE_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
        listener.a(RESULT_ERROR, CODE_NOT_AVAILABLE, null);
    }

    /** Release. */
    public void c() {
        parameter = null;
    }
}
