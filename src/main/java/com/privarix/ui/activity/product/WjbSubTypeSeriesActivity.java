package com.privarix.ui.activity.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.product.GoodsHomeData;
import com.privarix.entity.product.GoodsItemData;
import com.privarix.frame.contract.product.WjbProductMainTypeDetailContract;
import com.privarix.frame.model.product.WjbProductMainTypeDetailModel;
import com.privarix.frame.presenter.product.WjbProductMainTypeDetailPresenter;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.tablayout.SlidingTabLayout;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnItemClickListener;
import com.privarix.ui.adapter.product.WjbTypeNameAdapter;
import com.privarix.ui.fragment.product.WjbProductSubTypeNewFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 二级分类按系列看商品：标签为"全部"和该二级分类下的各个系列，每页一个 WjbProductSubTypeNewFragment
 * （二级分类 + 系列）；"全部"按钮展开系列面板；右上角切换网格/列表（发 EVENT_GRID_LIST_SWITCH）。
 * 启动参数：name、subTypeId，可选 series（选中该系列）。
 */
public class WjbSubTypeSeriesActivity extends BaseMvpActivity<WjbProductMainTypeDetailPresenter, WjbProductMainTypeDetailModel>
        implements WjbProductMainTypeDetailContract.View {

    @BindView(R.id.goods_type_title)
    TextView goodsTypeTile;
    @BindView(R.id.goods_to_list)
    ImageView goodsToList;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.wjb_show_img)
    ImageView wjbShowImg;
    @BindView(R.id.wjb_series_layout)
    LinearLayout wjbSeriesLayout;
    @BindView(R.id.wjb_series_des)
    LinearLayout wjbSeriesDes;
    @BindView(R.id.wjb_series)
    RecyclerView wjbSeries;

    private String subTypeId;
    private String series;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private WjbTypeNameAdapter seriesAdapter;
    // 0 网格，1 列表
    private int showType = 0;

    @Override
    protected int initLayout() {
        return R.layout.wjb_sub_type_series;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        seriesAdapter = new WjbTypeNameAdapter(this);
        seriesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tabLayout.setCurrentTab(position);
                showSeriesLayout(false);
            }
        });
        wjbSeries.setLayoutManager(new GridLayoutManager(this, 4));
        wjbSeries.setAdapter(seriesAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        goodsTypeTile.setText(getIntent().getStringExtra("name"));
        subTypeId = getIntent().getStringExtra("subTypeId");
        series = getIntent().getStringExtra("series");
        showDialogLoading(R.string.loading);
        mPresenter.getGoodsTypeList(subTypeId);
    }

    /**
     * 二级分类下的系列到达：建标签页，"全部"不按系列过滤
     */
    @Override
    public void getGoodsTypeListSuccess(GoodsHomeData data) {
        hideDialogLoading();
        List<String> names = new ArrayList<>();
        names.add("全部");
        WjbProductSubTypeNewFragment allFragment = new WjbProductSubTypeNewFragment();
        allFragment.setData(subTypeId, null);
        mFragments.add(allFragment);
        int current = 0;
        List<GoodsItemData> list = data.getGoodsTypeList();
        if (list != null) {
            for (GoodsItemData item : list) {
                names.add(item.getName());
                WjbProductSubTypeNewFragment fragment = new WjbProductSubTypeNewFragment();
                fragment.setData(subTypeId, item.getName());
                mFragments.add(fragment);
                if (WjbStringUtils.equals(item.getName(), series)) {
                    current = names.size() - 1;
                }
            }
        }
        wjbSeriesDes.setVisibility(names.size() > 1 ? View.VISIBLE : View.GONE);
        seriesAdapter.setData(names);
        seriesAdapter.setSelected(current);
        // 所有页面一次建好，网格/列表切换事件每页都能收到
        viewPager.setOffscreenPageLimit(mFragments.size());
        tabLayout.setViewPager(viewPager, names.toArray(new String[names.size()]), this, mFragments);
        if (current > 0) {
            tabLayout.setCurrentTab(current);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                seriesAdapter.setSelected(position);
            }
        });
    }

    private void showSeriesLayout(boolean show) {
        wjbSeriesLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        wjbShowImg.setRotation(show ? 180 : 0);
    }

    @OnClick({R.id.wjb_goods_list_arrow, R.id.goods_list_click, R.id.wjb_show_type, R.id.wjb_sub_type_click_back})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.wjb_goods_list_arrow:
                finish();
                break;
            case R.id.goods_list_click:
                showType = showType == 0 ? 1 : 0;
                goodsToList.setBackgroundColor(showType == 0 ? 0xFFCCCCCC : 0xFF999999);
                EventBus.getDefault().post(showType, "EVENT_GRID_LIST_SWITCH");
                break;
            case R.id.wjb_show_type:
                showSeriesLayout(wjbSeriesLayout.getVisibility() != View.VISIBLE);
                break;
            case R.id.wjb_sub_type_click_back:
                showSeriesLayout(false);
                break;
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        ToastUtils.showShortToast(this, msg);
    }
}
