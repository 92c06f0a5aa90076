/*
 * Defines the contract for a paged list of recharge records. The request is itself an
 * OrderVirtualDetailData, and the result is a WjbPageDto of the same type. The View receives the
 * page or an error message.
 */
package com.privarix.frame.contract.user;

import com.privarix.entity.recharge.OrderVirtualDetailData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

public interface WjbIPhoneRechargeRecordContact {
    /**
     * The request object and the returned page items share the OrderVirtualDetailData type, so one
     * class serves as both the query criteria and the record shape.
     */
    interface Model extends BaseModel {
        /**
         * 获取充值列表
         *
         * @param orderVirtualDetailData
         * @return
         */
        Observable<ResponseData<WjbPageDto<OrderVirtualDetailData>>> getRechargeRecordData(OrderVirtualDetailData orderVirtualDetailData);
    }

    interface View extends BaseView {
        /**
         * 获取列表成功
         *
         * @param orderVirtualDetailDataList
         */
        void getRechargeRecordSuccess(WjbPageDto<OrderVirtualDetailData> orderVirtualDetailDataList);

        /**
         * 错误信息
         *
         * @param msg
         */
        void showErrorMsg(String msg);

    }

    /**
     * Declares the single request as a void abstract action, and the empty onAttached means the
     * list is not fetched on attach.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onAttached() {

        }

        /**
         * 获取充值列表
         *
         * @param orderVirtualDetailData
         */
        public abstract void getRechargeRecordData(OrderVirtualDetailData orderVirtualDetailData);
    }
}
