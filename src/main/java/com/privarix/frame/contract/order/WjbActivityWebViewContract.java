/*
 * Contract for the activity web view screen, covering system config plus four ways to create an
 * order: from a list of shop car items, as a group order, by joining an activity, or as a quick
 * order from a list of quick params. All four order calls return WjbCreateOrderData. Each has its
 * own View success callback and a Presenter action with the same argument type, so a concrete
 * presenter must implement five actions.
 */
package com.privarix.frame.contract.order;

import com.privarix.entity.order.WjbActivityData;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.order.WjbQuickCreateOrderParam;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

public interface WjbActivityWebViewContract {
    interface View extends BaseView {

        void showErrorMsg(String message);

        void getSystemConfigSuccess(String data);

        /**
         * The four order callbacks share the WjbCreateOrderData type, so the method called, not
         * the payload type, tells which request finished.
         */
        void createOrderSuccess(WjbCreateOrderData data);

        void createGroupOrderSuccess(WjbCreateOrderData data);

        void participateSuccess(WjbCreateOrderData data);

        void quickOrderSuccess(WjbCreateOrderData data);
    }


    interface Model extends BaseModel {
        Observable<ResponseData<String>> getSystemConfig(WjbIdData param);
        //创建订单
        Observable<ResponseData<WjbCreateOrderData>> createOrder(WjbListParam<WjbShopCarData> wjbListParam);
        //拼团下单
        Observable<ResponseData<WjbCreateOrderData>> createGroupOrder(WjbShopCarData wjbListParam);
        //加入团购订单
        Observable<ResponseData<WjbCreateOrderData>> participate(WjbActivityData wjbListParam);
        //提交多个快速下单对象
        Observable<ResponseData<WjbCreateOrderData>> quickOrder(WjbListParam<WjbQuickCreateOrderParam> paramList);


    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {

        }

        public abstract void getSystemConfig(WjbIdData param);

        public abstract void createOrder(WjbListParam<WjbShopCarData> wjbListParam);

        /**
         * Takes a single WjbShopCarData even though the parameter is named wjbListParam, the same
         * as the Model's createGroupOrder.
         */
        public abstract void createGroupOrder(WjbShopCarData wjbListParam);

        public abstract void participate(WjbActivityData param);

        public abstract void quickOrder(WjbListParam<WjbQuickCreateOrderParam> paramList);

    }
}
