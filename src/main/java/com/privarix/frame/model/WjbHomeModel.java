/*
 * Gathers the home screen's requests as Rx Observables. Most methods pass a request object, built
 * here or handed in by the caller, through WjbUtils.makeRequestBody to the like-named method on
 * RetrofitClient.getInstance().service; getBusinessType sends no argument at all. No state is kept
 * and nothing here subscribes, so the caller decides when each request runs and unwraps the
 * ResponseData itself.
 */
package com.privarix.frame.model;

import com.privarix.WjbConstants;
import com.privarix.entity.advert.WjbHomeAdvertData;
import com.privarix.entity.product.WjbGroupData;
import com.privarix.entity.product.WjbHomeProductTypeData;
import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.store.WjbHomeBussinessTypeData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.system.WjbPageParam;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.WjbHomeContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Describe: 首页Model
 */
public class WjbHomeModel implements WjbHomeContract.Model {

    /**
     * 获取首页顶部Banner数据
     */
    @Override
    public Observable<ResponseData<List<WjbHomeAdvertData>>> getAdvertByOwner() {
        // The owner is fixed to WjbConstants.OWNER_PLATFORM and is the only field set, so callers
        // cannot ask for another owner's adverts through this method.
        WjbHomeAdvertData data = new WjbHomeAdvertData();
        data.setOwner(WjbConstants.OWNER_PLATFORM);//Owner平台
        return RetrofitClient.getInstance().service.getAdvertByOwner(WjbUtils.makeRequestBody(data));
    }

    /**
     * 查询商家业务类型
     */
    @Override
    public Observable<ResponseData<Map<String, List<WjbHomeBussinessTypeData>>>> getBusinessType() {
        return RetrofitClient.getInstance().service.getBusinessType();
    }

    /**
     * 查询商品组和配置
     */
    @Override
    public Observable<ResponseData<WjbPageDto<WjbHomeProductTypeData>>> queryHomeType() {
        // Passes null rather than a parameter object, so what the body contains depends on how
        // WjbUtils.makeRequestBody treats null; unlike getBusinessType, this service method still
        // gets a body argument.
        return RetrofitClient.getInstance().service.queryHomeType(WjbUtils.makeRequestBody(null));
    }

    /**
     * 分页查询商品列表
     */
    @Override
    public Observable<ResponseData<WjbPageDto<WjbHomeRecycleItemData>>> getGoodsListFromC(int currentPage, int pageSize) {
        // Builds the paging object from the two ints: currentPage 2 with pageSize 10 sends curPage
        // 2 and pageSize 10. No range check happens here, so zero or negative values go out
        // unchanged.
        WjbPageParam data = new WjbPageParam();
        data.setCurPage(currentPage);
        data.setPageSize(pageSize);
        return RetrofitClient.getInstance().service.getGoodsListFromC(WjbUtils.makeRequestBody(data));
    }

    /**
     * 强推商品
     */
    @Override
    public Observable<ResponseData<WjbPageDto<WjbHomeRecycleItemData>>> getGoodsStrongPush(WjbPageParam data) {
        // Unlike getGoodsListFromC, the caller builds and fills the WjbPageParam, which is passed
        // on as given.
        return RetrofitClient.getInstance().service.getGoodsStrongPush(WjbUtils.makeRequestBody(data));
    }

    /**
     * 将商品加入购物车
     */
    @Override
    public Observable<ResponseData<String>> addToShopCar(WjbShopCarData data) {
        return RetrofitClient.getInstance().service.addToShopCar(WjbUtils.makeRequestBody(data));
    }

    /**
     * 获取SystemConfig
     */
    @Override
    public Observable<ResponseData<String>> getSystemConfig(WjbIdData data) {
        return RetrofitClient.getInstance().service.getSystemConfig(WjbUtils.makeRequestBody(data));
    }

    /**
     * 商品砍价
     */
    @Override
    public Observable<ResponseData<WjbGroupData>> getBargainById(WjbPageParam data) {
        return RetrofitClient.getInstance().service.getBargainById(WjbUtils.makeRequestBody(data));
    }

}
