// Stand-in for com.chuanglan.cllc.modle.CLLCParameter (Chuanglan liveness SDK, obfuscated names
// kept): the settings of a check.
package com.chuanglan.cllc.modle;

public class CLLCParameter {

    private int[] motionTypes;
    private String outType;
    private String complexity;
    private int timeoutSeconds;
    private String name;
    private String cardNo;
    private boolean hack;

    /** Action sequence. */
    public void a(int[] motionTypes) {
        this.motionTypes = motionTypes;
    }

    /** The action sequence (the stand-in's own reading). */
    public int[] motionTypes() {
        return motionTypes;
    }

    /** Output image type. */
    public void a(String outType) {
        this.outType = outType;
    }

    /** Complexity. */
    public void b(String complexity) {
        this.complexity = complexity;
    }

    /** Timeout per action, seconds. */
    public void a(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    /** Person's name. */
    public void c(String name) {
        this.name = name;
    }

    /** ID-card number. */
    public void d(String cardNo) {
        this.cardNo = cardNo;
    }

    /** Anti-hack check on. */
    public void a(boolean hack) {
        this.hack = hack;
    }
}
