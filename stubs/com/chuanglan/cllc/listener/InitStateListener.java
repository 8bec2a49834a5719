// Stand-in for com.chuanglan.cllc.listener.InitStateListener (Chuanglan liveness SDK, obfuscated
// names kept): the init result.
package com.chuanglan.cllc.listener;

public interface InitStateListener {

    /** Init result: code and message. */
    void a(int code, String msg);
}
