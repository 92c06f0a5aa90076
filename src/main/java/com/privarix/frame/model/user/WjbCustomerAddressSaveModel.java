/*
 * Inserts, updates and removes customer addresses through the shared service. All three use
 * WjbCustomerAddressData as the payload and return the service's String reply unchanged.
 */
package com.privarix.frame.model.user;

import com.privarix.entity.user.WjbCustomerAddressData;
import com.privarix.frame.contract.user.WjbCustomerAddressSaveContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

public class WjbCustomerAddressSaveModel implements WjbCustomerAddressSaveContract.Model {

    /**
     * The three methods are identical apart from the endpoint, so the caller picks the operation
     * by which method it calls, not by a field in the data.
     */
    @Override
    public Observable<ResponseData<String>> updateAddress(WjbCustomerAddressData param) {
        return RetrofitClient.getInstance().service.updateAddress(WjbUtils.makeRequestBody(param));
    }

    @Override
    public Observable<ResponseData<String>> removeAddress(WjbCustomerAddressData param) {
        return RetrofitClient.getInstance().service.removeAddress(WjbUtils.makeRequestBody(param));
    }

    @Override
    public Observable<ResponseData<String>> insertAddress(WjbCustomerAddressData param) {
        return RetrofitClient.getInstance().service.insertAddress(WjbUtils.makeRequestBody(param));
    }
}
