/*
 * ExtSubscriber drives these hooks: start, then typed success or coded failure, then completion.
 */
package com.privarix.net;

public abstract class ResponseExtCallback<T> {

    public void onStart() {
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(int code, String message);

    public void onCompleted() {
    }
}
