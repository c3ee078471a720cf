/*
 * Generic response wrapper: a message, a numeric code and a payload of type T, printable via
 * toString.
 */
package com.common.module.bean;

public class ResultData<T> {
    public String msg;
    public int code;

    public T data;

    @Override
    public String toString() {
        return "ResultData{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
