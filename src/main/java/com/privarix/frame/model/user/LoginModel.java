/*
 * Wraps each login and account request in the contract's Model: every method serialises its
 * argument with WjbUtils.makeRequestBody and hands the body to the matching method of the shared
 * RetrofitClient.getInstance().service. The Observable that service returns goes back unchanged,
 * so this class adds no threading, caching or error handling. The class keeps no state of its own,
 * so the methods can be called in any order. Presenters decide the sequence, such as checking a
 * user, sending a code and then logging in.
 */
package com.privarix.frame.model.user;

import com.privarix.entity.WxChatInfo;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.product.WjbCheckGroupData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbSmsData;
import com.privarix.entity.user.WjbLoginParam;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.entity.user.WjbLoginUserParam;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.user.LoginContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Each method builds its request body on every call and reads the RetrofitClient singleton afresh,
 * so no connection or session object is held here.
 */
public class LoginModel implements LoginContract.Model {
    @Override
    public Observable<ResponseData<String>> login(WjbLoginParam param) {
        return RetrofitClient.getInstance().service.login(WjbUtils.makeRequestBody(param));
    }

    @Override
    public Observable<ResponseData<String>> loginByVerify(WjbLoginParam param) {
        return RetrofitClient.getInstance().service.loginByVerify(WjbUtils.makeRequestBody(param));
    }

    /**
     * The only call here that sends no body; the service method takes no arguments.
     */
    @Override
    public Observable<ResponseData<WjbLoginUserData>> getLoginUser() {
        return RetrofitClient.getInstance().service.getLoginUser();
    }

    @Override
    public Observable<ResponseData<String>> userExist(String userName) {
        // The caller gives a bare String, so it is wrapped in a one-entry map under the key
        // "userName" before serialisation. HashMap accepts a null value, so a null name is put
        // into the map rather than rejected here.
        Map<String, String> param = new HashMap<>();
        param.put("userName", userName);
        return RetrofitClient.getInstance().service.userExist(WjbUtils.makeRequestBody(param));
    }

    @Override
    public Observable<ResponseData<String>> setUserDevice(WjbIdData param) {
        return RetrofitClient.getInstance().service.setUserDevice(WjbUtils.makeRequestBody(param));
    }

    /**
     * updatePassword and modifyPassword take the same WjbLoginUserParam type and differ only in
     * which service method they call.
     */
    @Override
    public Observable<ResponseData<String>> updatePassword(WjbLoginUserParam param) {
        return RetrofitClient.getInstance().service.updatePassword(WjbUtils.makeRequestBody(param));
    }

    @Override
    public Observable<ResponseData<String>> modifyPassword(WjbLoginUserParam param) {
        return RetrofitClient.getInstance().service.modifyPassword(WjbUtils.makeRequestBody(param));
    }

    @Override
    public Observable<ResponseData<String>> insertCustomer(WjbLoginUserParam param) {
        return RetrofitClient.getInstance().service.insertCustomer(WjbUtils.makeRequestBody(param));
    }

    @Override
    public Observable<ResponseData<String>> sendMsg(WjbSmsData param) {
        return RetrofitClient.getInstance().service.sendMsg(WjbUtils.makeRequestBody(param));
    }

    /**
     * The only login call whose reply carries a WxChatInfo instead of a String.
     */
    @Override
    public Observable<ResponseData<WxChatInfo>> wxLoginPre(WjbIdData param) {
        return RetrofitClient.getInstance().service.wxLoginPre(WjbUtils.makeRequestBody(param));
    }

    @Override
    public Observable<ResponseData<String>> wxChatLogin(WjbLoginUserParam param) {
        return RetrofitClient.getInstance().service.wxChatLogin(WjbUtils.makeRequestBody(param));
    }

    @Override
    public Observable<ResponseData<String>> wxChatLoginBinding(WjbLoginUserParam param) {
        return RetrofitClient.getInstance().service.wxChatLoginBinding(WjbUtils.makeRequestBody(param));
    }

    @Override
    public Observable<ResponseData<WjbCreateOrderData>> createGroupOrder(WjbShopCarData param) {
        return RetrofitClient.getInstance().service.createGroupOrder(WjbUtils.makeRequestBody(param));
    }

    /**
     * Endpoint name is spelled as it stands; renaming it means renaming the contract and service
     * methods too.
     */
    @Override
    public Observable<ResponseData<String>> chekGroup(WjbCheckGroupData param) {
        return RetrofitClient.getInstance().service.chekGroup(WjbUtils.makeRequestBody(param));
    }
}
