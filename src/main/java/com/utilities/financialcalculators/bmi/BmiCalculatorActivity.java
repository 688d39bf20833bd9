/*
 * Sets up a two-tab BMI screen with a calculator page and a table page. The tab strip and pager
 * come from the parent activity class. The pager gets an adapter sized to the tab count.
 */
package com.utilities.financialcalculators.bmi;

import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;

public class BmiCalculatorActivity extends CustomActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The order of these tabs sets the positions that the adapter maps to pages: 0 for the
        // calculator and 1 for the table.
        tabLayout.addTab(tabLayout.newTab().setText("BMI"));
        tabLayout.addTab(tabLayout.newTab().setText("Table"));

        final BmiPagerAdapter adapter = new BmiPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());

        viewPager.setAdapter(adapter);
        // Swiping the pager moves the selected tab to match the page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    }
}
