/*
 * A generic response envelope; isOk reports only the success flag and ignores code.
 */
package com.common.module.bean.pay;

public class Result<T> {

    public T data;
    public String code;
    public String msg;
    public boolean success;

    public boolean isOk() {
        return success;
    }
}
