/*
 * Holds only three two-level lists of DeviceUnitItem readings, the same fields with the same names
 * and types that DeviceRemoteBean and DeviceRealTimeBean also declare. It has no Parcelable
 * support and no logic. Setters store the given references and getters return them unchanged, so
 * unset lists stay null.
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
 * <p>
 * 母线电流/谐波（4个） 电压/谐波 （3个）
 * L1电流（A）	L2电流（A）	L3电流（A）	中线电流（A）
 */

public class DeviceUnitBean {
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
}
