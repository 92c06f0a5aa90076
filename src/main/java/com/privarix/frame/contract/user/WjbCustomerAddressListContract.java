/*
 * Defines the contract for loading the customer's address list as a WjbPageDto of
 * WjbCustomerAddressData. Errors surface as a message string.
 */
package com.privarix.frame.contract.user;

import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbCustomerAddressData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

public interface WjbCustomerAddressListContract {
    /**
     * Takes no arguments yet returns a WjbPageDto, so no page number or size is sent from this
     * side.
     */
    interface Model extends BaseModel {
        /**
         * 获取地址列表
         *
         * @return
         */
        Observable<ResponseData<WjbPageDto<WjbCustomerAddressData>>> getAddressList();
    }

    interface View extends BaseView {
        /**
         * 获取地址列表成功
         *
         * @param wjbPageDto
         */
        void getAddressListSuccess(WjbPageDto<WjbCustomerAddressData> wjbPageDto);

        /**
         * 错误异常显示
         *
         * @param msg
         */
        void showErrorMsg(String msg);
    }

    /**
     * Declares getAddressList as the only request; onAttached is empty, so a caller must invoke it
     * explicitly.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {

        }

        /**
         * 获取地址列表
         */
        public abstract void getAddressList();
    }
}
