/*
 * Shows search results for the query passed in the intent under "searchStr", in a ViewPager fed
 * from mFragments. initView wires the clear button, the Enter-key listener and the adapter.
 * initData puts the query in the search field, saves it as LAST_SEARCH, builds the goods fragment
 * from it and attaches the tab strip. Pressing Enter with non-blank text pushes the query to the
 * front of the SEARCH_LOCAL history, saves it as LAST_SEARCH, then calls the goods fragment's
 * onResume directly.
 */
package com.privarix.ui.activity.system;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.privarix.R;
import com.privarix.base.BaseActivity;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.tablayout.SlidingTabLayout;
import com.privarix.ui.fragment.product.WjbHomeSearchGoodsFragment;
import com.privarix.ui.fragment.store.WjbHomeSearchBusinessFragment;
import com.privarix.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页面
 */
public class WjbHomeSearchResultActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.wjb_home_search_tab)
    SlidingTabLayout wjbHomeSearchTab;
    @BindView(R.id.wjb_home_search_viewpager)
    ViewPager wjbHomeSearchViewpager;
    @BindView(R.id.wjb_search_text)
    TextView wjbSearchText;
    @BindView(R.id.wjb_clean)
    TextView wjbClean;

    /**
     * The adapter, the tab strip and initData share mFragments. getPageTitle indexes mTitles by
     * position, so search_title needs at least as many entries as there are fragments.
     */
    private CustomerPagerAdapter mPagerAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;
    private WjbHomeSearchGoodsFragment wjbHomeSearchGoodsFragment;
    private WjbHomeSearchBusinessFragment wjbHomeSearchBusinessFragment;


    @Override
    protected int initLayout() {
        return R.layout.wjb_activity_home_search_result;
    }

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        setTheme(R.style.AppTheme);
        // The loading dialog opened before the layout is set is closed at the end of initView.
        showDialogLoading(R.string.loading);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbClean.setOnClickListener(this);

        wjbSearchText.setOnKeyListener(searchListener);
        mTitles = getResources().getStringArray(R.array.search_title);
        mPagerAdapter = new WjbHomeSearchResultActivity.CustomerPagerAdapter(getSupportFragmentManager());
        wjbHomeSearchViewpager.setAdapter(mPagerAdapter);
        // Keeps up to two pages on each side of the current one alive instead of destroying them
        // when off screen.
        wjbHomeSearchViewpager.setOffscreenPageLimit(2);

        hideDialogLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        String searchStr = getIntent().getStringExtra("searchStr");
        wjbSearchText.setText(searchStr);
        SharedPrefUtil.putValue(WjbHomeSearchResultActivity.this, "LAST_SEARCH", searchStr);
        Bundle bundle = new Bundle();
        bundle.putString("searchStr", searchStr);
        wjbHomeSearchGoodsFragment = WjbHomeSearchGoodsFragment.newInstance(bundle);
        mFragments.add(wjbHomeSearchGoodsFragment);
        wjbHomeSearchTab.setViewPager(wjbHomeSearchViewpager, mTitles, this, mFragments);
        // Only the goods fragment is added here, and the tab strip is hidden.
        wjbHomeSearchTab.setVisibility(View.GONE);
    }

    /**
     * 结束本activity
     */
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wjb_clean) {
            try {
                // Any exception while hiding the keyboard is swallowed, so finish still runs.
                hidePhoneInput();
            } catch (Exception e) {

            }
            finish();
        }
    }

    /**
     * 手机软键盘监听
     */
    private View.OnKeyListener searchListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-up of Enter triggers a search; returning false below leaves the event
            // unconsumed, so the view still handles it.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                if (WjbStringUtils.isEmpty(wjbSearchText.getText().toString().trim())) {
                    ToastUtils.showShortToast(getActivity(), "请输入搜索内容");
                } else {
                    try {
                        hidePhoneInput();
                    } catch (Exception e) {

                    }
                    showDialogLoading(R.string.loading);
                    //搜索本地存储
                    saveLocalSearch(wjbSearchText.getText().toString().trim());
                    SharedPrefUtil.putValue(getActivity(), "LAST_SEARCH", wjbSearchText.getText().toString().trim());
                    wjbHomeSearchGoodsFragment.onResume();
                    hideDialogLoading();
                }

            }
            return false;
        }
    };

    /**
     * @description 搜索本地存储方法
     */
    public void saveLocalSearch(String str) {
        List<String> searchLocal = new ArrayList<>();
        // Stored history is reused only when present; otherwise a new empty list is started.
        Object searchLocalObj = SharedPrefUtil.getObject(WjbHomeSearchResultActivity.this, "SEARCH_LOCAL");
        if (WjbStringUtils.isNotNull(searchLocalObj)) {
            searchLocal = (List<String>) searchLocalObj;
        }
        // Removing the old entry and inserting at index 0 moves a repeated query to the front. For
        // example, ["a","b","c"] with "b" becomes ["a","c"] and then ["b","a","c"]. The list is
        // not trimmed, so it grows by one for each new query.
        int i = searchLocal.indexOf(str);
        if (i >= 0) {
            searchLocal.remove(searchLocal.indexOf(str));
        }
        searchLocal.add(0, str);
        SharedPrefUtil.putObject(WjbHomeSearchResultActivity.this, "SEARCH_LOCAL", searchLocal);
    }

    /**
     * Serves pages straight from mFragments, with titles from mTitles.
     */
    public class CustomerPagerAdapter extends FragmentPagerAdapter {
        CustomerPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page count as changed, so notifyDataSetChanged rebuilds
            // them all instead of keeping their cached positions.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
