/*
 * Opens the discount calculator as a single page. It adds one hidden tab, hands a TabPagerAdapter
 * holding one DiscountCalculatorFragment to the pager, and links the pager back to the tab strip.
 * All of it runs after super.onCreate and relies on tabLayout and viewPager being ready by then.
 */
package com.utilities.financialcalculators.financial;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;
import common.ui.pager.adapter.TabPagerAdapter;

public class DiscountCalculatorActivity extends CustomActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab strip is hidden, but the tab is still added first, because
        // tabLayout.getTabCount() is read when the adapter is built.
        tabLayout.setVisibility(View.GONE);

        // Create the tab and add it to the layout
        TabLayout.Tab main = tabLayout.newTab();
        main.setText("Main");
        tabLayout.addTab(main);

        // Create pager adapter and setup pager
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), new DiscountCalculatorFragment());
        // With a tab count of 1 the pager has one page, position 0, so there is nothing to swipe
        // to.
        viewPager.setAdapter(adapter);
        // Keeps tab selection following the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    }
}
