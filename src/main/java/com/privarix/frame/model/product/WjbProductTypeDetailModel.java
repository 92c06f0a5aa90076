/*
 * Supplies the goods type detail screen with platform adverts, parent type lists, paged goods and
 * add-to-cart calls. Each method builds or receives one object, passes it through
 * WjbUtils.makeRequestBody and returns the shared service's Observable unsubscribed. The class
 * keeps no fields, so calls may come in any order.
 */
package com.privarix.frame.model.product;

import com.privarix.WjbConstants;
import com.privarix.entity.advert.WjbHomeAdvertData;
import com.privarix.entity.product.GoodsTypeData;
import com.privarix.entity.product.WjbGoodsTypeParam;
import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.product.WjbProductTypeDetailContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import java.util.List;

import rx.Observable;

public class WjbProductTypeDetailModel implements WjbProductTypeDetailContract.Model {
    @Override
    public Observable<ResponseData<List<WjbHomeAdvertData>>> getAdvertByOwner() {
        // The caller passes nothing here, because the owner is fixed to
        // WjbConstants.OWNER_PLATFORM. This call therefore always asks for platform adverts,
        // whereas WjbBusinessDetailModel stamps OWNER_BUSINESS onto a caller-supplied object
        // instead.
        WjbHomeAdvertData data = new WjbHomeAdvertData();
        data.setOwner(WjbConstants.OWNER_PLATFORM);
        return RetrofitClient.getInstance().service.getAdvertByOwner(WjbUtils.makeRequestBody(data));
    }

    @Override
    public Observable<ResponseData<List<GoodsTypeData>>> getParentGoodsTypeList(
            WjbIdData idData) {
        return RetrofitClient.getInstance().service.getParentGoodsTypeList(WjbUtils.makeRequestBody(idData));
    }

    @Override
    public Observable<ResponseData<WjbPageDto<WjbHomeRecycleItemData>>> getGoodsListFromC(
            WjbGoodsTypeParam typeParam) {
        return RetrofitClient.getInstance().service.getGoodsListFromC(WjbUtils.makeRequestBody(typeParam));
    }

    @Override
    public Observable<ResponseData<String>> addToShopCar(WjbShopCarData carData) {
        return RetrofitClient.getInstance().service.addToShopCar(WjbUtils.makeRequestBody(carData));
    }
}
