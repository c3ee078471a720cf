/*
 * A picker option that pairs an integer type with a display name. The picker shows the name,
 * returned by getPickerViewText, while getType gives the chosen value.
 */
package com.common.module.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 选项，选择时显示名称
 */
public class OptionType implements IPickerViewData {

    private int type;
    private String name;

    public OptionType() {
    }

    public OptionType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
