package com.privarix.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.privarix.library.utils.ToastUtils;
import com.privarix.utils.SharedPrefUtil;
import com.privarix.utils.WjbWxUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付回调页（微信 SDK 打开 &lt;package&gt;.wxapi.WXPayEntryActivity）。
 * 关闭自己回到发起支付的页面，由那些页面在 onResume/onStart 中刷新订单；结束 SP_RECHARGE_FLAG。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!WjbWxUtils.getWXAPI(this).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!WjbWxUtils.getWXAPI(this).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The WeChat payment is over, whatever its result.
            SharedPrefUtil.putValue(getApplicationContext(), "SP_RECHARGE_FLAG", false);
            if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.showShortToast(getApplicationContext(), "支付已取消");
            } else if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
                ToastUtils.showShortToast(getApplicationContext(), "支付失败");
            }
        }
        finish();
    }
}
