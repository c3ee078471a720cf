/*
 * A point in a device's lifecycle: a time, content text, an operation record and a list of
 * lifecycle entries, each with a status description and its own operation record. All fields can
 * only be read here, and the list may be null because nothing initializes it.
 */
package com.common.module.bean.devices;

import java.util.List;

/**
 * 设备生命周期节点
 */
public class DevicesLife {

    private long time;
    private String content;
    private String operationRecord;
    private List<DeviceLifeVOSBean> deviceLifeVOS;

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getOperationRecord() {
        return operationRecord;
    }

    public List<DeviceLifeVOSBean> getDeviceLifeVOS() {
        return deviceLifeVOS;
    }

    /**
     * 一条生命周期记录
     */
    public static class DeviceLifeVOSBean {

        private String deviceStatusDesc;
        private String operationRecord;

        public String getDeviceStatusDesc() {
            return deviceStatusDesc;
        }

        public String getOperationRecord() {
            return operationRecord;
        }
    }
}
