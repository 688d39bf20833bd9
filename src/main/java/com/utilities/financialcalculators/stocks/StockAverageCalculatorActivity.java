/*
 * Shows the stock average calculator as the one page of the pager inherited from CustomActivity: a
 * hidden tab named Main sets the page count for a TabPagerAdapter holding a
 * StockAverageCalculatorFragment, and a listener keeps that tab in step with the pager.
 */
package com.utilities.financialcalculators.stocks;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;

import common.ui.pager.adapter.TabPagerAdapter;

public class StockAverageCalculatorActivity extends CustomActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabLayout.setVisibility(View.GONE);

        TabLayout.Tab mainTab = tabLayout.newTab();
        mainTab.setText("Main");
        // The adapter below reads getTabCount, so this tab has to be added before the adapter is
        // built.
        tabLayout.addTab(mainTab);

        // Creating TabPagerAdapter adapter
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), new StockAverageCalculatorFragment());

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
