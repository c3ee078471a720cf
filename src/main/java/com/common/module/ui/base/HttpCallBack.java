/*
 * Per-request result callback: success must be handled, while error handling is optional.
 */
package com.common.module.ui.base;

/**
 * 网络连接回调类
 */

public abstract class HttpCallBack {
    protected abstract void onSuccess(String json, String url);

    protected void onError(Exception e, String url) {
    }
}
