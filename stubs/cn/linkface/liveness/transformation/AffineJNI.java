/*
 * Stand-in for the LinkFace liveness SDK's AffineJNI (a closed native SDK, not served): it holds
 * no key, so the key getter returns none.
 */
package cn.linkface.liveness.transformation;

public class AffineJNI {

    public static String getPbkey() {
        return null;
    }
}
