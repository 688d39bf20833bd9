// Stand-in for MPAndroidChart 3.1's ValueFormatter, written for this app. It is a type only and
// formats nothing, since nothing is drawn.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
}
