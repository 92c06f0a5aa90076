/*
 * Defines the contract for listing and removing saved bank cards. The list arrives as a Map from
 * String keys to lists of WjbBankCardData, and removal sends a whole WjbBankCardData. The View
 * gets the map, a no-argument removal notice, or an error message.
 */
package com.privarix.frame.contract.user;

import com.privarix.entity.user.WjbBankCardData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface WjbBankCardListContract {
    /**
     * getBankCardList yields a map of card lists rather than a flat list, so consumers walk both
     * the keys and each list. removeBankCard returns only a String payload.
     */
    interface Model extends BaseModel {

        /**
         * 获取银行卡列表
         *
         * @return
         */
        Observable<ResponseData<Map<String, List<WjbBankCardData>>>> getBankCardList();

        /**
         * 删除银行卡
         * @param wjbBankCardData
         * @return
         */
        Observable<ResponseData<String>> removeBankCard(WjbBankCardData wjbBankCardData);
    }

    /**
     * removeCardSuccess carries no data, so the view must remember which card it asked to remove
     * if it needs to refresh or trim its list.
     */
    interface View extends BaseView {
        /**
         * 获取银行卡信息
         *
         * @param bankCardList 银行卡信息
         */
        void getBankCardList(Map<String, List<WjbBankCardData>> bankCardList);

        /**
         * 错误信息显示
         *
         * @param msg 错误信息
         */
        void showErrorMsg(String msg);

        /**
         * 移除卡成功
         */
        void removeCardSuccess();
    }

    /**
     * Declares the two requests as void abstract actions; onAttached is empty, so the list is not
     * loaded automatically on attach.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {

        }

        /**
         * 获取银行卡列表
         */
        public abstract void getBankCardList();

        /**
         * 移除银行卡
         * @param bankCardData
         */
        public abstract void removeBankCard(WjbBankCardData bankCardData);
    }
}
