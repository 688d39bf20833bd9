/*
 * Opens a one-page screen for the retirement calculator menu. It hides the inherited tab bar, adds
 * one tab, and sets an adapter holding a new RetirementCalculatorsFragment on the inherited pager.
 */
package com.utilities.financialcalculators.menu;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;
import common.ui.pager.adapter.TabPagerAdapter;

public class RetirementCalculatorsActivity extends CustomActivity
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

		// The order matters: the tab is added first, so getTabCount gives 1 when the adapter is
		// built around the fragment.
		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), this.tabLayout.getTabCount(), new RetirementCalculatorsFragment());
		viewPager.setAdapter(adapter);
		// Keeps the hidden tab selection in step with the pager.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));

	}

}
