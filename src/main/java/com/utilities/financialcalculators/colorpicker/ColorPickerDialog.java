/*
 * A dialog fragment that lays out color swatches in a grid and reports the tapped color to its
 * listener. initialize must be called before the dialog is shown, because onCreateDialog reads the
 * colors, columns, count and selection from the arguments it sets. The listener is kept in a plain
 * field, not in the arguments; with no listener, a tap only dismisses the dialog.
 */
package com.utilities.financialcalculators.colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * A grid of color swatches, the selected one marked. A tap reports the swatch's color to the
 * listener and dismisses the dialog.
 */
public class ColorPickerDialog extends DialogFragment {
    private static final String KEY_TITLE_ID = "title_id";
    private static final String KEY_COLORS = "colors";
    private static final String KEY_SELECTED_COLOR = "selected_color";
    private static final String KEY_COLUMNS = "columns";
    private static final String KEY_SIZE = "size";

    private ColorPicker.OnColorSelectedListener listener;

    /**
     * Shows the first size colors, columns to a row, with selectedColor marked.
     */
    public void initialize(int titleResId, int[] colors, int selectedColor, int columns, int size) {
        Bundle args = new Bundle();
        args.putInt(KEY_TITLE_ID, titleResId);
        args.putIntArray(KEY_COLORS, colors);
        args.putInt(KEY_SELECTED_COLOR, selectedColor);
        args.putInt(KEY_COLUMNS, columns);
        args.putInt(KEY_SIZE, size);
        setArguments(args);
    }

    public void setOnColorSelectedListener(ColorPicker.OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        int[] colors = args.getIntArray(KEY_COLORS);
        int selectedColor = args.getInt(KEY_SELECTED_COLOR);
        // Each swatch is 48 dp square, converted to pixels, so a screen with density 2.0 gets 96
        // px. This local is unrelated to the size argument of initialize, which caps the swatch
        // count below.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        GridLayout grid = new GridLayout(getActivity());
        grid.setColumnCount(args.getInt(KEY_COLUMNS));
        // Shows min(size argument, colors.length) swatches, so a size larger than the array cannot
        // read past its end. For example, 10 colors with a size of 8 shows the first 8.
        for (int i = 0; i < Math.min(args.getInt(KEY_SIZE), colors.length); i++) {
            final int color = colors[i];
            TextView swatch = new TextView(getActivity());
            swatch.setBackgroundColor(color);
            swatch.setGravity(android.view.Gravity.CENTER);
            // The selected swatch is marked with a check in black, readable on these light colors.
            swatch.setText((color | 0xFF000000) == (selectedColor | 0xFF000000) ? "\u2713" : "");
            swatch.setTextColor(Color.BLACK);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            // These margins are raw pixels, unlike the density-scaled swatch size.
            params.setMargins(4, 4, 4, 4);
            swatch.setLayoutParams(params);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onColorSelected(color);
                    }
                    dismiss();
                }
            });
            grid.addView(swatch);
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getInt(KEY_TITLE_ID))
                .setView(grid)
                .create();
    }
}
