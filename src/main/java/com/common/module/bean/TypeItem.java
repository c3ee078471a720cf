/*
 * A dictionary entry with a code, name, unit and select flag, shown in a picker by its name. The
 * two-argument constructor sets only code and name, leaving unit null and select false, and unit
 * has no setter.
 */
package com.common.module.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 字典项（编码、名称、单位），选择时显示名称
 */
public class TypeItem implements IPickerViewData {

    private String code;
    private String name;
    private String unit;
    private boolean select;

    public TypeItem() {
    }

    public TypeItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
