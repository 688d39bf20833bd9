/*
 * Opens a one-page screen holding the business calculator menu. It hides the inherited tab bar,
 * adds a single tab, and gives the inherited pager an adapter built around a new
 * BusinessCalculatorsFragment.
 */
package com.utilities.financialcalculators.menu;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;
import common.ui.pager.adapter.TabPagerAdapter;

public class BusinessCalculatorsActivity extends CustomActivity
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

		// The tab must be added before this line, so getTabCount returns 1 here; that count goes
		// to the adapter along with the fragment to show.
		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), this.tabLayout.getTabCount(), new BusinessCalculatorsFragment());
		viewPager.setAdapter(adapter);
		// Keeps the hidden tab layout's selection matched to the pager page.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));

	}

}
