// Stand-in for MPAndroidChart 3.1's XAxis, written for this app. It draws nothing: it keeps the
// axis range and ignores the styling.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * Dropped; the library stores it.
     */
    public void setTextSize(float size) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }
}
