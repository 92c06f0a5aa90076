/*
 * Loads the goods category tree in two steps through the shared Retrofit service. First come the
 * first-level categories, then a chosen parent's second-level categories and goods. The second
 * call takes a parent id, which names one of those first-level categories.
 */
package com.privarix.frame.model.product;

import com.privarix.entity.product.GoodsHomeData;
import com.privarix.entity.product.GoodsTypeData;
import com.privarix.frame.contract.product.WjbGoodsTypeContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import java.util.List;

import rx.Observable;

/**
 * <pre>
 *
 * 如果要捕获异常请处理在 Subscriber{@link #onError(Throwable e)}
 *
 * </pre>
 */
public class WjbGoodsTypeModel implements WjbGoodsTypeContract.Model {

    /**
     * 商品一级分类
     *
     * @return
     */
    @Override
    public Observable<ResponseData<List<GoodsTypeData>>> getParentGoodsTypeList() {
        // No parameters are needed, so null is handed to makeRequestBody, and that method decides
        // what body null becomes.
        return RetrofitClient
                .getInstance()
                .service
                .getParentGoodsTypeList(WjbUtils.makeRequestBody(null));
    }

    /**
     * 商品二级相关分类和商品
     *
     * @param parentId
     * @return
     */
    @Override
    public Observable<ResponseData<GoodsHomeData>> getGoodsTypeList(String parentId) {
        // The parent id goes into the goods type id field of a new GoodsHomeData, the same type
        // the response holds.
        GoodsHomeData goodsHomeData = new GoodsHomeData();
        goodsHomeData.setGoodsTypeId(parentId);
        return RetrofitClient
                .getInstance()
                .service
                .getGoodsTypeList(WjbUtils.makeRequestBody(goodsHomeData));
    }
}
