/*
 * Defines the contract for a paged list of notifications. The list is requested by page, limit and
 * a type string, and comes back as a WjbPageDto of WjbOrderMsgData, which the View receives
 * unwrapped.
 */
package com.privarix.frame.contract.user;

import com.privarix.entity.order.WjbOrderMsgData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

public interface WjbMsgContract {
    /**
     * Paging uses plain ints page and limit, and the type string is passed through unchanged with
     * each request.
     */
    interface Model extends BaseModel {
        /**
         * 获取消息列表
         *
         * @param page
         * @param limit
         * @param type
         * @return
         */
        Observable<ResponseData<WjbPageDto<WjbOrderMsgData>>> getNotificationInfoList(int page, int limit, String type);
    }

    /**
     * getNotificationInfoList here is the result callback: it shares the request's name but
     * receives the fetched page.
     */
    interface View extends BaseView {
        /**
         * 获取消息列表
         */
        void getNotificationInfoList(WjbPageDto<WjbOrderMsgData> wjbOrderMsgData);

        /**
         * 错误信息
         *
         * @param msg
         */
        void showErrorMsg(String msg);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {

        }

        /**
         * 获取消息列表
         *
         * @param page
         * @param limit
         * @param type
         */
        public abstract void getNotificationInfoList(int page, int limit, String type);
    }
}
