/*
 * Shows a favorites screen as a ViewPager whose pages are the fragments in mFragments, with titles
 * taken from a string array resource. initView attaches the adapter, which reads mFragments live,
 * and initData adds the goods-favorites fragment, hands the pager to the sliding tab layout and
 * then hides that tab layout. The plain finish() does nothing, so the back key and the arrow view
 * both close the screen through super.finish().
 */
package com.privarix.ui.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.privarix.R;
import com.privarix.base.BaseMvpActivity;
import com.privarix.library.widget.tablayout.SlidingTabLayout;
import com.privarix.ui.fragment.product.WjbMyGoodsFavoritesFragement;
import com.privarix.ui.fragment.store.WjbMyBussFavoritesFragement;

import java.util.ArrayList;

public class WjbMyFavoritesActivity extends
		BaseMvpActivity implements View.OnClickListener {

	@BindView(R.id.wjb_my_favorites_viewpager)
	ViewPager viewPager;

	@BindView(R.id.wjb_my_favorites_tab)
	SlidingTabLayout slidingTabLayout;

	private String[] mTitles;

	private CustomerPagerAdapter mPagerAdapter;
	private ArrayList<Fragment> mFragments = new ArrayList<>();

	@Override
	protected void initView(final Bundle savedInstanceState) {
		// getPageTitle indexes this array by page position, so it needs at least as many titles as
		// there are fragments in mFragments.
		mTitles = getResources().getStringArray(R.array.favorites_title);
		mPagerAdapter = new CustomerPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(mPagerAdapter);
		// Keeps up to two pages on each side of the current one alive instead of recreating them
		// when the user swipes.
		viewPager.setOffscreenPageLimit(2);
		arrowBack.setOnClickListener(this);
	}

	// Intentionally does nothing; the activity closes via super.finish()
	@Override
	public void finish() {
	}

	/**
	 * The page count and the pages both come straight from mFragments, so changing that list
	 * changes what the adapter reports.
	 */
	public class CustomerPagerAdapter extends FragmentPagerAdapter {

		CustomerPagerAdapter(FragmentManager fm) {
			super(fm);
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
			// POSITION_NONE makes the ViewPager treat every page as changed whenever
			// notifyDataSetChanged is called, so it recreates all pages.
			return POSITION_NONE;
		}
	}

	@BindView(R.id.wjb_my_favorites_arrow)
	LinearLayout arrowBack;

	private WjbMyGoodsFavoritesFragement goodsFragement;
	private WjbMyBussFavoritesFragement bussFragement;

	@Override
	protected int initLayout() {
		return R.layout.wjb_my_favorites;
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Only the first key-down of the back key closes the screen; auto-repeat events from
		// holding the key have a repeat count above 0 and are skipped. The method always returns
		// false, so it never reports a key as handled.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			super.finish();
		}
		return false;
	}

	@Override
	public void onClick(final View v) {
		// This listener is set only on arrowBack, so every click it receives closes the screen.
		super.finish();
	}

	@Override
	public void initData() {
		super.initData();
		goodsFragement = new WjbMyGoodsFavoritesFragement();
		mFragments.add(goodsFragement);
		// mTitles is read here, so initView must already have loaded it before this call.
		slidingTabLayout.setViewPager(viewPager, mTitles, this, mFragments);
		slidingTabLayout.setVisibility(View.GONE);
	}
}
