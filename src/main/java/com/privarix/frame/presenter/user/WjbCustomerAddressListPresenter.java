/*
 * Presenter for the customer address list. A single request with no arguments fetches the
 * addresses as a page object and hands it to the view, or shows the failure message.
 */
package com.privarix.frame.presenter.user;

import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbCustomerAddressData;
import com.privarix.frame.contract.user.WjbCustomerAddressListContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

public class WjbCustomerAddressListPresenter extends WjbCustomerAddressListContract.Presenter {
    @Override
    public void getAddressList() {
        // Takes no paging arguments, so which page or page size comes back is decided entirely by
        // the model call.
        mRxManager.addIoSubscriber(mModel.getAddressList(), new ApiSubscriber<>(new ResponseCallback<WjbPageDto<WjbCustomerAddressData>>() {
            @Override
            public void onSuccess(boolean b, WjbPageDto<WjbCustomerAddressData> wjbCustomerAddressDataWjbPageDto) {
                mView.getAddressListSuccess(wjbCustomerAddressDataWjbPageDto);
            }

            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }
}
