/*
 * Plain stand-in for the AMap search SDK's AMapException, written from this app's calls: carries
 * a result code, 1000 meaning success.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {

    private final int mErrorCode;

    public AMapException(int errorCode) {
        super("AMap code " + errorCode);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
