/*
 * Message carried on EventBus: an integer code plus optional payload slots. Each constructor fills
 * only its own slots and leaves the rest null.
 */
package com.common.module.ui.base;

/**
 * @desc BaseEvent
 */
public class BaseEvent {

    public int eventCode;
    public Object data;
    public Object data1;
    public Object data2;
    public Object data3;
    public Object[] dataArray;

    public BaseEvent(int eventCode) {
        this.eventCode = eventCode;
    }

    public BaseEvent(Object data, int eventCode) {
        this.data = data;
        this.eventCode = eventCode;
    }

    public BaseEvent(Object data, Object data1, Object data2, Object data3, int eventCode) {
        this.data = data;
        this.data1 = data1;
        this.data2 = data2;
        this.data3 = data3;
        this.eventCode = eventCode;
    }

    public BaseEvent(Object data, Object data1, int eventCode) {
        this.data = data;
        this.data1 = data1;
        this.eventCode = eventCode;
    }

    public BaseEvent(int eventCode, Object... objects) {
        this.eventCode = eventCode;
        // Holds the varargs. new BaseEvent(5) picks the single-int constructor instead, so
        // dataArray stays null there.
        this.dataArray = objects;
    }
}
