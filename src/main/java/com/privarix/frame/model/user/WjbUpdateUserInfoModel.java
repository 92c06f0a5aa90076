/*
 * Sends edited user details as a WjbLoginUserData body to the shared updateUser endpoint. This is
 * the same type that LoginModel.getLoginUser returns.
 */
package com.privarix.frame.model.user;

import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.frame.contract.user.WjbUpdateUserInfoContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

public class WjbUpdateUserInfoModel implements WjbUpdateUserInfoContract.Model {
    /**
     * The whole object is serialised, so any field left set on it is sent along with the edited
     * ones.
     */
    @Override
    public Observable<ResponseData<String>> updateUser(WjbLoginUserData param) {
        return RetrofitClient.getInstance().service.updateUser(WjbUtils.makeRequestBody(param));
    }
}
