/*
 * Supplies the two pages of the BMI screen. Position 0 is a new calculator fragment and position 1
 * is a new table fragment. The page count is fixed by the constructor argument. Reporting
 * POSITION_NONE tells the pager, on a data-set change, that no page keeps its position.
 */
package com.utilities.financialcalculators.bmi;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class BmiPagerAdapter extends FragmentPagerAdapter {
    /**
     * The activity passes the tab count, so pages and tabs stay equal in number.
     */
    int tabCount;

    private BmiCalculatorFragment bmiFragment;
    private BmiTableFragment tableFragment;

    public BmiPagerAdapter(FragmentManager f, int tabCount) {
        super(f);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                bmiFragment = new BmiCalculatorFragment();
                return bmiFragment;
            case 1:
                tableFragment = new BmiTableFragment();
                return tableFragment;
            default:
                // Positions above 1 have no page. With the activity's two tabs, this case is never
                // reached.
                return null;
        }
    }
    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
