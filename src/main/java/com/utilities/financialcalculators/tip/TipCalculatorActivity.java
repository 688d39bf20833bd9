/*
 * Shows the tip calculator as the single page of the inherited view pager. One tab named "Main" is
 * added to the inherited tab layout, which stays hidden. A pager adapter is built over one
 * TipCalculatorFragment, and the pager's page changes are passed back to that tab layout.
 */
package com.utilities.financialcalculators.tip;

import android.os.Bundle;
import android.view.View;

import common.ui.pager.adapter.TabPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;

import java.util.Calendar;

public class TipCalculatorActivity extends CustomActivity {

    public void logCurrentTime() {
        Calendar c = Calendar.getInstance();
        c.getTime();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logCurrentTime();
        this.tabLayout.setVisibility(View.GONE);
        TabLayout.Tab firstTab = this.tabLayout.newTab();
        firstTab.setText("Main");
        this.tabLayout.addTab(firstTab);

        // The tab count is read after the single tab is added, so the adapter gets a count of 1
        // for its one fragment.
        final TabPagerAdapter adapter = new TabPagerAdapter(this.getSupportFragmentManager(), this.tabLayout.getTabCount(),
                new TipCalculatorFragment());
        this.viewPager.setAdapter(adapter);
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
    }
}
