/*
 * Supplies pages to a ViewPager. getCount reports the tab count given at construction, and getItem
 * returns the one stored fragment for every position, which fits a count of 1.
 * FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position, the tag
 * Screens.page searches for.
 */
package common.ui.pager.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager adapter of the one-screen calculators: every page is the fragment it was given, and the
 * page count is the tab count the activity passes.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final int tabCount;
    private final Fragment page;

    public TabPagerAdapter(FragmentManager fm, int tabCount, Fragment page) {
        super(fm);
        this.tabCount = tabCount;
        this.page = page;
    }

    @Override
    public Fragment getItem(int position) {
        return page;
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
