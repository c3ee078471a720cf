/*
 * Collects a device's live readings as lists of DeviceUnitItem, one list per category such as
 * power, voltage, temperature, input, output and frequency, plus three lists of lists. It is a
 * plain holder with no Parcelable support and no logic. A caller fills it through setters and
 * reads the same references back. Nothing is copied, validated or defaulted, so unset lists stay
 * null.
 */
package com.common.module.bean.devices;

import java.util.List;

/**
 * 远程数据Bean
 * 类：UnitBean
 * UnitBean
 * 描述：[每一项代表一个类型，0-4]
 * 统计：[list集合中多个item代表一项集合]
 * 主机网侧/母线+机侧3个相角电压，电流(6个)
 * L1电流（A）	L2电流（A）	L3电流（A）	Q轴电流（A）	D轴电流（A）
 * 
 * 母线电流/谐波（4个） 电压/谐波 （3个）
 * L1电流（A）	L2电流（A）	L3电流（A）	中线电流（A）
 */

public class DeviceRealTimeBean {
    /*总功率*/
    private List<DeviceUnitItem> powerData;
    /*电压*/
    private List<DeviceUnitItem> neutralVoltage;
    /*温度*/
    private List<DeviceUnitItem> controllerTemp;
    /*机组实时数据*/
    private List<DeviceUnitItem> realTimeData;
    /*交流输入*/
    private List<DeviceUnitItem> inputList;
    /*机组实时数据，交流输出*/
    private List<DeviceUnitItem> outputList;
    /*频率或者千瓦*/
    private List<DeviceUnitItem> frequencyPower;

    /**
     * In these nested lists the outer list holds groups and each inner list holds one group's
     * DeviceUnitItem values, so a reading is addressed as get(group).get(item). Neither level is
     * checked for null or size here, so callers must guard both indices.
     */
    private List<List<DeviceUnitItem>> unitRealList;
    /**
     * Same two-level shape as unitRealList. DeviceRemoteBean and DeviceUnitBean declare these
     * three fields with identical names and types.
     */
    private List<List<DeviceUnitItem>> unitStatusList;
    private List<List<DeviceUnitItem>> unitVoltageList;

    public List<DeviceUnitItem> getPowerData() {
        return powerData;
    }

    public void setPowerData(List<DeviceUnitItem> powerData) {
        this.powerData = powerData;
    }

    public List<DeviceUnitItem> getNeutralVoltage() {
        return neutralVoltage;
    }

    public void setNeutralVoltage(List<DeviceUnitItem> neutralVoltage) {
        this.neutralVoltage = neutralVoltage;
    }

    public List<DeviceUnitItem> getControllerTemp() {
        return controllerTemp;
    }

    public void setControllerTemp(List<DeviceUnitItem> controllerTemp) {
        this.controllerTemp = controllerTemp;
    }

    public List<DeviceUnitItem> getRealTimeData() {
        return realTimeData;
    }

    public void setRealTimeData(List<DeviceUnitItem> realTimeData) {
        this.realTimeData = realTimeData;
    }

    public List<DeviceUnitItem> getInputList() {
        return inputList;
    }

    public void setInputList(List<DeviceUnitItem> inputList) {
        this.inputList = inputList;
    }

    public List<DeviceUnitItem> getOutputList() {
        return outputList;
    }

    public void setOutputList(List<DeviceUnitItem> outputList) {
        this.outputList = outputList;
    }

    public List<DeviceUnitItem> getFrequencyPower() {
        return frequencyPower;
    }

    public void setFrequencyPower(List<DeviceUnitItem> frequencyPower) {
        this.frequencyPower = frequencyPower;
    }

    /**
     * Returns the stored reference itself, so changes a caller makes to the outer or inner lists
     * show through this object.
     */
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
}
