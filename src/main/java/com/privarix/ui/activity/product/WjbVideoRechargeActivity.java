/*
 * Entry screen for video-membership recharge. Each of four provider rows opens
 * WjbVideoFastRechargeActivity with a "type" extra that picks the item list and header there. The
 * mapping is fixed here and must match the cases in WjbVideoFastRechargeActivity.initData:
 * liner_teng_xun sends "1", liner_ai_qi_yi "2", liner_you_ku "3" and liner_mang_guo "4". The back
 * row finishes the screen.
 */
package com.privarix.ui.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.base.BaseMvpActivity;
import com.privarix.frame.contract.product.WjbVideoRechargeContact;
import com.privarix.frame.model.product.WjbVideoRechargeModel;
import com.privarix.frame.presenter.product.WjbVideoRechargePresenter;

//视屏充值总界面
public class WjbVideoRechargeActivity extends BaseMvpActivity<WjbVideoRechargePresenter, WjbVideoRechargeModel>
        implements WjbVideoRechargeContact.View {


    @BindView(R.id.wjb_back_new)
    LinearLayout wjbBackNew;
    @BindView(R.id.wjb_top_title)
    LinearLayout wjbTopTitle;
    @BindView(R.id.liner_ai_qi_yi)
    LinearLayout linerAiQiYi;//爱奇艺
    @BindView(R.id.liner_teng_xun)
    LinearLayout linerTengXun;//腾讯
    @BindView(R.id.liner_you_ku)
    LinearLayout linerYouKu;//优酷
    @BindView(R.id.liner_mang_guo)
    LinearLayout linerMangGuo;//芒果
    @BindView(R.id.liner_title_recharge_record)
    LinearLayout linerTitleRechargeRecord;
    @BindView(R.id.liner_view_top_video)
    LinearLayout linerViewTopVideo;

    @Override
    protected int initLayout() {
        return R.layout.wjb_activity_recharge_video;
    }

    /**
     * Nothing to set up here; the screen's behaviour comes entirely from the click bindings.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @OnClick({R.id.liner_title_recharge_record, R.id.wjb_back_new, R.id.liner_ai_qi_yi, R.id.liner_teng_xun, R.id.liner_you_ku, R.id.liner_mang_guo})
    public void onViewClicked(View view) {
        // One handler serves all six bound rows and tells them apart by view id.
        switch (view.getId()) {
            case R.id.wjb_back_new:
                finish();
                break;
            case R.id.liner_title_recharge_record:
                break;
            // Codes do not follow the row order: this row sends "2", while liner_teng_xun sends
            // "1".
            case R.id.liner_ai_qi_yi:
                Intent Intent_ai_qi_yi = new Intent(this, WjbVideoFastRechargeActivity.class);
                Intent_ai_qi_yi.putExtra("type", "2");
                startActivity(Intent_ai_qi_yi);
                break;
            case R.id.liner_teng_xun:
                Intent Intent_teng_xun = new Intent(this, WjbVideoFastRechargeActivity.class);
                Intent_teng_xun.putExtra("type", "1");
                startActivity(Intent_teng_xun);
                break;
            case R.id.liner_you_ku:
                Intent Intent_you_ku = new Intent(this, WjbVideoFastRechargeActivity.class);
                Intent_you_ku.putExtra("type", "3");
                startActivity(Intent_you_ku);
                break;
            case R.id.liner_mang_guo:
                Intent Intent_mang_guo = new Intent(this, WjbVideoFastRechargeActivity.class);
                Intent_mang_guo.putExtra("type", "4");
                startActivity(Intent_mang_guo);
                break;
        }
    }
}
