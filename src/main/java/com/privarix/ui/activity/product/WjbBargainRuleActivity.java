/*
 * Shows the bargain rules layout, with a back control that closes the screen.
 */
package com.privarix.ui.activity.product;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.privarix.R;
import com.privarix.base.BaseActivity;

public class WjbBargainRuleActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.wjb_back_new)
    LinearLayout back;  //返回

    @Override
    protected int initLayout() {
        return R.layout.wjb_bargain_rule;   //加载布局
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        back.setOnClickListener(this);  //返回监听
    }

    /**
     * Only back is given this listener, so every click that reaches here finishes the screen.
     */
    @Override
    public void onClick(View view) {
        this.finish();
    }
}
