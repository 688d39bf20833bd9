/*
 * Single-fragment screen whose createFragment returns a new FeedbackFragment.
 */
package com.utilities.financialcalculators.activities;

import androidx.fragment.app.Fragment;

public class FeedbackActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new FeedbackFragment();
    }
}
