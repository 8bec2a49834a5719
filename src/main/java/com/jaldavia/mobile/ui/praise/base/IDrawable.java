/*
 * Something drawn frame by frame onto a Canvas at a given time, until it reports that it is
 * finished.
 */
package com.jaldavia.mobile.ui.praise.base;

import android.graphics.Canvas;

public interface IDrawable {
    boolean isFinished();

    void drawFrame(Canvas canvas, long currentTime);
}
