// Stand-in for MPAndroidChart 3.1's LineData, written for this app. It keeps data only: the
// line data sets in the order given.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
