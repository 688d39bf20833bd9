/*
 * Opens a one-page screen for the credit card calculator menu. It hides the inherited tab bar,
 * adds one tab, and attaches an adapter holding a new CreditCardCalculatorsFragment to the
 * inherited pager.
 */
package com.utilities.financialcalculators.menu;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;
import common.ui.pager.adapter.TabPagerAdapter;

public class CreditCardCalculatorsActivity extends CustomActivity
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

		// getTabCount reads 1 only because the tab was added just above; the adapter receives that
		// count and the fragment.
		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), this.tabLayout.getTabCount(), new CreditCardCalculatorsFragment());
		viewPager.setAdapter(adapter);
		// Syncs pager page changes to the hidden tab layout.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));

	}

}
