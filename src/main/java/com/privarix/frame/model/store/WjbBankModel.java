/*
 * Feeds the bank store screen with three service calls: goods types, paged goods details and
 * adverts. Each method packs its plain arguments into a fresh entity object, sends it through
 * WjbUtils.makeRequestBody and returns the shared service's Observable unsubscribed. No state
 * survives between calls.
 */
package com.privarix.frame.model.store;

import com.privarix.entity.advert.WjbBankAdvertData;
import com.privarix.entity.product.WjbBankGoodsDetailData;
import com.privarix.entity.product.WjbBankGoodsParam;
import com.privarix.entity.product.WjbBankGoodsTypeData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.store.WjbBankContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import java.util.List;

import rx.Observable;

public class WjbBankModel implements WjbBankContract.Model {
    @Override
    public Observable<ResponseData<List<WjbBankGoodsTypeData>>> getBankGoodsTypeList(String id) {
        WjbBankGoodsTypeData data = new WjbBankGoodsTypeData();
        data.setId(id);
        return RetrofitClient.getInstance().service
                .getBankGoodsTypeList(WjbUtils.makeRequestBody(data));
    }

    @Override
    public Observable<ResponseData<WjbPageDto<WjbBankGoodsDetailData>>> getBankStoreGoodsDetailListFromC
            (int curPage , int pageSize, String bankId, String goodsClass) {
        // Builds the page request from the separate arguments. curPage and pageSize are passed on
        // with no range check, and goodsClass is stored as the goods type.
        WjbBankGoodsParam bankGoodsParam = new WjbBankGoodsParam();
        bankGoodsParam.setCurPage(curPage);
        bankGoodsParam.setPageSize(pageSize);
        bankGoodsParam.setBankStoreId(bankId);
        bankGoodsParam.setGoodsType(goodsClass);
        return RetrofitClient.getInstance().service
                .getBankStoreGoodsDetailListFromC(WjbUtils.makeRequestBody(bankGoodsParam));
    }

    @Override
    public Observable<ResponseData<List<WjbBankAdvertData>>> queryAdvertByOwner(String owner, String ownerId) {
        // Here both owner and owner id are chosen by the caller, unlike the fixed owner constants
        // used by the platform and business detail models.
        WjbBankAdvertData data = new WjbBankAdvertData();
        data.setOwner(owner);
        data.setOwnerId(ownerId);
        return RetrofitClient.getInstance().service
                .queryAdvertByOwner(WjbUtils.makeRequestBody(data));
    }
}
