/*
 * Shows APYCalculatorFragment as the only page of a view pager whose tab bar is hidden.
 */
package com.utilities.financialcalculators.investment;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;
import common.ui.pager.adapter.TabPagerAdapter;

public class APYCalculatorActivity extends CustomActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabLayout.setVisibility(View.GONE);

        tabLayout.addTab(tabLayout.newTab().setText("Main"));

        // tabLayout and viewPager are inherited from CustomActivity and used only after
        // super.onCreate. The adapter receives the tab count, one here, and the single fragment.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount(), new APYCalculatorFragment());

        viewPager.setAdapter(adapter);
        // Keeps the hidden tab's selection in step with the pager's current page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
