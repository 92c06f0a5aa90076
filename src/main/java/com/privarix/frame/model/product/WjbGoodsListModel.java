/*
 * Supports a goods list screen for one second-level category through the shared Retrofit service.
 * It pages the category's goods and adds a chosen item to the cart, returning the service
 * Observable untouched.
 */
package com.privarix.frame.model.product;

import com.privarix.entity.product.WjbGoodsTypeParam;
import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.product.WjbGoodsListContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

/**
 * <pre>
 *
 * 如果要捕获异常请处理在 Subscriber{@link #onError(Throwable e)}
 *
 * </pre>
 */
public class WjbGoodsListModel implements WjbGoodsListContract.Model {

    /**
     * 根据二级分类id获取对应分页的商品列表
     *
     * @param curPage
     * @param pageSize
     * @param subTypeId
     * @return
     */
    @Override
    public Observable<ResponseData<WjbPageDto<WjbHomeRecycleItemData>>> getGoodsListFromC(int curPage, int pageSize, String subTypeId) {
        // The three arguments are copied into a new WjbGoodsTypeParam. For example, (2, 10,
        // typeId) sets curPage 2 and pageSize 10 for that subcategory. Neither number is
        // range-checked here.
        WjbGoodsTypeParam paramDto = new WjbGoodsTypeParam();
        paramDto.setCurPage(curPage);
        paramDto.setPageSize(pageSize);
        paramDto.setSubTypeId(subTypeId);

        // The request object is built fresh on each call, so no paging state carries over between
        // pages.
        return RetrofitClient
                .getInstance()
                .service
                .getGoodsListFromC(WjbUtils.makeRequestBody(paramDto));
    }

    /**
     * 加入购物车
     *
     * @param wjbShopCarData
     * @return
     */
    @Override
    public Observable<ResponseData<String>> addToShopCar(WjbShopCarData wjbShopCarData) {
        // The same cart request as the detail models, sending the caller's WjbShopCarData as the
        // body.
        return RetrofitClient
                .getInstance()
                .service
                .addToShopCar(WjbUtils.makeRequestBody(wjbShopCarData));
    }
}
