/*
 * Requests one page of the user's coupons, passing the caller's WjbUserCouponsParameter to the
 * shared service as a serialised body. The paged reply comes back unchanged.
 */
package com.privarix.frame.model.user;

import com.privarix.entity.coupon.WjbUserCouponsParameter;
import com.privarix.entity.coupon.WjbUserCouponsResultData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.user.WjbCouponsContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

public class WjbCouponsModel implements WjbCouponsContract.Model {

    /**
     * Any filters or paging fields must already be set on the parameter, because nothing is added
     * here.
     */
    @Override
    public Observable<ResponseData<WjbPageDto<WjbUserCouponsResultData>>> queryUserCouponsPage(WjbUserCouponsParameter param) {
        return RetrofitClient.getInstance().service.queryUserCouponsPage(WjbUtils.makeRequestBody(param));
    }
}
