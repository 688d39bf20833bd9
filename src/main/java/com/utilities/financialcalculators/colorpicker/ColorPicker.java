/*
 * Holds only the listener interface through which a color picker reports the chosen color.
 */
package com.utilities.financialcalculators.colorpicker;

/**
 * Callbacks of the color picker.
 */
public class ColorPicker {
    public interface OnColorSelectedListener {
        /**
         * Called with the picked color, an ARGB int.
         */
        void onColorSelected(int color);
    }
}
