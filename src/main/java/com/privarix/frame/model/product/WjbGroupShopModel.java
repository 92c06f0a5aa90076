/*
 * Fetches a group-buying activity by sending the caller's WjbPageParam as the body to the shared
 * Retrofit service and returning the resulting Observable.
 */
package com.privarix.frame.model.product;

import com.privarix.entity.product.WjbGroupData;
import com.privarix.entity.system.WjbPageParam;
import com.privarix.frame.contract.product.WjbGroupShopContract;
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
public class WjbGroupShopModel implements WjbGroupShopContract.Model {
    /**
     * 查询拼团活动
     *
     * @param wjbPageParam
     * @return
     */
    @Override
    public Observable<ResponseData<WjbGroupData>> getBargainById(WjbPageParam wjbPageParam) {
        // The paging parameter is sent whole, so any id or page values must already be set by the
        // caller; the result is a single WjbGroupData.
        return RetrofitClient
                .getInstance()
                .service
                .getBargainById(WjbUtils.makeRequestBody(wjbPageParam));
    }
}
