/*
 * Holds one row of fault and alarm statistics and carries it through an Android Parcel as an
 * element of DeviceFaultAlarmStatisticalBean's list. A row has a code and a name, raw and
 * de-duplicated counts, device totals, and several averages and probabilities. Values are stored
 * as given; no statistic is computed from the others here. The write and read order mixes strings,
 * ints and doubles, so each read must use the same type at the same position as its write.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceFaultAlarmStatisticalItem implements Parcelable {
    /**
     * 故障报警码
     */
    private String faultAlarmCode;
    /**
     * 名称
     */
    private String faultAlarmType;
    /**
     * 总次数
     */
    private int faultAlarmNum;
    /**
     * 总次数（去重物理故障）
     */
    private double faultAlarmNumRepeat;

    /**
     * 总发生频率（去重物理故障）
     */
    private double frequencyOfOccurrence;

    /**
     * 装置总数
     */
    private int totalDeviceNum;
    /**
     * 参与总装置年数
     */
    private double totalDeviceYearNum;

    /**
     * 平均每年每装置出现次数
     */
    private double avgOneYearTimes;

    /**
     * 出现概率
     */
    private double probabilityOfOccurrence;

    /**
     * 参与平均装置年数
     */
    private double avgRunYear;

    /**
     * 参与平均装置时长
     */
    private double avgRunTime;

    /**
     * 参与平均运行时长
     */
    private double avgLastRunTime;

    public String getFaultAlarmCode() {
        return faultAlarmCode;
    }

    public void setFaultAlarmCode(String faultAlarmCode) {
        this.faultAlarmCode = faultAlarmCode;
    }

    public String getFaultAlarmType() {
        return faultAlarmType;
    }

    public void setFaultAlarmType(String faultAlarmType) {
        this.faultAlarmType = faultAlarmType;
    }

    /**
     * The raw total is an int, but its de-duplicated counterpart is a double. Comparing them
     * widens the int, for example 12 against 9.0.
     */
    public int getFaultAlarmNum() {
        return faultAlarmNum;
    }

    public void setFaultAlarmNum(int faultAlarmNum) {
        this.faultAlarmNum = faultAlarmNum;
    }

    public double getFaultAlarmNumRepeat() {
        return faultAlarmNumRepeat;
    }

    public void setFaultAlarmNumRepeat(double faultAlarmNumRepeat) {
        this.faultAlarmNumRepeat = faultAlarmNumRepeat;
    }

    public double getFrequencyOfOccurrence() {
        return frequencyOfOccurrence;
    }

    public void setFrequencyOfOccurrence(double frequencyOfOccurrence) {
        this.frequencyOfOccurrence = frequencyOfOccurrence;
    }

    /**
     * totalDeviceNum is the second int in the parcel layout. It is the sixth value, written
     * between two doubles.
     */
    public int getTotalDeviceNum() {
        return totalDeviceNum;
    }

    public void setTotalDeviceNum(int totalDeviceNum) {
        this.totalDeviceNum = totalDeviceNum;
    }

    public double getTotalDeviceYearNum() {
        return totalDeviceYearNum;
    }

    public void setTotalDeviceYearNum(double totalDeviceYearNum) {
        this.totalDeviceYearNum = totalDeviceYearNum;
    }

    public double getAvgOneYearTimes() {
        return avgOneYearTimes;
    }

    public void setAvgOneYearTimes(double avgOneYearTimes) {
        this.avgOneYearTimes = avgOneYearTimes;
    }

    /**
     * Stored exactly as set. Nothing here fixes whether the value is a fraction or a percentage,
     * so callers must not assume a range when formatting it.
     */
    public double getProbabilityOfOccurrence() {
        return probabilityOfOccurrence;
    }

    public void setProbabilityOfOccurrence(double probabilityOfOccurrence) {
        this.probabilityOfOccurrence = probabilityOfOccurrence;
    }

    public double getAvgRunYear() {
        return avgRunYear;
    }

    public void setAvgRunYear(double avgRunYear) {
        this.avgRunYear = avgRunYear;
    }

    public double getAvgRunTime() {
        return avgRunTime;
    }

    public void setAvgRunTime(double avgRunTime) {
        this.avgRunTime = avgRunTime;
    }

    public double getAvgLastRunTime() {
        return avgLastRunTime;
    }

    public void setAvgLastRunTime(double avgLastRunTime) {
        this.avgLastRunTime = avgLastRunTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // By position the layout is string, string, int, double, double, int, then six doubles. If
        // faultAlarmNum became a double in only one of the two methods, the reader would merge it
        // with part of the next value, and every later field would be wrong.
        dest.writeString(this.faultAlarmCode);
        dest.writeString(this.faultAlarmType);
        dest.writeInt(this.faultAlarmNum);
        dest.writeDouble(this.faultAlarmNumRepeat);
        dest.writeDouble(this.frequencyOfOccurrence);
        dest.writeInt(this.totalDeviceNum);
        dest.writeDouble(this.totalDeviceYearNum);
        dest.writeDouble(this.avgOneYearTimes);
        dest.writeDouble(this.probabilityOfOccurrence);
        dest.writeDouble(this.avgRunYear);
        dest.writeDouble(this.avgRunTime);
        dest.writeDouble(this.avgLastRunTime);
    }

    public DeviceFaultAlarmStatisticalItem() {
    }

    /**
     * Mirrors writeToParcel read for read. For example, the sixth read is readInt and must land on
     * totalDeviceNum, because totalDeviceNum was the sixth value written.
     */
    protected DeviceFaultAlarmStatisticalItem(Parcel in) {
        this.faultAlarmCode = in.readString();
        this.faultAlarmType = in.readString();
        this.faultAlarmNum = in.readInt();
        this.faultAlarmNumRepeat = in.readDouble();
        this.frequencyOfOccurrence = in.readDouble();
        this.totalDeviceNum = in.readInt();
        this.totalDeviceYearNum = in.readDouble();
        this.avgOneYearTimes = in.readDouble();
        this.probabilityOfOccurrence = in.readDouble();
        this.avgRunYear = in.readDouble();
        this.avgRunTime = in.readDouble();
        this.avgLastRunTime = in.readDouble();
    }

    public static final Parcelable.Creator<DeviceFaultAlarmStatisticalItem> CREATOR = new Parcelable.Creator<DeviceFaultAlarmStatisticalItem>() {
        @Override
        public DeviceFaultAlarmStatisticalItem createFromParcel(Parcel source) {
            return new DeviceFaultAlarmStatisticalItem(source);
        }

        @Override
        public DeviceFaultAlarmStatisticalItem[] newArray(int size) {
            return new DeviceFaultAlarmStatisticalItem[size];
        }
    };
}
