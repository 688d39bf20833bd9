// Stand-in for MPAndroidChart 3.1's PercentFormatter, written for this app. It is a type only and
// formats nothing, since nothing is drawn.
package com.github.mikephil.charting.formatter;

public class PercentFormatter extends ValueFormatter {
}
