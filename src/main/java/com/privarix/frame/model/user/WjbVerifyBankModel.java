/*
 * Looks up bank type data for one card number by sending a WjbBankCardData to the shared service.
 */
package com.privarix.frame.model.user;

import com.privarix.entity.user.WjbBankCardData;
import com.privarix.frame.contract.user.WjbVerifyBankContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import java.util.List;

import rx.Observable;

public class WjbVerifyBankModel implements WjbVerifyBankContract.Model {
    @Override
    public Observable<ResponseData<List<WjbBankCardData>>> verifyBankType(String bankCard) {
        // Only bankCard is filled in; other fields stay at defaults. The reply is a list of
        // WjbBankCardData, not a single record.
        WjbBankCardData vo = new WjbBankCardData();
        vo.setBankCard(bankCard);
        return RetrofitClient.getInstance().service.verifyBankType(WjbUtils.makeRequestBody(vo));
    }
}
