/*
 * Lists and removes the user's bank cards through the shared RetrofitClient service. Replies come
 * back as the service's unchanged Observables.
 */
package com.privarix.frame.model.user;

import com.privarix.entity.user.WjbBankCardData;
import com.privarix.frame.contract.user.WjbBankCardListContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class WjbBankCardListModel implements WjbBankCardListContract.Model {
    @Override
    public Observable<ResponseData<Map<String, List<WjbBankCardData>>>> getBankCardList() {
        // null is passed as the payload because the list call takes no filter from its caller. The
        // reply groups the cards into lists keyed by String.
        return RetrofitClient.getInstance().service.getBankCardList(WjbUtils.makeRequestBody(null));
    }

    @Override
    public Observable<ResponseData<String>> removeBankCard(WjbBankCardData param) {
        return RetrofitClient.getInstance().service.removeBankCard(WjbUtils.makeRequestBody(param));
    }
}
