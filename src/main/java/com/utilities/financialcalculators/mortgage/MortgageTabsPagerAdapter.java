/*
 * Serves the pages of the mortgage view pager, with the count set at construction, creating a
 * fresh calculator, payment, table or chart fragment for index 0 to 3 on request.
 */
package com.utilities.financialcalculators.mortgage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MortgageTabsPagerAdapter extends FragmentPagerAdapter {
	
	public MortgageTabsPagerAdapter(FragmentManager fm, int pageCount) {
		super(fm);
		this.pageCount = pageCount;
	}
	int pageCount;
	private MortgageCalculatorFragment firstPage;
	private MortgagePaymentFragment secondPage;
	private MortgageTableFragment thirdPage;
	private MortgageChartFragment fourthPage;


	@Override
	public int getCount() {
		return pageCount;
	}

	/**
	 * Treating every page as removed makes notifyDataSetChanged tear the pages down and ask for
	 * them again.
	 */
	@Override
	public int getItemPosition(Object object) {
	    return POSITION_NONE;
	}
	
	@Override
	public Fragment getItem(int index) {
		switch (index) {
		case 0:
			firstPage = new MortgageCalculatorFragment();
			return firstPage;
		case 1: 
			secondPage = new MortgagePaymentFragment();
			return secondPage;
		case 2:
			thirdPage = new MortgageTableFragment();
			return thirdPage;
		case 3: 
			fourthPage = new MortgageChartFragment();
			return fourthPage;
		}
		// An index beyond 3 falls through the switch and returns null.
		return null;
	}

}
