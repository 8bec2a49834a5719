/*
 * Declares the steps of a drawing task: start, draw onto a Canvas, reset and finish.
 */
package com.jaldavia.mobile.ui.praise.base;

import android.graphics.Canvas;

/**
 * 画画任务接口
 *
 */
public interface IDrawTask {

    void start();

    void draw(Canvas canvas);

    void reset();

    void finish();


}
