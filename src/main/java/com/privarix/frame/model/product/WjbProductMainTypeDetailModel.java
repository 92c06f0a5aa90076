/*
 * Fetches the sub-type list for one main goods type. The id string is set on a fresh
 * GoodsHomeData, which becomes the request body, and the service's Observable is returned without
 * subscribing.
 */
package com.privarix.frame.model.product;

import com.privarix.entity.product.GoodsHomeData;
import com.privarix.frame.contract.product.WjbProductMainTypeDetailContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

public class WjbProductMainTypeDetailModel implements WjbProductMainTypeDetailContract.Model {
    @Override
    public Observable<ResponseData<GoodsHomeData>> getGoodsTypeList(String mainGoodsId) {
        GoodsHomeData data = new GoodsHomeData();
        data.setGoodsTypeId(mainGoodsId);
        return RetrofitClient.getInstance().service
                .getGoodsTypeList(WjbUtils.makeRequestBody(data));
    }
}
