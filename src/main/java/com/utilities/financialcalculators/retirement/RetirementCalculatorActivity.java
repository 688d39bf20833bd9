package com.utilities.financialcalculators.retirement;

import android.os.Bundle;
import android.view.View;

import app.ui.pager.adapters.TabPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;

public class RetirementCalculatorActivity extends CustomActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tab strip is hidden because this screen shows only one page.
        tabLayout.setVisibility(View.GONE);
        tabLayout.c(tabLayout.newTab().o("Main"));
        // The page count is read from the tab layout, so the tab must be built first.
        final TabPagerAdapter adapter = new TabPagerAdapter
                (q(), tabLayout.getTabCount(), new RetirementCalculatorFragment());
        viewPager.setAdapter(adapter);
        viewPager.c(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
