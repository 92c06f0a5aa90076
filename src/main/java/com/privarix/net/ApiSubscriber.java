/*
 * Turns each ResponseData emitted by an RxJava request into calls on a ResponseCallback: onStart
 * when the subscription starts, onSuccess or onFailure for each result, and onCompleted at the
 * end. Thrown errors become a failure with a message, then onCompleted.
 */
package com.privarix.net;

import com.alibaba.fastjson.JSONException;
import com.privarix.library.utils.WjbStringUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 请求订阅
 */
public class ApiSubscriber<T> extends Subscriber<ResponseData<T>> {

    public static int SUCCESS_CODE = 100000;
    public static int AUTHORIZE_CODE = 401;
    public static int ERROR_CODE_NET = -2;
    public static int ERROR_CODE_DATA = -3;
    public static int ERROR_CODE_UNKNOWN = -1;

    private ResponseCallback responseCallback;

    public ApiSubscriber(ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.responseCallback.onStart();
    }

    @Override
    public void onNext(ResponseData<T> returnData) {
        // On success the payload is passed if WjbStringUtils.isNotNull holds for it, otherwise the
        // whole response wrapper.
        if (returnData.getSuccess()) {
            if (WjbStringUtils.isNotNull(returnData.getDataObject())) {
                this.responseCallback.onSuccess(returnData.getSuccess(), returnData.getDataObject());
            } else {
                this.responseCallback.onSuccess(returnData.getSuccess(), returnData);
            }
        } else {
            // A non-empty error code other than "0" passes the whole response so the code stays
            // readable; otherwise only the message.
            if (!WjbStringUtils.isEmpty(returnData.getErrorCode()) && (!WjbStringUtils.equals(returnData.getErrorCode(), "0"))) {
                this.responseCallback.onFailure(returnData.getSuccess(), returnData);
            } else {
                this.responseCallback.onFailure(returnData.getSuccess(), returnData.getMessage());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if ((e instanceof HttpException) || (e instanceof UnknownHostException) || (e instanceof SocketTimeoutException)) {
            this.responseCallback.onFailure(false, "网络异常, 请重试！");
        } else if ((e instanceof JSONException)) {
            this.responseCallback.onFailure(false, "数据解析异常, 请联系管理员！");
        } else if (WjbStringUtils.isNull(e) || WjbStringUtils.isEmpty(e.getMessage())) {
            this.responseCallback.onFailure(false, "系统异常");
        } else {
            this.responseCallback.onFailure(false, e.getMessage());
        }

        // RxJava ends with either onError or onCompleted, so completion is signalled here too.
        this.responseCallback.onCompleted();
    }

    @Override
    public void onCompleted() {
        this.responseCallback.onCompleted();
    }
}
