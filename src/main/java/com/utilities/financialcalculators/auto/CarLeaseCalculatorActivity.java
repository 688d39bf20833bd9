/*
 * Hosts CarLeaseFragment as the only page of a pager, reusing CustomActivity's tab and pager
 * layout with the tab bar hidden.
 */
package com.utilities.financialcalculators.auto;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;

import common.ui.pager.adapter.TabPagerAdapter;

public class CarLeaseCalculatorActivity extends CustomActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tab is hidden but still added, since the adapter's page count comes from
        // getTabCount, which is 1 here.
        tabLayout.setVisibility(View.GONE);
        tabLayout.addTab(tabLayout.newTab().setText("Main"));

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), new CarLeaseFragment());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    }
}
