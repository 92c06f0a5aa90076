/*
 * Declares the view, model and presenter roles for fast recharge of virtual goods. A listing
 * request returns GoodsVirtualData items for getVideoTypeSuccess. An order request turns a
 * CreateOrderVirtualData into a WjbPayOrderResultData for getCreateVirtual.
 */
package com.privarix.frame.contract.product;

import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.recharge.CreateOrderVirtualData;
import com.privarix.entity.recharge.GoodsVirtualData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import java.util.List;

import rx.Observable;

/**
 * WjbVideoFastRechargeContract
 * 极速充值契约类
 */
public interface WjbVideoFastRechargeContract {


    interface View extends BaseView {

        /**
         * 显示错误信息
         *
         * @param msg
         */
        void showErrorMsg(String msg);

        void getVideoTypeSuccess(List<GoodsVirtualData> data);

        void getCreateVirtual(WjbPayOrderResultData data);
    }

    interface Model extends BaseModel {

        /**
         * GoodsVirtualData is both the query argument and the element type of the returned list.
         */
        Observable<ResponseData<List<GoodsVirtualData>>> getVideoTypeSuccess(GoodsVirtualData data);

        /**
         * The Presenter calls this step getCreateVirtual, the same name as the View callback,
         * while the Model names it createOrderVirtual.
         */
        Observable<ResponseData<WjbPayOrderResultData>> createOrderVirtual(CreateOrderVirtualData data);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getVideoTypeSuccess(GoodsVirtualData data);

        public abstract void getCreateVirtual(CreateOrderVirtualData data);

        @Override
        public void onAttached() {
        }

    }

}
