/*
 * Supplies the four pages of the loan calculator to a view pager, creating a new input, payment,
 * table or chart fragment for each position it is asked for; the caller fixes the page count.
 */
package com.utilities.financialcalculators.loan;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class LoanPagerAdapter extends FragmentPagerAdapter {

    private LoanInputFragment firstPage;
    private LoanPaymentFragment secondPage;
    private LoanTableFragment thirdPage;
    private LoanChartFragment fourthPage;
    int pageCount;

    public LoanPagerAdapter(FragmentManager fm, int pCount) {
        super(fm);
        pageCount = pCount;
    }


    @Override
    public int getCount() {
        return pageCount;
    }

    /**
     * Returning POSITION_NONE tells the pager that no existing page keeps its place, so a data-set
     * change makes it remove and re-add every page.
     */
    @Override
    public int getItemPosition(Object object){
        return POSITION_NONE;
    }


    @Override
    public Fragment getItem (int position) {

        // Positions 0 to 3 map to the four pages; any other position falls through to null, so the
        // count passed in should not exceed four.
        switch (position) {
            case 0:
                firstPage = new LoanInputFragment();
                return firstPage;

            case 1:
                secondPage = new LoanPaymentFragment();
                return secondPage;

            case 2:
                thirdPage = new LoanTableFragment();
                return thirdPage;

            case 3:
                fourthPage = new LoanChartFragment();
                return fourthPage;

        }

        return null;
    }
}
