package com.privarix.ui.fragment.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privarix.R;
import com.privarix.base.BaseMvpFragment;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.product.GoodsHomeData;
import com.privarix.entity.product.GoodsItemData;
import com.privarix.entity.product.GoodsTypeData;
import com.privarix.frame.contract.product.WjbGoodsTypeContract;
import com.privarix.frame.model.product.WjbGoodsTypeModel;
import com.privarix.frame.presenter.product.WjbGoodsTypePresenter;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnItemClickListener;
import com.privarix.ui.activity.product.WjbProductMainTypeDetailActivity;
import com.privarix.ui.adapter.product.WjbTypeNameAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页（首页底部"分类"标签）：左边一级分类列表，选中一项后右边显示它的广告图和二级分类，
 * 点击二级分类打开该一级分类的商品页（WjbProductMainTypeDetailActivity）并选中这个二级分类。
 */
public class WjbGoodsTypeFragment extends BaseMvpFragment<WjbGoodsTypePresenter, WjbGoodsTypeModel>
        implements WjbGoodsTypeContract.View {

    @BindView(R.id.wjb_sub_menu)
    RecyclerView recyclerView;
    @BindView(R.id.wjb_type_ad)
    ImageView typeAd;
    @BindView(R.id.wjb_sub_next_menu)
    RecyclerView subNextMenu;
    @BindView(R.id.wjb_data_empty)
    LinearLayout wjbDataEmpty;

    private WjbTypeNameAdapter parentTypeAdapter;
    private SubTypeAdapter subTypeAdapter;
    private List<GoodsTypeData> parentTypeList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.wjb_goods_type_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        parentTypeAdapter = new WjbTypeNameAdapter(getContext());
        parentTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectParentType(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(parentTypeAdapter);

        subTypeAdapter = new SubTypeAdapter(getContext());
        subNextMenu.setLayoutManager(new GridLayoutManager(getContext(), 3));
        subNextMenu.setAdapter(subTypeAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        showDialogLoading(R.string.loading);
        mPresenter.getParentGoodsTypeList();
    }

    /**
     * 选中一级分类并加载它的二级分类
     */
    private void selectParentType(int position) {
        parentTypeAdapter.setSelected(position);
        showDialogLoading(R.string.loading);
        mPresenter.getGoodsTypeList(parentTypeList.get(position).getGoodsTypeId());
    }

    @Override
    public void getTypeSuccess(List<GoodsTypeData> goodsTypeData) {
        hideDialogLoading();
        if (goodsTypeData == null || goodsTypeData.isEmpty()) {
            wjbDataEmpty.setVisibility(View.VISIBLE);
            return;
        }
        wjbDataEmpty.setVisibility(View.GONE);
        parentTypeList = goodsTypeData;
        List<String> names = new ArrayList<>();
        for (GoodsTypeData data : goodsTypeData) {
            names.add(data.getName());
        }
        parentTypeAdapter.setData(names);
        selectParentType(0);
    }

    @Override
    public void getHomeSuccess(GoodsHomeData goodsHomeData) {
        hideDialogLoading();
        if (WjbStringUtils.isNotEmpty(goodsHomeData.getAdImage())) {
            typeAd.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImage(goodsHomeData.getAdImage(), typeAd);
        } else {
            typeAd.setVisibility(View.GONE);
        }
        subTypeAdapter.setData(goodsHomeData.getGoodsTypeList());
    }

    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        ToastUtils.showShortToast(getActivity(), msg);
    }

    /**
     * 二级分类网格：图标 + 名称，点击打开所选一级分类的商品页并定位到这个二级分类
     */
    private class SubTypeAdapter extends BaseRecyclerAdapter<GoodsItemData> {

        SubTypeAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.wjb_type_icon_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, int position, final GoodsItemData item) {
            TextView name = (TextView) holder.itemView.findViewById(R.id.wjb_type_item_name);
            ImageView icon = (ImageView) holder.itemView.findViewById(R.id.wjb_type_item_icon);
            name.setText(item.getName());
            GlideImageUtils.loadImage(item.getIcon(), icon);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsTypeData parentType = parentTypeList.get(parentTypeAdapter.getSelected());
                    Intent intent = new Intent(getActivity(), WjbProductMainTypeDetailActivity.class);
                    intent.putExtra("name", parentType.getName());
                    intent.putExtra("mainTypeId", parentType.getGoodsTypeId());
                    intent.putExtra("subTypeId", item.getGoodsTypeId());
                    startActivity(intent);
                }
            });
        }
    }
}
