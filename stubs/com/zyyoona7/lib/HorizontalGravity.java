// Stand-in for EasyPopup 1.0.x (not served): where showAtAnchorView puts the popup horizontally
// relative to its anchor.
package com.zyyoona7.lib;

public @interface HorizontalGravity {
    int CENTER = 0;
    int LEFT = 1;
    int RIGHT = 2;
    int ALIGN_LEFT = 3;
    int ALIGN_RIGHT = 4;
}
