/*
 * Presenter for phone-recharge records. One request, whose filter is an OrderVirtualDetailData,
 * returns a page of records of that same type for the view. Failures show the message.
 */
package com.privarix.frame.presenter.user;

import com.privarix.entity.recharge.OrderVirtualDetailData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.user.WjbIPhoneRechargeRecordContact;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

public class WjbIPhoneRechargeRecordPresenter extends WjbIPhoneRechargeRecordContact.Presenter {
    @Override
    public void getRechargeRecordData(OrderVirtualDetailData detailOrderBean) {
        // The query object and the result items share one type. The caller fills in the request
        // fields, and the model returns matching records wrapped in a page object.
        mRxManager.addIoSubscriber(mModel.getRechargeRecordData(detailOrderBean), new ApiSubscriber<>(new ResponseCallback<WjbPageDto<OrderVirtualDetailData>>() {
            @Override
            public void onSuccess(boolean b, WjbPageDto<OrderVirtualDetailData> orderVirtualDetailDataWjbPageDto) {
                mView.getRechargeRecordSuccess(orderVirtualDetailDataWjbPageDto);
            }

            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }
}
