/*
 * Serves the shopping cart screen by turning its requests into service calls on the shared
 * RetrofitClient singleton. Most methods serialise the caller's entity with
 * WjbUtils.makeRequestBody. The two paged goods lists first build a WjbPageParam from the page
 * numbers they are given. getShopCartList sends no body. Every Observable is returned as the
 * service produced it.
 */
package com.privarix.frame.model.user;

import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.other.ShopCartData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.system.WjbPageParam;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.user.ShopCartContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

public class ShopCartModel implements ShopCartContract.Model {
    @Override
    public Observable<ResponseData<ShopCartData>> getShopCartList() {
        return RetrofitClient.getInstance().service.getShopCartList();
    }

    /**
     * createOrder, batchSaveShopCart and queryMaxPeriod all take a list wrapper of WjbShopCarData.
     * saveShopCart and addToShopCar take a single item.
     */
    @Override
    public Observable<ResponseData<WjbCreateOrderData>> createOrder(WjbListParam<WjbShopCarData> param) {
        return RetrofitClient.getInstance().service.createOrder(WjbUtils.makeRequestBody(param));
    }

    @Override
    public Observable<ResponseData<String>> batchSaveShopCart(WjbListParam<WjbShopCarData> param) {
        return RetrofitClient.getInstance().service.batchSaveShopCart(WjbUtils.makeRequestBody(param));
    }

    @Override
    public Observable<ResponseData<String>> saveShopCart(WjbShopCarData param) {
        return RetrofitClient.getInstance().service.saveShopCart(WjbUtils.makeRequestBody(param));
    }

    @Override
    public Observable<ResponseData<WjbPageDto<WjbHomeRecycleItemData>>> getGoodsListFromC(int curPage, int pageSize) {
        // The page values go into a fresh WjbPageParam unchanged and unchecked: curPage 2 with
        // pageSize 20 is sent as exactly those numbers.
        WjbPageParam wjbPageParam = new WjbPageParam();
        wjbPageParam.setCurPage(curPage);
        wjbPageParam.setPageSize(pageSize);
        return RetrofitClient.getInstance().service.getGoodsListFromC(WjbUtils.makeRequestBody(wjbPageParam));
    }

    @Override
    public Observable<ResponseData<WjbPageDto<WjbHomeRecycleItemData>>> getGoodsStrongPush(int curPage, int pageSize) {
        // The same paging setup as getGoodsListFromC; only the service method differs.
        WjbPageParam wjbPageParam = new WjbPageParam();
        wjbPageParam.setCurPage(curPage);
        wjbPageParam.setPageSize(pageSize);
        return RetrofitClient.getInstance().service.getGoodsStrongPush(WjbUtils.makeRequestBody(wjbPageParam));
    }

    @Override
    public Observable<ResponseData<String>> addToShopCar(WjbShopCarData param) {
        return RetrofitClient.getInstance().service.addToShopCar(WjbUtils.makeRequestBody(param));
    }

    @Override
    public Observable<ResponseData<WjbCheckPeriodData>> queryMaxPeriod(WjbListParam<WjbShopCarData> param) {
        return RetrofitClient.getInstance().service.queryMaxPeriod(WjbUtils.makeRequestBody(param));
    }

    /**
     * getSystemConfig and queryAbcBusiness both send a WjbIdData and get a String back; they
     * differ only in the endpoint they call.
     */
    @Override
    public Observable<ResponseData<String>> getSystemConfig(WjbIdData param) {
        return RetrofitClient.getInstance().service.getSystemConfig(WjbUtils.makeRequestBody(param));
    }

    @Override
    public Observable<ResponseData<String>> queryAbcBusiness(WjbIdData param) {
        return RetrofitClient.getInstance().service.queryAbcBusiness(WjbUtils.makeRequestBody(param));
    }
}
