/*
 * Loads one page of a bank store's goods. The page number, page size, store id and goods type are
 * copied into a new WjbBankGoodsParam. That object becomes the request body for the shared
 * Retrofit service, and the paged result Observable is returned to the caller untouched.
 */
package com.privarix.frame.model.product;

import com.privarix.entity.product.WjbBankGoodsDetailData;
import com.privarix.entity.product.WjbBankGoodsParam;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.product.WjbBankGoodsListContract;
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
public class WjbBankGoodsListModel implements WjbBankGoodsListContract.Model {

    /**
     * 获取健康中心商品列表
     *
     * @param pageSize
     * @param curPage
     * @param goodsType
     * @param bankStoreId
     * @return
     */
    @Override
    public Observable<ResponseData<WjbPageDto<WjbBankGoodsDetailData>>> getBankStoreGoodsDetailListFromC(int curPage, int pageSize, String bankStoreId, String goodsType) {
        // Setters go by name, so callers must pass arguments in the signature's order (curPage,
        // pageSize, bankStoreId, goodsType). For example, (1, 20, storeId, type) sets curPage 1
        // and pageSize 20. No value is range-checked here.
        WjbBankGoodsParam paramDto = new WjbBankGoodsParam();
        paramDto.setCurPage(curPage);
        paramDto.setPageSize(pageSize);
        paramDto.setBankStoreId(bankStoreId);
        paramDto.setGoodsType(goodsType);
        return RetrofitClient
                .getInstance()
                .service
                .getBankStoreGoodsDetailListFromC(WjbUtils.makeRequestBody(paramDto));
    }
}
