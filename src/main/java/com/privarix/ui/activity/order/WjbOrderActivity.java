/*
 * Shows orders in five tabs, each backed by a fragment with its own status filter: an empty status
 * first, then FOR_PAYMENT, PAY_SUCCESS, SHIPPED and ORDER_FINISH. A loading dialog goes up before
 * the content view is set and comes down at the end of initData, after initView has set the title,
 * back button and pager. initData picks one of two fragment families from a constant, hands the
 * fragments and titles to the sliding tab layout and can jump to a tab named by an intent extra.
 * Opening or re-delivering this activity also asks ActivityManager to finish any
 * WjbConfirmGroupOrderActivity.
 */
package com.privarix.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.frame.contract.order.WjbOrderContract;
import com.privarix.frame.model.order.WjbOrderModel;
import com.privarix.frame.presenter.order.WjbOrderPresenter;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.tablayout.SlidingTabLayout;
import com.privarix.library.widget.tablayout.listener.OnTabSelectListener;
import com.privarix.ui.adapter.common.CustomerPagerAdapter;
import com.privarix.ui.fragment.order.WjbOrderGroupListFragment;
import com.privarix.ui.fragment.order.WjbOrderListFragment;
import com.privarix.utils.ActivityManager;

import java.util.ArrayList;

public class WjbOrderActivity extends BaseMvpActivity<WjbOrderPresenter, WjbOrderModel>
        implements WjbOrderContract.View, View.OnClickListener {

    @BindView(R.id.wjb_back)
    LinearLayout wjbBack;
    @BindView(R.id.wjb_title)
    TextView wjbTitle;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Tab titles from a string array resource; keep its entries in the same order and count as the
     * fragments added in initData.
     */
    private String[] mTitles;
    /**
     * Fragments in tab order, filled only in initData with five entries from one family.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private CustomerPagerAdapter mPagerAdapter;

    /**
     * Both families are built when the activity is created, though initData adds only one of them.
     */
    private WjbOrderGroupListFragment wjbOrderGroupListFragment1 = new WjbOrderGroupListFragment();
    private WjbOrderGroupListFragment wjbOrderGroupListFragment2 = new WjbOrderGroupListFragment();
    private WjbOrderGroupListFragment wjbOrderGroupListFragment3 = new WjbOrderGroupListFragment();
    private WjbOrderGroupListFragment wjbOrderGroupListFragment4 = new WjbOrderGroupListFragment();
    private WjbOrderGroupListFragment wjbOrderGroupListFragment5 = new WjbOrderGroupListFragment();

    private WjbOrderListFragment wjbOrderListFragment1 = new WjbOrderListFragment();
    private WjbOrderListFragment wjbOrderListFragment2 = new WjbOrderListFragment();
    private WjbOrderListFragment wjbOrderListFragment3 = new WjbOrderListFragment();
    private WjbOrderListFragment wjbOrderListFragment4 = new WjbOrderListFragment();
    private WjbOrderListFragment wjbOrderListFragment5 = new WjbOrderListFragment();

    @Override
    protected int initLayout() {
        return R.layout.wjb_order;
    }

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        // The dialog stays up until initData finishes or showErrorMsg hides it.
        showDialogLoading(R.string.loading);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbTitle.setText("我的订单");
        wjbBack.setOnClickListener(this);

        mTitles = getResources().getStringArray(R.array.wjb_order_title);
        mPagerAdapter = new CustomerPagerAdapter(getSupportFragmentManager());
        // The adapter is attached here, before initData builds mFragments.
        viewPager.setAdapter(mPagerAdapter);
        viewPager.setOffscreenPageLimit(0);
    }

    @Override
    protected void initData() {
        super.initData();

        // Compared against the literal "N": when PAY_METHOD_CONTROL equals it, plain order list
        // fragments are used, and any other value selects group list fragments.
        if (WjbStringUtils.equals(WjbConstants.PAY_METHOD_CONTROL, "N")){
            // The first tab gets an empty status string instead of one of the four named statuses.
            wjbOrderListFragment1.setOrderListByStatus("");
            wjbOrderListFragment2.setOrderListByStatus(WjbConstants.FOR_PAYMENT);
            wjbOrderListFragment3.setOrderListByStatus(WjbConstants.PAY_SUCCESS);
            wjbOrderListFragment4.setOrderListByStatus(WjbConstants.SHIPPED);
            wjbOrderListFragment5.setOrderListByStatus(WjbConstants.ORDER_FINISH);

            mFragments.add(wjbOrderListFragment1);
            mFragments.add(wjbOrderListFragment2);
            mFragments.add(wjbOrderListFragment3);
            mFragments.add(wjbOrderListFragment4);
            mFragments.add(wjbOrderListFragment5);
        } else {
            wjbOrderGroupListFragment1.setOrderListByStatus("");
            wjbOrderGroupListFragment2.setOrderListByStatus(WjbConstants.FOR_PAYMENT);
            wjbOrderGroupListFragment3.setOrderListByStatus(WjbConstants.PAY_SUCCESS);
            wjbOrderGroupListFragment4.setOrderListByStatus(WjbConstants.SHIPPED);
            wjbOrderGroupListFragment5.setOrderListByStatus(WjbConstants.ORDER_FINISH);

            mFragments.add(wjbOrderGroupListFragment1);
            mFragments.add(wjbOrderGroupListFragment2);
            mFragments.add(wjbOrderGroupListFragment3);
            mFragments.add(wjbOrderGroupListFragment4);
            mFragments.add(wjbOrderGroupListFragment5);
        }
        tabLayout.setViewPager(viewPager, mTitles, WjbOrderActivity.this, mFragments);

        // Optional extra that selects the starting tab; when it is absent or empty, the tab layout
        // keeps its default tab.
        String orderStatus = getIntent().getStringExtra("orderStatus");
        if (WjbStringUtils.isNotEmpty(orderStatus)) {
            // The extra must be the exact name of a WjbConstants.OrderStatus constant, since
            // valueOf throws IllegalArgumentException for any other string and startup would fail.
            // For example, a constant whose getPosition() returns 2 opens the third tab.
            tabLayout.setCurrentTab(WjbConstants.OrderStatus.valueOf(orderStatus).getPosition());
        }
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Calls the fragment's onResume directly, so switching tabs reruns whatever that
                // fragment does when it resumes.
                mFragments.get(position).onResume();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Runs on each fresh start; onNewIntent repeats it for when an existing instance is
        // reused.
        ActivityManager.getInstance().finishActivity(WjbConfirmGroupOrderActivity.class);
        hideDialogLoading();
    }

    /**
     * Runs when an existing instance receives a new intent; the orderStatus extra is not read
     * again, so the selected tab stays as it was.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ActivityManager.getInstance().finishActivity(WjbConfirmGroupOrderActivity.class);
    }

    @Override
    public void showErrorMsg(String errMsg) {
        // Also hides the loading dialog in case the error arrives while it is still showing.
        hideDialogLoading();
        ToastUtils.showShortToast(this, errMsg);
    }

    /**
     * Only the back button is registered with this listener, and it finishes the activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wjb_back:
                finish();
                break;
        }
    }

    private void makeData() {
    }
}
