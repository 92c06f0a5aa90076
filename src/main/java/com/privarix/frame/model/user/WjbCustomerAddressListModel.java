/*
 * Loads the customer's address list from the shared service. The reply is wrapped in a WjbPageDto
 * page.
 */
package com.privarix.frame.model.user;

import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbCustomerAddressData;
import com.privarix.frame.contract.user.WjbCustomerAddressListContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

public class WjbCustomerAddressListModel implements WjbCustomerAddressListContract.Model {
    @Override
    public Observable<ResponseData<WjbPageDto<WjbCustomerAddressData>>> getAddressList() {
        // No paging values are supplied here; null is passed as the payload, even though the
        // result type is a page.
        return RetrofitClient.getInstance().service.getAddressList(WjbUtils.makeRequestBody(null));
    }
}
