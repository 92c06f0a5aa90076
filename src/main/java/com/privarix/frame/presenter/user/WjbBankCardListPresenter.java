/*
 * Presenter for a bank-card list screen: it loads the cards and removes one card by sending the
 * card object. Both requests go through mModel and mRxManager.addIoSubscriber, with failures sent
 * to showErrorMsg.
 */
package com.privarix.frame.presenter.user;

import com.privarix.entity.user.WjbBankCardData;
import com.privarix.frame.contract.user.WjbBankCardListContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;
import com.privarix.net.ResponseData;

import java.util.List;
import java.util.Map;

public class WjbBankCardListPresenter extends WjbBankCardListContract.Presenter {
    @Override
    public void getBankCardList() {
        // The result is a map from String keys to lists of cards. It is passed to the view
        // unchanged, with no flattening or sorting here.
        mRxManager.addIoSubscriber(mModel.getBankCardList(), new ApiSubscriber<>(new ResponseCallback<Map<String, List<WjbBankCardData>>>() {
            @Override
            public void onSuccess(boolean b, Map<String, List<WjbBankCardData>> card) {
                mView.getBankCardList(card);
            }

            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }

    @Override
    public void removeBankCard(WjbBankCardData cardBean) {
        // Removal takes the whole card object. On success the view is only told that the removal
        // worked; the list is not reloaded from here.
        mRxManager.addIoSubscriber(
                mModel.removeBankCard(cardBean),
                new ApiSubscriber<>(
                        new ResponseCallback<ResponseData>() {
                            @Override
                            public void onSuccess(boolean b, ResponseData bankCardData) {
                                mView.removeCardSuccess();
                            }

                            @Override
                            public void onFailure(boolean b, String s) {
                                mView.showErrorMsg(s);
                            }
                        }
                )
        );
    }
}
