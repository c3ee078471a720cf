/*
 * Holds a device's remote data: three two-level lists of DeviceUnitItem readings and two lists of
 * FaultListBean entries, one for faults and one for alarms. Only the fault and alarm lists take
 * part in parcelling. writeToParcel and the Parcel constructor skip the unit lists, so an instance
 * rebuilt from a Parcel has those three set to null. FaultListBean is itself Parcelable and is
 * written element by element through writeTypedList.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 远程数据Bean
 * 类：UnitBean
 * UnitBean
 * 描述：[每一项代表一个类型，0-4]
 * 统计：[list集合中多个item代表一项集合]
 * 主机网侧/母线+机侧3个相角电压，电流(6个)
 * L1电流（A）	L2电流（A）	L3电流（A）	Q轴电流（A）	D轴电流（A）
 * <p>
 * 母线电流/谐波（4个） 电压/谐波 （3个）
 * L1电流（A）	L2电流（A）	L3电流（A）	中线电流（A）
 */

public class DeviceRemoteBean implements Parcelable {
    /**
     * Not written by writeToParcel: these three lists exist only in the in-memory object and are
     * null after unparcelling.
     */
    private List<List<DeviceUnitItem>> unitRealList;
    private List<List<DeviceUnitItem>> unitStatusList;
    private List<List<DeviceUnitItem>> unitVoltageList;

    public List<List<DeviceUnitItem>> getUnitRealList() {
        return unitRealList;
    }

    public void setUnitRealList(List<List<DeviceUnitItem>> unitRealList) {
        this.unitRealList = unitRealList;
    }

    public List<List<DeviceUnitItem>> getUnitStatusList() {
        return unitStatusList;
    }

    public void setUnitStatusList(List<List<DeviceUnitItem>> unitStatusList) {
        this.unitStatusList = unitStatusList;
    }

    public List<List<DeviceUnitItem>> getUnitVoltageList() {
        return unitVoltageList;
    }

    public void setUnitVoltageList(List<List<DeviceUnitItem>> unitVoltageList) {
        this.unitVoltageList = unitVoltageList;
    }

    /*故障*/
    private List<FaultListBean> faultList;
    /*告警*/
    private List<FaultListBean> alarmList;

    public List<FaultListBean> getFaultList() {
        return faultList;
    }

    public void setFaultList(List<FaultListBean> faultList) {
        this.faultList = faultList;
    }

    public List<FaultListBean> getAlarmList() {
        return alarmList;
    }

    public void setAlarmList(List<FaultListBean> alarmList) {
        this.alarmList = alarmList;
    }
    /**
     * Element type of both faultList and alarmList. It parcels all eight of its fields, in an
     * order that differs from their declaration order.
     */
    public static class FaultListBean implements Parcelable {

        /**
         * Set and read only through their accessors, and parcelled after the fault fields:
         * titleType, then title, then errorNum.
         */
        private int errorNum;
        private String title;
        private int titleType;

        public int getErrorNum() {
            return errorNum;
        }

        /*指令*/
        private int fNo;
        /*故障序号 0代表告警，其他代表故障*/
        private int fIndex;
        /*描述*/
        private String fDesc;
        /*单位*/
        private String fDit;
        /*0为屏蔽1为正常显示2为显示带括号值*/
        private int value;

        public void setErrorNum(int errorNum) {
            this.errorNum = errorNum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getfNo() {
            return fNo;
        }

        public void setfNo(int fNo) {
            this.fNo = fNo;
        }

        public int getfIndex() {
            return fIndex;
        }

        public void setfIndex(int fIndex) {
            this.fIndex = fIndex;
        }

        public String getfDesc() {
            return fDesc;
        }

        public void setfDesc(String fDesc) {
            this.fDesc = fDesc;
        }

        public String getfDit() {
            return fDit;
        }

        public void setfDit(String fDit) {
            this.fDit = fDit;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getTitleType() {
            return titleType;
        }

        public void setTitleType(int titleType) {
            this.titleType = titleType;
        }



        public FaultListBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here defines the format: fNo, fIndex, fDesc, fDit, value, titleType, title,
            // errorNum. The constructor reads the same sequence. Reordering one side only, such as
            // moving errorNum first, would make fNo take the errorNum value and shift every field
            // after it.
            dest.writeInt(this.fNo);
            dest.writeInt(this.fIndex);
            dest.writeString(this.fDesc);
            dest.writeString(this.fDit);
            dest.writeInt(this.value);
            dest.writeInt(this.titleType);
            dest.writeString(this.title);
            dest.writeInt(this.errorNum);
        }

        protected FaultListBean(Parcel in) {
            this.fNo = in.readInt();
            this.fIndex = in.readInt();
            this.fDesc = in.readString();
            this.fDit = in.readString();
            this.value = in.readInt();
            this.titleType = in.readInt();
            this.title = in.readString();
            this.errorNum = in.readInt();
        }

        /**
         * DeviceRemoteBean's createTypedArrayList calls use this to rebuild each list entry.
         */
        public static final Creator<FaultListBean> CREATOR = new Creator<FaultListBean>() {
            @Override
            public FaultListBean createFromParcel(Parcel source) {
                return new FaultListBean(source);
            }

            @Override
            public FaultListBean[] newArray(int size) {
                return new FaultListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Faults are written before alarms and must be read back in that order. A null list is
        // recorded as size -1 and restored as null.
        dest.writeTypedList(this.faultList);
        dest.writeTypedList(this.alarmList);
    }

    public DeviceRemoteBean() {

    }

    protected DeviceRemoteBean(Parcel in) {
        // Reads faults then alarms, matching writeToParcel; the unit lists keep their default
        // null.
        this.faultList = in.createTypedArrayList(FaultListBean.CREATOR);
        this.alarmList = in.createTypedArrayList(FaultListBean.CREATOR);
    }

    public static final Creator<DeviceRemoteBean> CREATOR = new Creator<DeviceRemoteBean>() {
        @Override
        public DeviceRemoteBean createFromParcel(Parcel source) {
            return new DeviceRemoteBean(source);
        }

        @Override
        public DeviceRemoteBean[] newArray(int size) {
            return new DeviceRemoteBean[size];
        }
    };
}
