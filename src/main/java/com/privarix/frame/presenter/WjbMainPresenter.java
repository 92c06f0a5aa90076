/*
 * Serves the main screen with two requests registered through mRxManager: getSystemConfig forwards
 * a String setting to the view or its failure message to showErrorMsg, while buryingPointCreate
 * sends a BuryingPointData record and discards both outcomes.
 */
package com.privarix.frame.presenter;

import com.privarix.entity.system.BuryingPointData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.frame.contract.WjbMainContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;
import com.privarix.net.ResponseData;

public class WjbMainPresenter extends WjbMainContract.Presenter {

    /**
     * Works like the home presenter's version: the String reaches getSystemConfigSuccess unparsed,
     * and isCache is not read.
     */
    @Override
    public void getSystemConfig(WjbIdData wjbIdData) {
        mRxManager.addIoSubscriber(mModel.getSystemConfig(wjbIdData),
                new ApiSubscriber<>(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(boolean isCache, String data) {

                        mView.getSystemConfigSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }
                }));
    }

    @Override
    public void buryingPointCreate(BuryingPointData buryingPointData) {
        // Tracking report; the result is ignored
        mRxManager.addIoSubscriber(mModel.buryingPointCreate(buryingPointData),
                new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
                    // Both callbacks are empty, so a failed report never reaches showErrorMsg, and
                    // the caller gets no signal either way.
                    @Override
                    public void onSuccess(boolean isCache, ResponseData data) {

                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                    }
                }));
    }

}
