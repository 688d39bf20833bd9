// Stand-in for MPAndroidChart 3.1's Highlight, written for this app. It is a type only, since
// nothing is drawn or highlighted.
package com.github.mikephil.charting.highlight;

/**
 * Empty, unlike MPAndroidChart's Highlight, which holds the touched entry's position.
 */
public class Highlight {
}
