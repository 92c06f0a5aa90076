/*
 * Presenter for a message list. It requests one page of WjbOrderMsgData, selected by page index,
 * page size and a list id, and passes the page to the view or shows the error.
 */
package com.privarix.frame.presenter.user;

import com.privarix.entity.order.WjbOrderMsgData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.user.WjbMsgContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

public class WjbMsgPresenter extends WjbMsgContract.Presenter {
    @Override
    public void getNotificationInfoList(int pageIndex, int pageSize, String listId) {
        // None of the three arguments is checked here, so a null listId or a zero page size
        // reaches the model unchanged.
        mRxManager.addIoSubscriber(mModel.getNotificationInfoList(pageIndex, pageSize, listId), new ApiSubscriber<>(new ResponseCallback<WjbPageDto<WjbOrderMsgData>>() {
            @Override
            public void onSuccess(boolean b, WjbPageDto<WjbOrderMsgData> wjbOrderMsgDataWjbPageDto) {
                mView.getNotificationInfoList(wjbOrderMsgDataWjbPageDto);
            }

            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }
}
