/*
 * Serves a bargain list view. One method loads a page of help-bargain records from a WjbPageParam;
 * the other starts a bargain for a goodsId. Both go through mModel and mRxManager and report to
 * mView, with failures sent to showErrorMsg.
 */
package com.privarix.frame.presenter.product;

import com.privarix.entity.product.WjbBargainGoodsData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.system.WjbPageParam;
import com.privarix.frame.contract.product.WjbBargainContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

public class WjbBargainPresenter extends WjbBargainContract.Presenter{
    @Override
    public void getHelpBargainRecords(WjbPageParam data) {
        // The whole WjbPageDto goes to the view; isLastPaper is not read, so end-of-list detection
        // rests on the page object.
        mRxManager.addIoSubscriber(mModel.getHelpBargainRecords(data), new ApiSubscriber<WjbPageDto<WjbBargainGoodsData>>(new ResponseCallback<WjbPageDto<WjbBargainGoodsData>>() {
            @Override
            public void onSuccess(boolean isLastPaper, WjbPageDto<WjbBargainGoodsData> data) {
                mView.getHelpBargainRecordsSuccess(data);
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }

    @Override
    public void saveInitiativeBargain(String goodsId) {
        // The returned WjbBargainGoodsData is passed unchanged to saveInitiativeBargainSuccess.
        mRxManager.addIoSubscriber(mModel.saveInitiativeBargain(goodsId), new ApiSubscriber<WjbBargainGoodsData>(new ResponseCallback<WjbBargainGoodsData>() {
            @Override
            public void onSuccess(boolean isLastPaper, WjbBargainGoodsData data) {
                mView.saveInitiativeBargainSuccess(data);
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }
}
