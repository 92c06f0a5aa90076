/*
 * Sends the bank card authentication steps to the shared service, turning each entity into a body
 * with WjbUtils.makeRequestBody. A code is sent, then confirmed, then the card is inserted, but
 * the order is left to the presenter and is not enforced here.
 */
package com.privarix.frame.model.user;

import com.privarix.entity.system.WjbAuthCodeData;
import com.privarix.entity.user.WjbBankCardData;
import com.privarix.frame.contract.user.WjbAuthenticationContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

public class WjbAuthenticationModel implements WjbAuthenticationContract.Model {
    /**
     * This calls the same service.sendMsg as LoginModel.sendMsg but passes a WjbAuthCodeData. The
     * service receives only the serialised body, whatever entity type it came from.
     */
    @Override
    public Observable<ResponseData<String>> sendMsg(WjbAuthCodeData param) {
        return RetrofitClient.getInstance().service.sendMsg(WjbUtils.makeRequestBody(param));
    }

    @Override
    public Observable<ResponseData<String>> confirmMsg(WjbAuthCodeData param) {
        return RetrofitClient.getInstance().service.confirmMsg(WjbUtils.makeRequestBody(param));
    }

    @Override
    public Observable<ResponseData<String>> insertBankCard(WjbBankCardData param) {
        return RetrofitClient.getInstance().service.insertBankCard(WjbUtils.makeRequestBody(param));
    }
}
