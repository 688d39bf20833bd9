/*
 * Hosts InventoryTurnoverFragment as the single page of the tab layout and view pager inherited
 * from CustomActivity. Both must be set once super.onCreate has returned.
 */
package com.utilities.financialcalculators.accounting;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;
import common.ui.pager.adapter.TabPagerAdapter;

public class InventoryTurnoverCalculatorActivity extends CustomActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only one page exists, so the strip is hidden; the tab is still added because the adapter
        // takes its count from getTabCount().
        tabLayout.setVisibility(View.GONE);

        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText("Main");
        tabLayout.addTab(tab);

        // Must come after addTab, so getTabCount() passes 1 here.
        TabPagerAdapter adapter = new TabPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount(), new InventoryTurnoverFragment());
        viewPager.setAdapter(adapter);
        // Keeps the hidden strip's selected tab in step with the pager. With only one page this
        // changes nothing on screen.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
