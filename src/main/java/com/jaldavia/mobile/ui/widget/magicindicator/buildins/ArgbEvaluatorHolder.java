package com.jaldavia.mobile.ui.widget.magicindicator.buildins;

/**
 * Blends two ARGB colours channel by channel.
 */
public final class ArgbEvaluatorHolder {

    private ArgbEvaluatorHolder() {
    }

    /**
     * Returns startValue at fraction 0 and endValue at 1, each channel interpolated linearly
     * (alpha included). For example 0.5 between 0xFF000000 and 0xFFFFFFFF gives 0xFF7F7F7F.
     */
    public static int eval(float fraction, int startValue, int endValue) {
        int a = blend(fraction, (startValue >>> 24) & 0xff, (endValue >>> 24) & 0xff);
        int r = blend(fraction, (startValue >> 16) & 0xff, (endValue >> 16) & 0xff);
        int g = blend(fraction, (startValue >> 8) & 0xff, (endValue >> 8) & 0xff);
        int b = blend(fraction, startValue & 0xff, endValue & 0xff);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int blend(float fraction, int start, int end) {
        return start + (int) (fraction * (end - start));
    }
}
