/*
 * Shows AnnuityCalculatorFragment as the single page of a view pager, with the tab bar hidden.
 */
package com.utilities.financialcalculators.investment;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;
import common.ui.pager.adapter.TabPagerAdapter;

public class AnnuityCalculatorActivity extends CustomActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabLayout.setVisibility(View.GONE);

        tabLayout.addTab(tabLayout.newTab().setText("Main"));

        // tabLayout and viewPager come from CustomActivity and are touched only after
        // super.onCreate. The adapter gets the tab count, which is one, and the fragment to
        // display.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount(), new AnnuityCalculatorFragment());

        viewPager.setAdapter(adapter);
        // Ties the hidden tab selection to pager page changes.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
