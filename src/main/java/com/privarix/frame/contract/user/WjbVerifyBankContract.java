/*
 * Defines the contract for checking a bank card number. verifyBankType sends the number as a
 * String and yields a list of WjbBankCardData, which the View receives unwrapped, or an error
 * message.
 */
package com.privarix.frame.contract.user;

import com.privarix.entity.user.WjbBankCardData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import java.util.List;

import rx.Observable;

public interface WjbVerifyBankContract {
    /**
     * Returns a list rather than a flag, so an empty list and a non-empty one both arrive as
     * success, and the View must tell them apart.
     */
    interface Model extends BaseModel {
        /**
         * 检查银行卡重复
         *
         * @return
         */
        Observable<ResponseData<List<WjbBankCardData>>> verifyBankType(String bankCard);
    }

    interface View extends BaseView {
        /**
         * 验证是否成功
         *
         * @param wjbBankCardData
         */
        void verifyBankSuccess(List<WjbBankCardData> wjbBankCardData);

        /**
         * 异常显示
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
         * 检查银行卡
         *
         * @param bankCard
         */
        public abstract void verifyBankType(String bankCard);
    }
}
