/*
 * Defines the contract for a paged card-bag list. The Model's queryCoffeeGroup takes a
 * WjbPageParam and yields a WjbPageDto of CoffeeTicketData. The View receives that page unwrapped,
 * or an error message.
 */
package com.privarix.frame.contract.user;

import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.system.WjbPageParam;
import com.privarix.entity.user.CoffeeTicketData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

public interface WjbCardBagContract {
    interface Model extends BaseModel {

        /**
         * 获取卡包列表
         */
        Observable<ResponseData<WjbPageDto<CoffeeTicketData>>> queryCoffeeGroup(WjbPageParam wjbPageParam);

    }

    interface View extends BaseView {
        /**
         * 获取卡包列表成功
         */
        void queryCoffeeGroupSuccess(WjbPageDto<CoffeeTicketData> wjbPageDto);

        /**
         * 错误信息弹出
         */
        void showErrorMsg(String msg);

    }

    /**
     * Declares the single abstract request queryCoffeeGroup, and the empty onAttached means
     * nothing loads on attach.
     */
    abstract class Presenter extends BasePresenter<Model, WjbCardBagContract.View> {

        @Override
        public void onAttached() {

        }

        /**
         * 获取卡包列表
         */
        public abstract void queryCoffeeGroup(WjbPageParam wjbPageParam);

    }
}
