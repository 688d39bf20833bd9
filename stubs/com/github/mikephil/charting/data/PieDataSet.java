// Stand-in for MPAndroidChart 3.1's PieDataSet, written for this app. It keeps data only: the
// slices; slice styling is accepted and ignored.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /**
     * Dropped; the library stores it in pixels.
     */
    public void setSliceSpace(float spaceDp) {
    }

    public void setSelectionShift(float shiftDp) {
    }
}
