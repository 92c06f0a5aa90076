/*
 * Carries the order list screen's requests: two paged queries, flat and grouped, plus per-order
 * actions for removal, delivery reminders, shipping and receipt, payment and coffee ticket lookup.
 * Each method wraps its argument via WjbUtils.makeRequestBody and passes it to the like-named
 * RetrofitClient service method, returning the Observable unsubscribed. No state is kept, so
 * reloading the list after an action is left to the caller.
 */
package com.privarix.frame.model.order;

import com.privarix.entity.order.WjbOrderGroupListData;
import com.privarix.entity.order.WjbOrderInfoData;
import com.privarix.entity.order.WjbOrderParam;
import com.privarix.entity.payment.WjbPayOrderData;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.product.WjbCoffeeTicketData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.order.WjbOrderListContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import java.util.List;

import rx.Observable;

/**
 * Describe: 订单列表Model
 */
public class WjbOrderListModel implements WjbOrderListContract.Model {

    /**
     * 查询订单列表
     */
    @Override
    public Observable<ResponseData<WjbPageDto<WjbOrderInfoData>>> selectOrderPage(WjbOrderParam data) {
        return RetrofitClient.getInstance().service.selectOrderPage(WjbUtils.makeRequestBody(data));
    }

    /**
     * 查询订单列表(商品组分类)
     */
    @Override
    public Observable<ResponseData<WjbPageDto<WjbOrderGroupListData>>> selectOrderGroupByPage(WjbOrderParam data) {
        return RetrofitClient.getInstance().service.selectOrderGroupByPage(WjbUtils.makeRequestBody(data));
    }

    /**
     * removeOrder and orderPromptDelivery need only an id, while orderShipAndReceipt takes a full
     * WjbOrderParam, the same type the page queries above use.
     */
    @Override
    public Observable<ResponseData<String>> removeOrder(WjbIdData data) {
        return RetrofitClient.getInstance().service.removeOrder(WjbUtils.makeRequestBody(data));
    }

    @Override
    public Observable<ResponseData<String>> orderPromptDelivery(WjbIdData data) {
        return RetrofitClient.getInstance().service.orderPromptDelivery(WjbUtils.makeRequestBody(data));
    }

    @Override
    public Observable<ResponseData<String>> orderShipAndReceipt(WjbOrderParam data) {
        return RetrofitClient.getInstance().service.orderShipAndReceipt(WjbUtils.makeRequestBody(data));
    }

    @Override
    public Observable<ResponseData<WjbPayOrderResultData>> unifiedOrder(WjbPayOrderData param) {
        return RetrofitClient.getInstance().service.unifiedOrder(WjbUtils.makeRequestBody(param));
    }

    /**
     * Sends a WjbCoffeeTicketData as the query and gets back a plain list of the same type, not a
     * page.
     */
    @Override
    public Observable<ResponseData<List<WjbCoffeeTicketData>>> queryCoffeeGroupOrder(WjbCoffeeTicketData data) {
        return RetrofitClient.getInstance().service.queryCoffeeGroupOrder(WjbUtils.makeRequestBody(data));
    }
}
