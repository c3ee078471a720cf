/*
 * Holds one order visit record, with a work id, timestamp, operator id and name, operation name,
 * remark and progress value. It carries that record across Android Parcels. writeToParcel and the
 * Parcel constructor use the same seven-field order, which here matches declaration order. The
 * fields are the same as OrderLog's first seven written fields, without orderId or attrsMap.
 */
package com.common.module.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderVisit implements Parcelable {
    private String workId;
    private long time; //时间戳
    private String operatorId; //日志操作人id
    private String operatorName; //日志操作人名字
    private String operate; // 日志名称
    private String remark; // 备注
    /**
     * An int copied through the Parcel as is. The class checks no range for it.
     */
    private int process; // 服务进度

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: workId, time, operatorId, operatorName, operate, remark, process. The Parcel
        // constructor below must consume values in exactly this sequence.
        dest.writeString(this.workId);
        dest.writeLong(this.time);
        dest.writeString(this.operatorId);
        dest.writeString(this.operatorName);
        dest.writeString(this.operate);
        dest.writeString(this.remark);
        // This is the last value written, so any new field appended here must also be read last in
        // the Parcel constructor.
        dest.writeInt(this.process);
    }

    public OrderVisit() {
    }

    /**
     * The time value is read with readLong to match writeLong. Reading it as an int would misalign
     * every later field.
     */
    protected OrderVisit(Parcel in) {
        this.workId = in.readString();
        this.time = in.readLong();
        this.operatorId = in.readString();
        this.operatorName = in.readString();
        this.operate = in.readString();
        this.remark = in.readString();
        this.process = in.readInt();
    }

    /**
     * Parcelable.Creator that lets Parcel and Bundle APIs rebuild OrderVisit objects and arrays.
     */
    public static final Parcelable.Creator<OrderVisit> CREATOR = new Parcelable.Creator<OrderVisit>() {
        @Override
        public OrderVisit createFromParcel(Parcel source) {
            return new OrderVisit(source);
        }

        @Override
        public OrderVisit[] newArray(int size) {
            return new OrderVisit[size];
        }
    };
}
