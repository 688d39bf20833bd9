// Stand-in for MPAndroidChart 3.1's PieChart, written for this app. It draws nothing: it keeps
// the data and the percent setting it is given and ignores the styling calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setEntryLabelColor(int color) {
    }

    public void setEntryLabelTextSize(float size) {
    }

    /**
     * No animation; the library animates the y values.
     */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
    }

    /**
     * Ignored; the library marks these slices and redraws.
     */
    public void highlightValues(Highlight[] highlights) {
    }
}
