/*
 * Base callback with empty hooks for start, completion, and ResponseData-based success and
 * failure. Subclasses must implement typed success and string-message failure.
 */
package com.privarix.net;

/**
 * 回调
 */
public abstract class ResponseCallback <T> {

    public void onSuccess(boolean success, ResponseData responseData) {
    }

    public void onFailure(boolean fail, ResponseData responseData) {
    }

    public abstract void onSuccess(boolean success, T responseData);

    public abstract void onFailure(boolean success, String responseData);

    public void onStart() {
    }

    public void onCompleted() {

    }

}
