/*
 * Requests a page of business type listings. The caller's WjbBusinessTypeListParam is passed
 * through WjbUtils.makeRequestBody to the shared service, and its Observable is returned
 * unsubscribed, leaving scheduling and error handling to the caller.
 */
package com.privarix.frame.model.store;

import com.privarix.entity.store.WjbBusinessTypeListData;
import com.privarix.entity.store.WjbBusinessTypeListParam;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.store.WjbBusinessTypeListContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

public class WjbBusinessTypeListModel implements WjbBusinessTypeListContract.Model {
    @Override
    public Observable<ResponseData<WjbPageDto<WjbBusinessTypeListData>>> getBusinessTypeList(
            WjbBusinessTypeListParam businessTypeListParam) {
        return RetrofitClient.getInstance().service
                .getBusinessTypeList(WjbUtils.makeRequestBody(businessTypeListParam));
    }
}
