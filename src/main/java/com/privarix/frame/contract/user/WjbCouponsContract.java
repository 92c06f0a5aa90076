/*
 * Defines the contract for a paged coupon list. All query criteria travel in one
 * WjbUserCouponsParameter, and the result comes back as a WjbPageDto of WjbUserCouponsResultData.
 * The View receives that page, or a message through showErrorMsg.
 */
package com.privarix.frame.contract.user;

import com.privarix.entity.coupon.WjbUserCouponsParameter;
import com.privarix.entity.coupon.WjbUserCouponsResultData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

public interface WjbCouponsContract {
    /**
     * Returns one page per call, so a screen that shows more pages issues a new query for each.
     */
    interface Model extends BaseModel {
        /**
         * 获取优惠券
         *
         * @param wjbUserCouponsParameter
         * @return
         */
        Observable<ResponseData<WjbPageDto<WjbUserCouponsResultData>>> queryUserCouponsPage(WjbUserCouponsParameter wjbUserCouponsParameter);
    }

    interface View extends BaseView {
        /**
         * 获取优惠券
         *
         * @param wjbPageDto
         */
        void queryUserCouponsPageSuccess(WjbPageDto<WjbUserCouponsResultData> wjbPageDto);

        /**
         * 错误信息
         *
         * @param msg
         */
        void showErrorMsg(String msg);
    }

    /**
     * Exposes the single query as a void abstract action; its result reaches the screen only
     * through the View.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onAttached() {

        }

        /**
         * 获取优惠券
         *
         * @param wjbUserCouponsParameter
         */
        public abstract void queryUserCouponsPage(WjbUserCouponsParameter wjbUserCouponsParameter);
    }
}
