/*
 * Carries a marker's title and integer type; the title can only be set, while the type can be set
 * and read.
 */
package com.common.module.bean;

/**
 * 地图标记携带的数据
 */
public class MakerItem {

    private String title;
    private int type;

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
