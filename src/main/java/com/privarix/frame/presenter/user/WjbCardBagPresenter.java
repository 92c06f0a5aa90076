/*
 * Presenter for the card-bag screen, with a single paged query for coffee tickets. The page
 * parameter goes to mModel and the resulting page object goes to queryCoffeeGroupSuccess. Errors
 * reach the view only as a message.
 */
package com.privarix.frame.presenter.user;

import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.system.WjbPageParam;
import com.privarix.entity.user.CoffeeTicketData;
import com.privarix.frame.contract.user.WjbCardBagContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

public class WjbCardBagPresenter extends WjbCardBagContract.Presenter {
    @Override
    public void queryCoffeeGroup(WjbPageParam wjbPageParamDTO) {
        // Paging values inside WjbPageParam are not checked here; they reach the model exactly as
        // supplied.
        mRxManager.addIoSubscriber(mModel.queryCoffeeGroup(wjbPageParamDTO), new ApiSubscriber<>(new ResponseCallback<WjbPageDto<CoffeeTicketData>>() {
            @Override
            public void onSuccess(boolean b, WjbPageDto<CoffeeTicketData> wjbPageDto) {
                mView.queryCoffeeGroupSuccess(wjbPageDto);
            }

            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }
}
