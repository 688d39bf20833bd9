/*
 * Supplies the pages of the auto loan screen to a FragmentPagerAdapter: input, payment,
 * amortization table and chart, in that order. The caller sets the page count, and each getItem
 * call builds a new fragment for its position and keeps it in the matching field.
 */
package com.utilities.financialcalculators.auto;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class AutoLoanPagerAdapter extends FragmentPagerAdapter {
    /**
     * Page count reported to the pager, set once by the constructor; only positions 0 to 3 have a
     * fragment behind them.
     */
    int pageCount;
    private AutoLoanInputFragment firstFragment;
    private LoanPaymentFragment secondFragment;
    private AutoLoanTableFragment thirdFragment;
    private LoanChartFragment fourthFragment;

    public AutoLoanPagerAdapter(FragmentManager fm,
                                int page_count) {
        super(fm);
        pageCount = page_count;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    /**
     * Always return POSITION_NONE so that the pager recreates its
     * fragments whenever the data set changes.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int i) {
        // A position outside 0 to 3 falls through to return null, so a page count above 4 leaves
        // the extra pages with no fragment.
        switch (i) {
            case 0:
                firstFragment = new AutoLoanInputFragment();
                return firstFragment;
            case 1:
                secondFragment = new LoanPaymentFragment();
                return secondFragment;
            case 2:
                thirdFragment = new AutoLoanTableFragment();
                return thirdFragment;
            case 3:
                fourthFragment = new LoanChartFragment();
                return fourthFragment;
        }
        return null;
    }

}
