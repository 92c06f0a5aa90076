/*
 * Checks a bank card against an ID number, mobile and name. It copies the four Strings into a new
 * WjbBankCardData and sends that to the shared verify endpoint.
 */
package com.privarix.frame.model.user;

import com.privarix.entity.user.WjbBankCardData;
import com.privarix.frame.contract.user.WjbFourElementsContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

public class WjbFourElementsModel implements WjbFourElementsContract.Model {
    /**
     * All four parameters are Strings, so swapping two at a call site still compiles; callers must
     * keep the order bankCard, idCard, mobile, name.
     */
    @Override
    public Observable<ResponseData<String>> verify(String bankCard, String idCard, String mobile, String name) {
        // Only these four fields are set; every other field keeps its fresh-instance default.
        WjbBankCardData vo = new WjbBankCardData();
        vo.setBankCard(bankCard);
        vo.setIdCard(idCard);
        vo.setMobile(mobile);
        vo.setName(name);
        return RetrofitClient.getInstance().service.verify(WjbUtils.makeRequestBody(vo));
    }
}
