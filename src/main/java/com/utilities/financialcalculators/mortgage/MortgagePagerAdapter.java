/*
 * Supplies the pages of a view pager whose count is fixed at construction, making a new fragment
 * for index 0 to 3 each time the pager asks for that page.
 */
package com.utilities.financialcalculators.mortgage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MortgagePagerAdapter extends FragmentPagerAdapter {
	
	public MortgagePagerAdapter(FragmentManager fm, int pageCount) {
		super(fm);
		this.pageCount = pageCount;
	}
	int pageCount;
	private AdvancedMortgageFragment firstPage;
	private AdvancedMortgagePaymentFragment secondPage;
	private AmortizationTableFragment thirdPage;
	private AdvancedMortgageChartFragment fourthPage;

	@Override
	public int getCount() {
		return pageCount;
	}

	/**
	 * Reporting every page as gone makes the pager drop its current pages on notifyDataSetChanged
	 * and request them again.
	 */
	@Override
	public int getItemPosition(Object object) {
	    return POSITION_NONE;
	}
	
	@Override
	public Fragment getItem(int index) {
		switch (index) {
		case 0:
			firstPage = new AdvancedMortgageFragment();
			return firstPage;
		case 1: 
			secondPage = new AdvancedMortgagePaymentFragment();
			return secondPage;
		case 2:
			thirdPage = new AmortizationTableFragment();
			return thirdPage;
		case 3: 
			fourthPage = new AdvancedMortgageChartFragment();
			return fourthPage;
		}
		// Any index outside 0 to 3 yields null, so a pageCount above four reaches this line.
		return null;
	}

}
