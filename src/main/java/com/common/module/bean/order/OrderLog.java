/*
 * Holds one order log entry, including an optional OrderLogAttrsMap, and carries it across Android
 * Parcels. The writer and the Parcel constructor use a fixed sequence that differs from the field
 * declaration order. workId comes first, orderId comes after process, and attrsMap comes last.
 * OrderLogBean rebuilds lists of these entries through CREATOR.
 */
package com.common.module.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderLog implements Parcelable {

    private String orderId;
    private String workId;
    private long time; //时间戳
    private String operatorId; //日志操作人id
    private String operatorName; //日志操作人名字
    private String operate; // 日志名称
    private String remark; // 备注
    private int process; // 服务进度
    /**
     * Nested Parcelable that may be null. It is written with its class name so the reader can
     * recreate it.
     */
    private OrderLogAttrsMap attrsMap; // 服务内容

    public OrderLogAttrsMap getAttrsMap() {
        return attrsMap;
    }

    public void setAttrsMap(OrderLogAttrsMap attrsMap) {
        this.attrsMap = attrsMap;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public OrderLog() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads fields in this exact order. To add or move a field, make
        // the same change in both places, or every later value shifts.
        dest.writeString(this.workId);
        dest.writeLong(this.time);
        dest.writeString(this.operatorId);
        dest.writeString(this.operatorName);
        dest.writeString(this.operate);
        dest.writeString(this.remark);
        dest.writeInt(this.process);
        dest.writeString(this.orderId);
        // writeParcelable writes the concrete class name before the object's data. A null attrsMap
        // is written as a null name and read back as null.
        dest.writeParcelable(this.attrsMap, flags);
    }

    protected OrderLog(Parcel in) {
        this.workId = in.readString();
        this.time = in.readLong();
        this.operatorId = in.readString();
        this.operatorName = in.readString();
        this.operate = in.readString();
        this.remark = in.readString();
        this.process = in.readInt();
        this.orderId = in.readString();
        // The class loader of OrderLogAttrsMap is passed so the class name recorded by
        // writeParcelable can be resolved during unmarshalling.
        this.attrsMap = in.readParcelable(OrderLogAttrsMap.class.getClassLoader());
    }

    /**
     * OrderLogBean uses this creator through createTypedArrayList to rebuild each log entry in its
     * list.
     */
    public static final Parcelable.Creator<OrderLog> CREATOR = new Parcelable.Creator<OrderLog>() {
        @Override
        public OrderLog createFromParcel(Parcel source) {
            return new OrderLog(source);
        }

        @Override
        public OrderLog[] newArray(int size) {
            return new OrderLog[size];
        }
    };
}
