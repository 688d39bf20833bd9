// Stand-in for MPAndroidChart 3.1's YAxis, written for this app. It draws nothing: it keeps the
// axis range and whether the axis is enabled, and ignores the styling.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Dropped; the library stores this flag.
     */
    public void setGranularityEnabled(boolean enabled) {
    }
}
