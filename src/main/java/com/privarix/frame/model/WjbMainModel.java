/*
 * Gives the main screen two requests, a system config lookup and a burying point creation. Each
 * wraps its argument with WjbUtils.makeRequestBody and calls the same-named RetrofitClient service
 * method. Both return unsubscribed Observables of ResponseData<String>, so the caller controls
 * when they run.
 */
package com.privarix.frame.model;

import com.privarix.entity.system.BuryingPointData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.frame.contract.WjbMainContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

/**
 * Describe: 主页面Model
 */
public class WjbMainModel implements WjbMainContract.Model {

    /**
     * 获取SystemConfig
     */
    @Override
    public Observable<ResponseData<String>> getSystemConfig(WjbIdData data) {
        return RetrofitClient.getInstance().service.getSystemConfig(WjbUtils.makeRequestBody(data));
    }

    /**
     * 埋点接口
     */
    @Override
    public Observable<ResponseData<String>> buryingPointCreate(BuryingPointData data) {
        return RetrofitClient.getInstance().service.buryingPointCreate(WjbUtils.makeRequestBody(data));
    }

}
