/*
 * Adapts an RxJava subscription to a ResponseExtCallback. A non-null item goes to onSuccess, a
 * null item goes to onFailure with FAILURE_CODE, and an error goes to onFailure with UNKNOWN_CODE.
 */
package com.privarix.net;

import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class ExtSubscriber<T> extends Subscriber<T> {
    private ResponseExtCallback responseCallback;

    public static int UNKNOWN_CODE = -1;

    public static int FAILURE_CODE = 0x00;

    public ExtSubscriber(ResponseExtCallback responseCallback) {
        super();
        this.responseCallback = responseCallback;
    }

    @Override
    public void onStart() {
        super.onStart();
        responseCallback.onStart();
    }

    @Override
    public void onNext(T data) {
        if (data != null) {
            responseCallback.onSuccess(data);
        } else {
            responseCallback.onFailure(FAILURE_CODE, "数据返回为空！");
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // These two network exceptions get a fixed retry message. Other errors pass on their own
        // message, which can be null.
        if (e instanceof HttpException || e instanceof UnknownHostException) {
            responseCallback.onFailure(UNKNOWN_CODE, "网络异常, 请重试！");
        } else {
            responseCallback.onFailure(UNKNOWN_CODE, e.getMessage());
        }

        // Rx does not call onCompleted after onError, so this call gives the callback its end
        // signal on the error path too.
        responseCallback.onCompleted();
    }

    @Override
    public void onCompleted() {
        responseCallback.onCompleted();
    }
}
