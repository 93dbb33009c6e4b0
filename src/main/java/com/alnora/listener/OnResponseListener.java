/*
 * Reports a request's outcome: success, failure with a message, or cancellation.
 */
package com.alnora.listener;

/**
 * 请求结果回调
 */
public interface OnResponseListener {
    void onSuccess();
    void onFail(String  msg);
    void onCancel();
}
