/*
 * Single-fragment screen whose createFragment returns a new AboutFragment.
 */
package com.utilities.financialcalculators.activities;

import androidx.fragment.app.Fragment;

public class AboutActivity extends SingleFragmentActivity
{
    @Override
    protected Fragment createFragment() {
        return new AboutFragment();
    }
}
