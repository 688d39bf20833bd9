/*
 * Hosts PaybackPeriodFragment as the only page of the inherited view pager, behind a hidden tab
 * strip that holds a single tab.
 */
package com.utilities.financialcalculators.accounting;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;
import common.ui.pager.adapter.TabPagerAdapter;

public class PaybackPeriodCalculatorActivity extends CustomActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // tabLayout and viewPager are inherited and are touched only after super.onCreate. With
        // one page, the strip offers no choice, so it is hidden.
        tabLayout.setVisibility(View.GONE);

        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText("Main");
        tabLayout.addTab(tab);

        // getTabCount() is read after addTab, so the count given to the adapter includes the Main
        // tab.
        TabPagerAdapter adapter = new TabPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount(), new PaybackPeriodFragment());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
