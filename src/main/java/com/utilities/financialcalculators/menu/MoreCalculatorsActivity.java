/*
 * Opens a one-page screen for the "more calculators" menu. The inherited tab bar is hidden, one
 * tab is added, and the inherited pager gets an adapter wrapping a new MoreCalculatorsFragment.
 */
package com.utilities.financialcalculators.menu;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;
import common.ui.pager.adapter.TabPagerAdapter;

public class MoreCalculatorsActivity extends CustomActivity
{
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.tabLayout.setVisibility(View.GONE);

    	// Add Main Tab
		String titleMain = "Main";
		TabLayout.Tab tabMain = this.tabLayout.newTab();
		tabMain.setText(titleMain);
		this.tabLayout.addTab(tabMain);

		// The tab count passed here is 1, because the single tab was added above; adding it after
		// this line would pass 0.
		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), this.tabLayout.getTabCount(), new MoreCalculatorsFragment());
		viewPager.setAdapter(adapter);
		// Ties pager page changes to the hidden tab layout's selection.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));

	}

}
