/*
 * Fetches one page of coffee ticket data by serialising the caller's WjbPageParam and calling the
 * shared service.
 */
package com.privarix.frame.model.user;

import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.system.WjbPageParam;
import com.privarix.entity.user.CoffeeTicketData;
import com.privarix.frame.contract.user.WjbCardBagContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

/**
 * @描述:咖啡卡券
 */

public class WjbCardBagModel implements WjbCardBagContract.Model {
    /**
     * Unlike ShopCartModel, this takes a ready-made WjbPageParam, so the caller must set curPage
     * and pageSize itself.
     */
    @Override
    public Observable<ResponseData<WjbPageDto<CoffeeTicketData>>> queryCoffeeGroup(WjbPageParam param) {
        return RetrofitClient.getInstance().service.queryCoffeeGroup(WjbUtils.makeRequestBody(param));
    }
}
