/*
 * Shows a TimeValueOfMoneyFragment as the only page of a view pager whose tab layout is hidden.
 */
package com.utilities.financialcalculators.investment;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;
import common.ui.pager.adapter.TabPagerAdapter;

public class TimeValueOfMoneyCalculatorActivity extends CustomActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabLayout.setVisibility(View.GONE);

        tabLayout.addTab(tabLayout.newTab().setText("Main"));

        // tabLayout and viewPager belong to CustomActivity and are used after super.onCreate
        // returns. The adapter is built from the single tab's count and the one
        // TimeValueOfMoneyFragment it displays.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount(), new TimeValueOfMoneyFragment());

        viewPager.setAdapter(adapter);
        // Keeps the hidden tab's selected state matching the pager's current page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
