/*
 * Defines the contract for creating, updating and deleting a customer address, each taking a
 * WjbCustomerAddressData and returning an Observable of ResponseData<String>. The Presenter
 * declares a matching void action per call. The View gets one argument-free success callback per
 * operation, plus an error message path.
 */
package com.privarix.frame.contract.user;

import com.privarix.entity.user.WjbCustomerAddressData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

public interface WjbCustomerAddressSaveContract {
    /**
     * All three calls take the same WjbCustomerAddressData type, so one form object can feed
     * insert, update or remove. Their String payloads are not forwarded to the View.
     */
    interface Model extends BaseModel {
        /**
         * 新增地址
         *
         * @param wjbCustomerAddressData
         * @return
         */
        Observable<ResponseData<String>> insertAddress(WjbCustomerAddressData wjbCustomerAddressData);

        /**
         * 更新地址
         *
         * @param wjbCustomerAddressData
         * @return
         */
        Observable<ResponseData<String>> updateAddress(WjbCustomerAddressData wjbCustomerAddressData);

        /**
         * 删除地址
         *
         * @param wjbCustomerAddressData
         * @return
         */
        Observable<ResponseData<String>> removeAddress(WjbCustomerAddressData wjbCustomerAddressData);
    }

    /**
     * Every success callback takes no data, so after an insert or update the view receives no
     * server copy of the saved address.
     */
    interface View extends BaseView {
        /**
         * 添加地址成功
         */
        void insertAddressSuccess();

        /**
         * 更新地址成功
         */
        void updateAddressSuccess();

        /**
         * 异常提示
         * @param msg
         */
        void showErrorMsg(String msg);

        /**
         * 删除地址成功
         */
        void removeAddressSuccess();

    }

    /**
     * Mirrors insertAddress, updateAddress and removeAddress as void abstract actions; the empty
     * onAttached starts nothing on attach.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {

        }

        /**
         * 新增地址
         * @param wjbCustomerAddressData
         */
        public abstract void insertAddress(WjbCustomerAddressData wjbCustomerAddressData);

        /**
         * 更新地址
         * @param wjbCustomerAddressData
         */
        public abstract void updateAddress(WjbCustomerAddressData wjbCustomerAddressData);

        /**
         * 删除地址
         * @param wjbCustomerAddressData
         */
        public abstract void removeAddress(WjbCustomerAddressData wjbCustomerAddressData);
    }
}
