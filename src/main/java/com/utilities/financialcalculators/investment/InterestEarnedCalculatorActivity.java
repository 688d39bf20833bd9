package com.utilities.financialcalculators.investment;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;
import common.ui.pager.adapter.TabPagerAdapter;

/**
 * Single-screen host for InterestEarnedCalculatorFragment. The tab strip stays hidden, and its tab
 * count is handed to TabPagerAdapter.
 */
public class InterestEarnedCalculatorActivity extends CustomActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabLayout.setVisibility(View.GONE);

        tabLayout.c(tabLayout.newTab().o("Main"));

        TabPagerAdapter adapter = new TabPagerAdapter(q(),
                tabLayout.getTabCount(), new InterestEarnedCalculatorFragment());

        viewPager.setAdapter(adapter);
        viewPager.c(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
