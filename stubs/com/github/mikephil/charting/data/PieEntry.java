// Stand-in for MPAndroidChart 3.1's PieEntry, written for this app. It keeps data only: a slice
// value (held as the entry's y) and its label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
