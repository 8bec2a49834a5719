// Stand-in for EasyPopup 1.0.x (not served): where showAtAnchorView puts the popup vertically
// relative to its anchor.
package com.zyyoona7.lib;

public @interface VerticalGravity {
    int CENTER = 0;
    int ABOVE = 1;
    int BELOW = 2;
    int ALIGN_TOP = 3;
    int ALIGN_BOTTOM = 4;
}
