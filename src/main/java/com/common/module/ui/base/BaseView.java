/*
 * Receives each request failure with its message, numeric code and URL.
 */
package com.common.module.ui.base;

/**
 * http请求获取或者更新数据之后的回调view
 */


public interface BaseView {
    void errorView(String errorMsg, int errorCode, String url);
}
