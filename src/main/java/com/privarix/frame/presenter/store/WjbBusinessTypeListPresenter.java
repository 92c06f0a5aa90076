/*
 * Requests one page of businesses for a type and hands it to the view. getBusinessTypeList passes
 * the param object to the inherited model and registers the request with the Rx manager. On reply
 * it sends the whole page to getBusinessTypeListSuccess, or the failure message to showErrorMsg.
 */
package com.privarix.frame.presenter.store;

import com.privarix.entity.store.WjbBusinessTypeListData;
import com.privarix.entity.store.WjbBusinessTypeListParam;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.store.WjbBusinessTypeListContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

public class WjbBusinessTypeListPresenter extends WjbBusinessTypeListContract.Presenter {
    @Override
    public void getBusinessTypeList(WjbBusinessTypeListParam param) {
        mRxManager.addIoSubscriber(
                mModel.getBusinessTypeList(param),
                new ApiSubscriber<>(new ResponseCallback<WjbPageDto<WjbBusinessTypeListData>>() {
                    @Override
                    public void onSuccess(boolean isSuccess, WjbPageDto<WjbBusinessTypeListData> data) {
                        mView.getBusinessTypeListSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }));
    }
}
