/*
 * Sets up the salary calculator the same way as the other one-page calculators: one hidden tab, a
 * TabPagerAdapter wrapping a new SalaryCalculatorFragment, and the pager wired back to the tab
 * strip.
 */
package com.utilities.financialcalculators.financial;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;
import common.ui.pager.adapter.TabPagerAdapter;

/**
 * Hosts the salary calculator as the only page of the pager, so the tab strip is hidden.
 */
public class SalaryCalculatorActivity extends CustomActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab is added before the adapter is built, because tabLayout.getTabCount() is read
        // there.
        tabLayout.setVisibility(View.GONE);
        TabLayout.Tab main = tabLayout.newTab();
        main.setText("Main");
        tabLayout.addTab(main);

        // A new SalaryCalculatorFragment is made on every onCreate. After recreation the fragment
        // manager may already hold a restored page under the pager's tag, and then
        // FragmentPagerAdapter does not ask for this one.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), new SalaryCalculatorFragment());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
