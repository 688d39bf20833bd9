// Stand-in for MPAndroidChart 3.1's PieData, written for this app. It keeps data only: its one
// pie data set.
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }
}
