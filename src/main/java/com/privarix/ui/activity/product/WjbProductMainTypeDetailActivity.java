package com.privarix.ui.activity.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.privarix.ui.fragment.product.WjbProductSubTypeFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 一级分类商品页：标签为"全部"（一级分类）和它的各个二级分类，每页一个 WjbProductSubTypeFragment；
 * "全部"按钮展开二级分类面板；二级分类有系列时显示系列选择（发 EVENT_SERIES_SWITCH）；
 * 右上角切换网格/列表（发 EVENT_GRID_LIST_SWITCH）。
 * 启动参数：name、mainTypeId，可选 subTypeId（选中该二级分类）、series（选中该系列）。
 */
public class WjbProductMainTypeDetailActivity extends BaseMvpActivity<WjbProductMainTypeDetailPresenter, WjbProductMainTypeDetailModel>
        implements WjbProductMainTypeDetailContract.View, View.OnClickListener {

    @BindView(R.id.wjb_title)
    TextView wjbTitle;
    @BindView(R.id.wjb_goods_list_arrow)
    LinearLayout wjbBackNew;
    @BindView(R.id.wjb_sliding_tab_layout)
    LinearLayout wjbSlidingTablayout;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.goods_list_click)
    LinearLayout goodsListSwitch;
    @BindView(R.id.goods_to_list)
    ImageView goodListIcon;
    @BindView(R.id.goods_to_grid)
    ImageView goodGridIcon;
    @BindView(R.id.wjb_sub_type_layout)
    LinearLayout wjbSubTypeLayout;
    @BindView(R.id.wjb_show_img)
    ImageView wjbShowImg;
    @BindView(R.id.wjb_show_type)
    LinearLayout wjbShowType;
    @BindView(R.id.wjb_sub_type_list)
    RecyclerView wjbSubTypeList;
    @BindView(R.id.wjb_sub_type_click_back)
    LinearLayout wjbSubTypeClickBack;
    @BindView(R.id.wjb_series_des)
    LinearLayout wjbSeriesDes;
    @BindView(R.id.wjb_series)
    RecyclerView wjbSeries;

    private String mainTypeId;
    private String subTypeId;
    //当前选中的系列，"" 为全部
    private String currentSeries = "";
    //启动时带入的系列是否已发给商品列表
    private boolean seriesPosted = false;
    //二级分类，标签 i（i >= 1）对应 subTypeList.get(i - 1)
    private List<GoodsItemData> subTypeList = new ArrayList<>();
    //二级分类是否已加载；之后的 getGoodsTypeList 结果都是某个二级分类的系列
    private boolean subTypesLoaded = false;
    //正在加载系列的二级分类，null 时忽略返回的系列
    private String seriesTypeId;
    private List<String> seriesNames = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private WjbTypeNameAdapter subTypeAdapter;
    private WjbTypeNameAdapter seriesAdapter;
    // 0 网格，1 列表
    private int showType = 0;

    @Override
    protected int initLayout() {
        return R.layout.wjb_product_main_type_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbBackNew.setOnClickListener(this);
        goodsListSwitch.setOnClickListener(this);
        wjbShowType.setOnClickListener(this);
        wjbSubTypeClickBack.setOnClickListener(this);

        subTypeAdapter = new WjbTypeNameAdapter(this);
        subTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tabLayout.setCurrentTab(position);
                showSubTypeLayout(false);
            }
        });
        wjbSubTypeList.setLayoutManager(new GridLayoutManager(this, 4));
        wjbSubTypeList.setAdapter(subTypeAdapter);

        seriesAdapter = new WjbTypeNameAdapter(this);
        seriesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                seriesAdapter.setSelected(position);
                currentSeries = position == 0 ? "" : seriesNames.get(position);
                EventBus.getDefault().post(currentSeries, "EVENT_SERIES_SWITCH");
            }
        });
        wjbSeries.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        wjbSeries.setAdapter(seriesAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        wjbTitle.setText(getIntent().getStringExtra("name"));
        mainTypeId = getIntent().getStringExtra("mainTypeId");
        subTypeId = getIntent().getStringExtra("subTypeId");
        String series = getIntent().getStringExtra("series");
        if (WjbStringUtils.isNotEmpty(series)) {
            currentSeries = series;
        }
        showDialogLoading(R.string.loading);
        mPresenter.getGoodsTypeList(mainTypeId);
    }

    @Override
    public void getGoodsTypeListSuccess(GoodsHomeData data) {
        hideDialogLoading();
        if (!subTypesLoaded) {
            subTypesLoaded = true;
            showSubTypes(data.getGoodsTypeList());
        } else if (seriesTypeId != null) {
            showSeries(data.getGoodsTypeList());
        }
    }

    /**
     * 建标签页："全部"按一级分类查，其余按二级分类查
     */
    private void showSubTypes(List<GoodsItemData> list) {
        if (list != null) {
            subTypeList = list;
        }
        List<String> names = new ArrayList<>();
        names.add("全部");
        WjbProductSubTypeFragment mainFragment = new WjbProductSubTypeFragment();
        mainFragment.setTypeId(mainTypeId, 0);
        mFragments.add(mainFragment);
        int current = 0;
        for (int i = 0; i < subTypeList.size(); i++) {
            GoodsItemData item = subTypeList.get(i);
            names.add(item.getName());
            WjbProductSubTypeFragment fragment = new WjbProductSubTypeFragment();
            fragment.setTypeId(item.getGoodsTypeId(), i + 1);
            mFragments.add(fragment);
            if (WjbStringUtils.equals(item.getGoodsTypeId(), subTypeId)) {
                current = i + 1;
            }
        }
        subTypeAdapter.setData(names);
        // 所有页面一次建好，网格/列表和系列的切换事件每页都能收到
        viewPager.setOffscreenPageLimit(mFragments.size());
        tabLayout.setViewPager(viewPager, names.toArray(new String[names.size()]), this, mFragments);
        if (current > 0) {
            tabLayout.setCurrentTab(current);
        } else {
            //"全部"页没有系列
            seriesPosted = true;
            currentSeries = "";
        }
        onSubTypeSelected(current);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onSubTypeSelected(position);
            }
        });
    }

    /**
     * 选中标签：二级分类时加载它的系列
     */
    private void onSubTypeSelected(int position) {
        subTypeAdapter.setSelected(position);
        wjbSeriesDes.setVisibility(View.GONE);
        if (position == 0) {
            seriesTypeId = null;
        } else {
            seriesTypeId = subTypeList.get(position - 1).getGoodsTypeId();
            mPresenter.getGoodsTypeList(seriesTypeId);
        }
    }

    /**
     * 显示系列选择（"全部" + 二级分类下的系列），选中当前系列
     */
    private void showSeries(List<GoodsItemData> list) {
        seriesNames = new ArrayList<>();
        seriesNames.add("全部");
        if (list != null) {
            for (GoodsItemData item : list) {
                seriesNames.add(item.getName());
            }
        }
        int selected = Math.max(seriesNames.indexOf(currentSeries), 0);
        // 启动时带入的系列只用于启动时选中的二级分类
        if (!seriesPosted) {
            seriesPosted = true;
            if (selected > 0) {
                EventBus.getDefault().post(currentSeries, "EVENT_SERIES_SWITCH");
            } else {
                currentSeries = "";
            }
        }
        if (seriesNames.size() == 1) {
            return;
        }
        seriesAdapter.setData(seriesNames);
        seriesAdapter.setSelected(selected);
        wjbSeriesDes.setVisibility(View.VISIBLE);
    }

    private void showSubTypeLayout(boolean show) {
        wjbSubTypeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        wjbShowImg.setRotation(show ? 180 : 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wjb_goods_list_arrow:
                finish();
                break;
            case R.id.goods_list_click:
                showType = showType == 0 ? 1 : 0;
                goodListIcon.setVisibility(showType == 0 ? View.VISIBLE : View.GONE);
                goodGridIcon.setVisibility(showType == 0 ? View.GONE : View.VISIBLE);
                EventBus.getDefault().post(showType, "EVENT_GRID_LIST_SWITCH");
                break;
            case R.id.wjb_show_type:
                showSubTypeLayout(wjbSubTypeLayout.getVisibility() != View.VISIBLE);
                break;
            case R.id.wjb_sub_type_click_back:
                showSubTypeLayout(false);
                break;
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        ToastUtils.showShortToast(this, msg);
    }
}
