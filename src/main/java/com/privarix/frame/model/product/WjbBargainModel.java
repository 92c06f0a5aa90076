/*
 * Backs the bargain list screen through the shared Retrofit service. It pages through the records
 * of bargains the user helped with and saves a newly started bargain. The paging parameter is sent
 * whole, while the save builds a WjbBargainGoodsData holding only the bargain activity id, field
 * for field the same as in WjbBargainDetailModel.
 */
package com.privarix.frame.model.product;

import com.privarix.entity.product.WjbBargainGoodsData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.system.WjbPageParam;
import com.privarix.frame.contract.product.WjbBargainContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

/**
 * <pre>
 *     如果要捕获异常请处理在 Subscriber{@link #onError(Throwable e)}
 * </pre>
 */
public class WjbBargainModel implements WjbBargainContract.Model {
    /**
     * 获取帮忙砍价的砍价记录
     *
     * @param wjbPageParam
     * @return
     */
    @Override
    public Observable<ResponseData<WjbPageDto<WjbBargainGoodsData>>> getHelpBargainRecords(WjbPageParam wjbPageParam) {
        // Paging values come from the caller's WjbPageParam; none are checked or defaulted here.
        return RetrofitClient
                .getInstance()
                .service
                .getHelpBargainRecords(WjbUtils.makeRequestBody(wjbPageParam));
    }

    /**
     * 保存发起砍价记录
     *
     * @param bargainActivitiesId
     * @return
     */
    @Override
    public Observable<ResponseData<WjbBargainGoodsData>> saveInitiativeBargain(String bargainActivitiesId) {
        // A new object carries just the bargain activity id; no goods id is set.
        WjbBargainGoodsData wjbBargainGoodsData = new WjbBargainGoodsData();
        wjbBargainGoodsData.setBargainActivitiesId(bargainActivitiesId);
        return RetrofitClient
                .getInstance()
                .service
                .saveInitiativeBargain(WjbUtils.makeRequestBody(wjbBargainGoodsData));
    }
}
