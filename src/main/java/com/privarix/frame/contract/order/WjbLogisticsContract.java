/*
 * Contract for the logistics screen: the Model fetches logistics data for a WjbLogisticsParam and
 * two pages of recommended goods. Each Model call has a same-named Presenter action and a View
 * callback that takes its unwrapped payload. The View callbacks reuse the Model names without a
 * Success suffix, so a name alone does not tell whether a call is a request or a result.
 */
package com.privarix.frame.contract.order;

import com.privarix.entity.order.WjbLogisticsData;
import com.privarix.entity.order.WjbLogisticsParam;
import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.system.WjbPageParam;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

public interface WjbLogisticsContract {
    interface View extends BaseView {

        void showErrorMsg(String message);


        void getLogisticsSuccess(WjbLogisticsData data);
        void getGoodsListFromC(WjbPageDto<WjbHomeRecycleItemData> res);

        void getGoodsStrongPush(WjbPageDto<WjbHomeRecycleItemData> res);


    }


    interface Model extends BaseModel {
        Observable<ResponseData<WjbLogisticsData>> getLogistics(WjbLogisticsParam data);

        /**
         * Here paging comes as a WjbPageParam, unlike the home contract's getGoodsListFromC, which
         * takes pageNo and pageSize as ints.
         */
        Observable<ResponseData<WjbPageDto<WjbHomeRecycleItemData>>> getGoodsListFromC(WjbPageParam param);
        Observable<ResponseData<WjbPageDto<WjbHomeRecycleItemData>>> getGoodsStrongPush(WjbPageParam param);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {

        }

        public abstract void getLogistics(WjbLogisticsParam data);

        public abstract void getGoodsListFromC(WjbPageParam param);
        public abstract void getGoodsStrongPush(WjbPageParam param);

    }
}
