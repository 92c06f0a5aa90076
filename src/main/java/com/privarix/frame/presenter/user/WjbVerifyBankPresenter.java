package com.privarix.frame.presenter.user;

import com.privarix.entity.user.WjbBankCardData;
import com.privarix.frame.contract.user.WjbVerifyBankContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

import java.util.List;

/**
 * Presenter that looks up a bank card number and hands the matching cards to the view. Failures
 * go to showErrorMsg.
 */
public class WjbVerifyBankPresenter extends WjbVerifyBankContract.Presenter {
    @Override
    public void verifyBankType(String bankCard) {
        mRxManager.addIoSubscriber(mModel.verifyBankType(bankCard), new ApiSubscriber<>(new ResponseCallback<List<WjbBankCardData>>() {
            @Override
            public void onSuccess(boolean b, List<WjbBankCardData> list) {
                mView.verifyBankSuccess(list);
            }

            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }
}
