/*
 * A device type option whose code is returned by getCode and whose name is the picker label.
 */
package com.common.module.bean.devices;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 设备类型字典项
 */
public class DevicesTypeBean implements IPickerViewData {

    private String code;//"1" 为逆变器
    private String name;

    public String getCode() {
        return code;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
