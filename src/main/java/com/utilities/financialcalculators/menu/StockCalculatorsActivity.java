/*
 * Opens a one-page screen for the stock calculator menu. It hides the inherited tab bar, adds a
 * single tab, and gives the inherited pager an adapter built with a new StockCalculatorsFragment.
 */
package com.utilities.financialcalculators.menu;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;
import common.ui.pager.adapter.TabPagerAdapter;

public class StockCalculatorsActivity extends CustomActivity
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

		// getTabCount returns 1 here, because the tab was added just before; the adapter gets that
		// count and the fragment.
		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), this.tabLayout.getTabCount(), new StockCalculatorsFragment());
		viewPager.setAdapter(adapter);
		// Matches the hidden tab selection to pager page changes.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));

	}

}
