/*
 * Fetches a page of notifications of one type. It packs the paging values and notifyType into a
 * WjbOrderMsgData, serialises it and sends it to the shared service.
 */
package com.privarix.frame.model.user;

import com.privarix.entity.order.WjbOrderMsgData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.user.WjbMsgContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

public class WjbMsgModel implements WjbMsgContract.Model {
    @Override
    public Observable<ResponseData<WjbPageDto<WjbOrderMsgData>>> getNotificationInfoList(int curPage, int pageSize, String notifyType) {
        // WjbOrderMsgData doubles as the request and as the row type of the returned page. All
        // three values are copied unchanged, so curPage 1, pageSize 10 and the given notifyType go
        // out exactly as passed.
        WjbOrderMsgData param = new WjbOrderMsgData();
        param.setCurPage(curPage);
        param.setPageSize(pageSize);
        param.setNotifyType(notifyType);
        return RetrofitClient.getInstance().service.getNotificationInfoList(WjbUtils.makeRequestBody(param));
    }
}
