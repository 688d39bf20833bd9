/*
 * A dialog fragment that edits one numeric value and reports it back to the fragment set as its
 * target. newInstance stores which value is edited and its current amount in the arguments, which
 * survive recreation. onCreateDialog reads them to prefill the field, and OK passes the text to
 * sendResult, which parses it and calls the target directly.
 */
package calculator.common.ui.components;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.math.BigDecimal;

/**
 * Asks for one number, starting from the current value. OK hands it to the target fragment's
 * onActivityResult with RESULT_OK, together with the code of the value it edits; Cancel sends
 * nothing.
 */
public class LoanInputDialog extends DialogFragment {
    public static final String EXTRA_AMOUNT = "LoanCalculator.AMOUNT";
    public static final String EXTRA_WHICH_VALUE = "LoanCalculator.WHICHVALUE";
    private static final String ARG_WHICH_VALUE = "whichValue";
    private static final String ARG_CURRENT_VALUE = "currentValue";

    public static LoanInputDialog newInstance(int whichValue, double currentValue) {
        Bundle args = new Bundle();
        args.putInt(ARG_WHICH_VALUE, whichValue);
        args.putDouble(ARG_CURRENT_VALUE, currentValue);
        LoanInputDialog dialog = new LoanInputDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText input = new EditText(getActivity());
        // The signed flag is not set, so the number keyboard offers no minus sign.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Prints the value without a trailing ".0" or an exponent: 1500.0 shows as "1500" and
        // 1.0E7 as "10000000".
        input.setText(BigDecimal.valueOf(getArguments().getDouble(ARG_CURRENT_VALUE)).stripTrailingZeros().toPlainString());
        // With everything selected, the first key replaces the old value instead of appending to
        // it.
        input.setSelectAllOnFocus(true);
        return new AlertDialog.Builder(getActivity())
                .setView(input)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendResult(input.getText().toString());
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }

    private void sendResult(String text) {
        Fragment target = getTargetFragment();
        double amount;
        try {
            // Text that is empty or not a number sends no result, the same as Cancel.
            amount = Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (target == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_AMOUNT, amount);
        intent.putExtra(EXTRA_WHICH_VALUE, getArguments().getInt(ARG_WHICH_VALUE));
        // The request code is the one given with setTargetFragment, which lets the target tell
        // this result apart from other dialogs' results.
        target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
    }
}
