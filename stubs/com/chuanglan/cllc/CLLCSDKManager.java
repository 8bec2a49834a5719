// Stand-in for com.chuanglan.cllc.CLLCSDKManager (Chuanglan liveness SDK; this closed SDK is
// known only by its obfuscated names, kept here as its own). There is no liveness engine in this
// build: init answers with a failure, and a check answers with an error; no face is detected.
// Only a test's own passNextCheck makes the next check pass: its motions done one after another on
// the main looper, the live face taken (the test's image) and the verification passed (1000).
package com.chuanglan.cllc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.cllc.listener.InitStateListener;
import com.chuanglan.cllc.listener.LivenessListener;
import com.chuanglan.cllc.modle.CLLCImageResult;
import com.chuanglan.cllc.modle.CLLCParameter;

public class CLLCSDKManager {

    /** "SDK init failed" code, also the one the result callback carries with -1000. */
    private static final int CODE_NOT_AVAILABLE = 1005;
    private static final int RESULT_ERROR = -1000;
    private static final String MSG_NOT_AVAILABLE = "liveness engine not available";
    /** Passed (init and verification). */
    private static final int CODE_PASSED = 1000;
    /** Result codes of a check's steps: its start, a live face. */
    private static final int RESULT_START = 8, RESULT_LIVE = 4;

    /** The face image the next check takes; null: no engine (the default). */
    private static volatile byte[] nextFace;

    private static final CLLCSDKManager instance = new CLLCSDKManager();

    private CLLCParameter parameter;

    /** Test hook: the next check passes, with face as the image of the live face. */
    public static void passNextCheck(byte[] face) {
        nextFace = face;
    }

    /** The instance. */
    public static CLLCSDKManager a() {
        return instance;
    }

    /** Init with the app id and key; answers through the listener. */
    public void a(Context context, String appId, String appKey, InitStateListener listener) {
        if (listener != null && nextFace != null) {
            listener.a(CODE_PASSED, "success");
        } else if (listener != null) {
            listener.a(CODE_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
        }
    }

    /** Sets the parameters of the next check. */
    public void a(CLLCParameter parameter) {
        this.parameter = parameter;
    }

    /** Starts a check: reports the error, then the "SDK init failed" result; or passes it when a test said so. */
    public void a(LivenessListener listener, Object extra) {
        if (listener == null) {
            return;
        }
        byte[] face = nextFace;
        nextFace = null;
        if (face != null) {
            pass(listener, face, parameter == null ? new int[0] : parameter.motionTypes());
            return;
        }
        listener.b(CODE_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
        listener.a(RESULT_ERROR, CODE_NOT_AVAILABLE, null);
    }

    /** The start, each motion in turn, the live face with its image, then the verification passed. */
    private static void pass(LivenessListener listener, byte[] face, int[] motions) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.a(RESULT_START, 0, null));
        for (int i = 0; i < motions.length; i++) {
            int step = i;
            main.post(() -> listener.a(motions[step], step, null));
        }
        CLLCImageResult image = new CLLCImageResult();
        image.a = face;
        main.post(() -> listener.a(RESULT_LIVE, motions.length, new CLLCImageResult[] {image}));
        main.post(listener::a);
        main.post(() -> listener.a(CODE_PASSED, "success"));
    }

    /** Release. */
    public void c() {
        parameter = null;
    }
}
