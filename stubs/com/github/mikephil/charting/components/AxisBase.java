// Stand-in for MPAndroidChart 3.1's AxisBase, written for this app: what its XAxis and YAxis
// share. It draws nothing: it keeps the axis range and ignores the styling.
package com.github.mikephil.charting.components;

public class AxisBase {
    private float axisMaximum;
    private float axisMinimum;

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /**
     * Dropped here; the library stores colour and grid flag.
     */
    public void setTextColor(int color) {
    }

    public void setDrawGridLines(boolean enabled) {
    }
}
