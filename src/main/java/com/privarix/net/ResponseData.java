package com.privarix.net;

/**
 * The envelope every backend call answers with: a success flag, an error code and message when it
 * failed, the data object when it succeeded, and the session id (login token) after a login or
 * registration.
 */
public class ResponseData<T> {
    private boolean success;
    private String errorCode;
    private String message;
    private T dataObject;
    private String sessionId;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getDataObject() {
        return dataObject;
    }

    public void setDataObject(T dataObject) {
        this.dataObject = dataObject;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
