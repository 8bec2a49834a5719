// Stand-in for SVGAPlayer 2.x (com.github.yyued:SVGAPlayer-Android, not served): SVGACallback.
// SVGAImageView reports its playing through these; every method has an empty default body, as
// the app implements only some of them.
package com.opensource.svgaplayer;

public interface SVGACallback {

    /** Playing reached the end of its loops. */
    default void onFinished() {
    }

    default void onRepeat() {
    }

    default void onStep(int frame, double percentage) {
    }
}
