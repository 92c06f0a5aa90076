/*
 * Payment contract with two Model calls, a unified order from WjbPayOrderData and a system config
 * lookup by WjbIdData. Both are mirrored as Presenter actions, and each result has a View success
 * callback taking its unwrapped payload.
 */
package com.privarix.frame.contract.order;

import com.privarix.entity.payment.WjbPayOrderData;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

/**
 * @desc :支付
 */
public interface WjbPaymentContract {
    interface View extends BaseView {

        void showErrorMsg(String message);
        // 统一下单
        void unifiedOrderSuccess(WjbPayOrderResultData data);
        /**
         * Receives the config as a raw String; any parsing of it is up to the View.
         */
        void getSystemConfigSuccess(String data);

    }

    interface Model extends BaseModel {
        // 统一下单
        Observable<ResponseData<WjbPayOrderResultData>> unifiedOrder(WjbPayOrderData param);
        //查询配置参数
        Observable<ResponseData<String>> getSystemConfig(WjbIdData param);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {

        }
        public abstract void unifiedOrder(WjbPayOrderData param);
        public abstract void getSystemConfig(WjbIdData param);

    }
}
