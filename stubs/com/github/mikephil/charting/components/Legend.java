// Stand-in for MPAndroidChart 3.1's Legend, written for this app. It draws nothing and ignores
// the styling it is given.
package com.github.mikephil.charting.components;

public class Legend {

    /**
     * Only LINE here; the library offers more forms.
     */
    public enum LegendForm {
        LINE
    }

    public enum LegendHorizontalAlignment {
        LEFT, RIGHT
    }

    public enum LegendVerticalAlignment {
        CENTER, BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    /**
     * Stores nothing, unlike the library.
     */
    public void setForm(LegendForm form) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
    }

    public void setXEntrySpace(float space) {
    }

    public void setYEntrySpace(float space) {
    }

    public void setYOffset(float offset) {
    }

    public void setTextColor(int color) {
    }
}
