/*
 * Wraps the invoice-title requests: a paged query, creation and editing. Each takes a
 * WjbInvoiceData, which WjbUtils.makeRequestBody turns into the body for the matching
 * RetrofitClient service call.
 */
package com.privarix.frame.model.order;

import com.privarix.entity.order.WjbInvoiceData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.order.WjbInvoiceContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

/**
 * Describe: 发票抬头Model
 */
public class WjbInvoiceModel implements WjbInvoiceContract.Model {

    /**
     * 查询发票抬头
     */
    @Override
    public Observable<ResponseData<WjbPageDto<WjbInvoiceData>>> selectInvoice(WjbInvoiceData data) {
        return RetrofitClient.getInstance().service.selectInvoice(WjbUtils.makeRequestBody(data));
    }

    /**
     * 新增发票抬头
     */
    @Override
    public Observable<ResponseData<WjbInvoiceData>> addInvoice(WjbInvoiceData data) {
        // addInvoice and editInvoice take the same type and both return a WjbInvoiceData; nothing
        // here inspects the data, so choosing between them rests entirely with the caller.
        return RetrofitClient.getInstance().service.addInvoice(WjbUtils.makeRequestBody(data));
    }

    /**
     * 编辑发票抬头
     */
    @Override
    public Observable<ResponseData<WjbInvoiceData>> editInvoice(WjbInvoiceData data) {
        return RetrofitClient.getInstance().service.editInvoice(WjbUtils.makeRequestBody(data));
    }
}
