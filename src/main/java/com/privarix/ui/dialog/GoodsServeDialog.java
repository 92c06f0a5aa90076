package com.privarix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.entity.product.WjbGoodsServeData;
import com.privarix.ui.adapter.dialog.WjbGoodsServeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品服务说明底部弹框：列出商品的服务（标题与说明），关闭或确定都收起弹框。
 * 服务列表可在弹框显示前设置（详情页加载完商品时）。
 */
public class GoodsServeDialog extends Dialog {
    @BindView(R.id.wjb_goods_serve_list_view)
    RecyclerView wjbGoodsServeListView;

    private WjbGoodsServeAdapter mAdapter;
    private List<WjbGoodsServeData> goodsServeDataList = new ArrayList<>();

    public GoodsServeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_serve);
        ButterKnife.bind(this);
        initDialog();
        mAdapter = new WjbGoodsServeAdapter(getContext());
        wjbGoodsServeListView.setLayoutManager(new LinearLayoutManager(getContext()));
        wjbGoodsServeListView.setAdapter(mAdapter);
        mAdapter.setData(goodsServeDataList);
    }

    private void initDialog() {
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    public void setGoodsServeDataList(List<WjbGoodsServeData> goodsServeDataList) {
        this.goodsServeDataList = goodsServeDataList;
        // 弹框已创建过时直接刷新列表
        if (mAdapter != null) {
            mAdapter.setData(goodsServeDataList);
        }
    }

    @OnClick({R.id.wjb_back, R.id.wjb_to_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wjb_back:
            case R.id.wjb_to_confirm:
                dismiss();
                break;
        }
    }
}
