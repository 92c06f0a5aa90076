/*
 * Supplies the group-buying screen with coffee requests: myCoffees, starting a group, payment and
 * ticket distribution. None of these calls uses WjbUtils.makeRequestBody; two take no argument and
 * two pass a plain String straight to the RetrofitClient service.
 */
package com.privarix.frame.model.order;

import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.product.CoffeeQueryInfoData;
import com.privarix.frame.contract.order.WjbSpellOrderContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;

import java.util.List;

import rx.Observable;

/**
 * Describe: 拼团Model
 */
public class WjbSpellOrderModel implements WjbSpellOrderContract.Model {

    @Override
    public Observable<ResponseData<List<CoffeeQueryInfoData>>> myCoffees() {
        return RetrofitClient.getInstance().service.myCoffees();
    }

    @Override
    public Observable<ResponseData<String>> startCoffeeGroup() {
        return RetrofitClient.getInstance().service.startCoffeeGroup();
    }

    /**
     * param is forwarded as given, with no wrapping or check, so the caller must build the string
     * in the form the service method expects.
     */
    @Override
    public Observable<ResponseData<WjbPayOrderResultData>> payment(String param) {
        return RetrofitClient.getInstance().service.payment(param);
    }

    @Override
    public Observable<ResponseData<String>> distributeTicket(String memberId) {
        return RetrofitClient.getInstance().service.distributeTicket(memberId);
    }
}
