/*
 * Shows the user's coupons in three swipeable tabs. The activity creates three coupon fragments up
 * front, gives them the statuses UNUSED, USED and EXPIRED in initData, and keeps them in
 * mFragments. The inner pager adapter reads that list on every call for its page count and pages.
 * Tab titles come from a string array resource, and the back button closes the screen.
 */
package com.privarix.ui.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.privarix.R;
import com.privarix.base.BaseMvpActivity;
import com.privarix.library.widget.tablayout.SlidingTabLayout;
import com.privarix.ui.fragment.user.WjbCouponsFragment;

import java.util.ArrayList;

public class WjbCouponsActivity extends BaseMvpActivity implements View.OnClickListener {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.wjb_back_new)
    LinearLayout wjbBackNew;
    /**
     * Tab titles loaded in initView; the array must hold at least as many entries as mFragments,
     * because getPageTitle indexes it directly.
     */
    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private WjbCouponsPagerAdapter mPagerAdapter;
    private WjbCouponsFragment wjbCouponsFragment1 = new WjbCouponsFragment();
    private WjbCouponsFragment wjbCouponsFragment2 = new WjbCouponsFragment();
    private WjbCouponsFragment wjbCouponsFragment3 = new WjbCouponsFragment();

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_coupons;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPagerAdapter = new WjbCouponsPagerAdapter(getSupportFragmentManager());
        wjbBackNew.setOnClickListener(this);
        mTitles = getResources().getStringArray(R.array.wjb_coupons_title);
        viewPager.setAdapter(mPagerAdapter);
        // ViewPager raises any limit below 1 to 1, so the neighbouring page is still kept alive.
        viewPager.setOffscreenPageLimit(0);
    }

    @Override
    protected void initData() {
        super.initData();
        // The order in mFragments is the tab order: position 0 is unused, 1 is used, 2 is expired.
        wjbCouponsFragment1.setUserCouponsStatus("UNUSED");
        wjbCouponsFragment2.setUserCouponsStatus("USED");
        wjbCouponsFragment3.setUserCouponsStatus("EXPIRED");
        //讲三个Fragment添加到当前队列中
        mFragments.add(wjbCouponsFragment1);
        mFragments.add(wjbCouponsFragment2);
        mFragments.add(wjbCouponsFragment3);
        // Reads mTitles, which is set in initView, so initView has to have run before this.
        tabLayout.setViewPager(viewPager, mTitles, this, mFragments);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wjb_back_new:
                super.finish();
                break;
        }
    }

    //ViewPagerAdapter
    public class WjbCouponsPagerAdapter extends FragmentPagerAdapter {

        WjbCouponsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getCount() {
            // Read live, so the pager sees zero pages until initData has added the fragments.
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes ViewPager treat every page as changed whenever notifyDataSetChanged runs, so
            // each page is detached and attached again rather than kept in place.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
