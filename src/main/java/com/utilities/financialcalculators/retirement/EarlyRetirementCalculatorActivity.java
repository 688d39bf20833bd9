/*
 * Sets up the early retirement screen: the inherited pager gets an adapter whose only page is an
 * EarlyRetirementFragment, and the inherited tab strip is hidden.
 */
package com.utilities.financialcalculators.retirement;

import android.os.Bundle;
import android.view.View;

import common.ui.pager.adapter.TabPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;

public class EarlyRetirementCalculatorActivity extends CustomActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabLayout.setVisibility(View.GONE);
        // The tab must exist before getTabCount is read, so the adapter below is built with a
        // count of one.
        tabLayout.addTab(tabLayout.newTab().setText("Main"));
        final TabPagerAdapter adapter = new TabPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount(), new EarlyRetirementFragment());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
