/*
 * Feeds the permissions pager its pages by creating a fresh page fragment for each position, with
 * the page count and tab titles given by the caller.
 */
package com.garvenor.globalsearch.permissions;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    int pageCount;
    List<String> titles;

    public ViewPagerAdapter(FragmentManager fm, int pageCount, List<String> titles) {
        super(fm);
        this.pageCount = pageCount;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int index) {
        // Any index other than 0, 1 or 2 returns null.
        Fragment fragment = null;
        switch (index) {
            case 0:
                fragment = new FragmentPage1();
                break;
            case 1:
                fragment = new FragmentPage2();
                break;
            case 2:
                fragment = new FragmentPage3();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The count comes from the constructor, not from the switch, so a pageCount above 3 asks
        // getItem for positions it has no case for.
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws IndexOutOfBoundsException if titles has fewer entries than pageCount.
        return titles.get(position);
    }
}
