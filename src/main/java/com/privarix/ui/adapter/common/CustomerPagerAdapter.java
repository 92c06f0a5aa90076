package com.privarix.ui.adapter.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 栏目适配器
 * The pager adapter the tabbed screens (orders, comments) set on their ViewPager in initView,
 * before their fragments exist. It has no pages of its own: SlidingTabLayout.setViewPager(viewPager,
 * titles, activity, fragments), called once the fragments are built, replaces it with an adapter
 * over the screen's fragments and titles.
 */
public class CustomerPagerAdapter extends FragmentPagerAdapter {

    public CustomerPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        throw new IndexOutOfBoundsException("CustomerPagerAdapter has no pages: " + position);
    }
}
