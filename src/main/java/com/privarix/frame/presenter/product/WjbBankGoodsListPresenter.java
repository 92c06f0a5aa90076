/*
 * Loads one page of goods for a list view. The four paging and sorting arguments go unchanged to
 * mModel, the request is registered with mRxManager, and either the WjbPageDto or the failure
 * message goes back to mView.
 */
package com.privarix.frame.presenter.product;

import com.privarix.entity.product.WjbBankGoodsDetailData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.product.WjbBankGoodsListContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

public class WjbBankGoodsListPresenter extends WjbBankGoodsListContract.Presenter{
    @Override
    public void getBankStoreGoodsDetailListFromC(int pageNum, int pageSize, String orderBy, String advertisementTime) {
        // pageNum and pageSize are not bounds-checked here, so a zero or negative value reaches
        // the model as given.
        mRxManager.addIoSubscriber(mModel.getBankStoreGoodsDetailListFromC(pageNum,pageSize,orderBy,advertisementTime), new ApiSubscriber<WjbPageDto<WjbBankGoodsDetailData>>(
                new ResponseCallback<WjbPageDto<WjbBankGoodsDetailData>>() {
            @Override
            public void onSuccess(boolean isLastPaper, WjbPageDto<WjbBankGoodsDetailData> data) {
                mView.getBankGoodsSuccess(data);
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }
}
