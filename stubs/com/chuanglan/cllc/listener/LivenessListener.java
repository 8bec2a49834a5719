// Stand-in for com.chuanglan.cllc.listener.LivenessListener (Chuanglan liveness SDK, obfuscated
// names kept): the callbacks of a liveness check.
package com.chuanglan.cllc.listener;

import com.chuanglan.cllc.modle.CLLCImageResult;

public interface LivenessListener {

    /** Step result: result code (action 0-3, 4 live, 5 lost, 8 start, -1000 error), step or error code, images. */
    void a(int resultCode, int sequenceNo, CLLCImageResult[] result);

    /** Verification started. */
    void a();

    /** Verification result (1000 = passed). */
    void a(int code, String msg);

    /** Action timed out. */
    void b();

    /** Face warning: 0 out of frame, 1 several faces. */
    void a(int type);

    /** Error. */
    void b(int code, String msg);
}
