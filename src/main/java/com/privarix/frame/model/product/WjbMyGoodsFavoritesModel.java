/*
 * Pages the user's favorited goods. The page number and size go into a new WjbPageDto, which is
 * sent as the request body to the shared Retrofit service.
 */
package com.privarix.frame.model.product;

import com.privarix.entity.collect.WjbMyGoodsFavoritesData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.product.WjbMyGoodsFavoritesContract;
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
public class WjbMyGoodsFavoritesModel implements WjbMyGoodsFavoritesContract.Model {
    /**
     * 查询我的商品收藏列表
     *
     * @param curPage
     * @param pageSize
     * @return
     */
    @Override
    public Observable<ResponseData<WjbPageDto<WjbMyGoodsFavoritesData>>> getGoodsCollectPage(int curPage, int pageSize) {
        // A WjbPageDto, the same type as the response page, serves as the request. Only curPage
        // and pageSize are set, so (1, 20) asks for page 1 with 20 entries.
        WjbPageDto wjbPageDto = new WjbPageDto<>();
        wjbPageDto.setCurPage(curPage);
        wjbPageDto.setPageSize(pageSize);

        return RetrofitClient
                .getInstance()
                .service
                .getGoodsCollectPage(WjbUtils.makeRequestBody(wjbPageDto));
    }
}
