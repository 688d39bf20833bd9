// Stand-in for MPAndroidChart 3.1's LineChart, written for this app. It draws nothing: it keeps
// the data and the axes it is given and ignores animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Returns at once; the library animates the x axis.
     */
    public void animateX(int durationMillis) {
    }

    /**
     * Empty; the library recomputes offsets here.
     */
    public void notifyDataSetChanged() {
    }
}
