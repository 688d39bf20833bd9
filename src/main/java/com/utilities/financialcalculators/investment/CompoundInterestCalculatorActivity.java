/*
 * Shows CompoundInterestCalculatorFragment as the single page of a view pager, with its tab layout
 * hidden.
 */
package com.utilities.financialcalculators.investment;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;
import common.ui.pager.adapter.TabPagerAdapter;

public class CompoundInterestCalculatorActivity extends CustomActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabLayout.setVisibility(View.GONE);

        tabLayout.addTab(tabLayout.newTab().setText("Main"));

        // tabLayout and viewPager belong to CustomActivity and are used only after super.onCreate
        // returns. The adapter takes the tab count, one, and the single fragment it shows.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount(), new CompoundInterestCalculatorFragment());

        viewPager.setAdapter(adapter);
        // Mirrors pager page changes onto the hidden tab selection.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
