/*
 * Main calculator screen. It reuses CustomActivity's toolbar, drawer and theming and shows a
 * single FinancialCalculatorMenuFragment page in the pager.
 */
package com.utilities.financialcalculators.activities;

import android.os.Bundle;
import android.view.View;

import common.ui.pager.adapter.TabPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class FinancialCalculatorActivity extends CustomActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which assigns tabLayout and viewPager. The single "Main" tab
        // stays hidden and gives the adapter a count of one.
        tabLayout.setVisibility(View.GONE);
        tabLayout.addTab(tabLayout.newTab().setText("Main"));
        TabPagerAdapter adapter = new TabPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount(), new FinancialCalculatorMenuFragment());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

}
