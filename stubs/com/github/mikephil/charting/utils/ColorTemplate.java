// Stand-in for MPAndroidChart 3.1's ColorTemplate, written for this app. It keeps data only:
// a few ARGB colors chosen for this app.
package com.github.mikephil.charting.utils;

public final class ColorTemplate {

    public static final int[] MATERIAL_COLORS = {
            0xFF26A69A, 0xFFFFA726, 0xFF5C6BC0, 0xFFEF5350
    };

    private ColorTemplate() {
    }

    public static int getHoloBlue() {
        return 0xFF33B5E5;
    }

    /** Returns the color with its alpha replaced by the given 0-255 value. */
    public static int colorWithAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }
}
