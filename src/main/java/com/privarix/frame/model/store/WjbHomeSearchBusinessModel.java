/*
 * Runs the home screen business search. The caller's WjbHomeSearchData becomes the request body
 * via WjbUtils.makeRequestBody, and the service's paged Observable is returned without
 * subscribing.
 */
package com.privarix.frame.model.store;

import com.privarix.entity.store.WjbBusinessData;
import com.privarix.entity.system.WjbHomeSearchData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.store.WjbHomeSearchBusinessContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

public class WjbHomeSearchBusinessModel implements WjbHomeSearchBusinessContract.Model {
    @Override
    public Observable<ResponseData<WjbPageDto<WjbBusinessData>>> getBusinessHomeSearch(
            WjbHomeSearchData data) {
        return RetrofitClient.getInstance().service
                .getBusinessHomeSearch(WjbUtils.makeRequestBody(data));
    }
}
