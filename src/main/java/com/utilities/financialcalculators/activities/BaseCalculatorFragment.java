package com.utilities.financialcalculators.activities;

import androidx.fragment.app.Fragment;

/**
 * Common superclass of the calculator screens' fragments.
 */
public class BaseCalculatorFragment extends Fragment {
}
