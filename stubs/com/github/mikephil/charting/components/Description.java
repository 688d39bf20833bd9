// Stand-in for MPAndroidChart 3.1's Description, written for this app. It draws nothing and
// keeps only whether it is enabled.
package com.github.mikephil.charting.components;

/**
 * The library's Description also holds text.
 */
public class Description {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
