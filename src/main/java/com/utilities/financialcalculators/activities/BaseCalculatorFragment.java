/*
 * Gives calculator fragments one guard for recalculating on every keystroke without crashing on
 * numbers that are only half typed.
 */
package com.utilities.financialcalculators.activities;

import androidx.fragment.app.Fragment;

/**
 * Common superclass of the calculator screens' fragments.
 */
public class BaseCalculatorFragment extends Fragment {

    /**
     * Runs a calculation that parses the fields. While a field holds a number still being typed,
     * such as a lone "." or "-", the calculation stops at that field, and the next key runs it
     * again.
     */
    protected void recalculateIfReadable(Runnable calculation) {
        try {
            // Views the calculation set before the throw keep their new text. Views after that
            // point keep their previous results.
            calculation.run();
        } catch (NumberFormatException e) {
            // The number is not complete yet.
        }
    }
}
