/*
 * Shows a comment centre with two tabs in a ViewPager, each a WjbProductCommentFragment set to a
 * different comment status. initView sets the title, loads the tab titles from resources and
 * attaches a CustomerPagerAdapter. initData sets each fragment's status, adds both fragments in
 * order, and hands the pager, titles and fragments to the SlidingTabLayout.
 */
package com.privarix.ui.activity.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseActivity;
import com.privarix.library.widget.tablayout.SlidingTabLayout;
import com.privarix.ui.adapter.common.CustomerPagerAdapter;
import com.privarix.ui.fragment.product.WjbProductCommentFragment;

import java.util.ArrayList;

/**
 * 描述：我的评价页面
 */
public class WjbCommentActivity extends BaseActivity {
    @BindView(R.id.wjb_title)
    TextView wjbTitle;  //菜单标题
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout; //菜单
    @BindView(R.id.viewPager)
    ViewPager viewPager;    //切换栏目
    private CustomerPagerAdapter mPagerAdapter; //栏目适配器
    private String[] mTitles;   //栏目标题
    private ArrayList<Fragment> mFragments = new ArrayList<>(); //栏目数组
    /**
     * Both fragments are created with the activity; initData sets their status before adding them
     * to mFragments.
     */
    private WjbProductCommentFragment wjbProductCommentFragment1 = new WjbProductCommentFragment();  //待评论
    private WjbProductCommentFragment wjbProductCommentFragment2 = new WjbProductCommentFragment();  //已评论


    @Override
    protected int initLayout() {
        return R.layout.wjb_common_tab_view_pager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbTitle.setText("评价中心");
        // Titles pair with mFragments by position: index 0 is pending and index 1 is commented.
        mTitles = getResources().getStringArray(R.array.wjb_comment_title); //导入栏目标题
        // The adapter is created without the fragment list; the fragments reach the pager through
        // tabLayout.setViewPager in initData.
        mPagerAdapter = new CustomerPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mPagerAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        wjbProductCommentFragment1.setProductCommentStatus(WjbConstants.NO_COMMENT);
        wjbProductCommentFragment2.setProductCommentStatus(WjbConstants.IS_COMMENT);
        mFragments.add(wjbProductCommentFragment1); //待评论
        mFragments.add(wjbProductCommentFragment2); //已评论
        // Titles and fragments must stay in the same order, or the tabs show the wrong labels.
        tabLayout.setViewPager(viewPager, mTitles, this, mFragments);
    }

    //点击
    @OnClick({R.id.wjb_back})
    public void onClick(View view) {
        // Bound to wjb_back through @OnClick; other ids fall through without action.
        switch (view.getId()) {
            case R.id.wjb_back: //返回
                finish();
                break;
            default:
                break;
        }
    }
}
