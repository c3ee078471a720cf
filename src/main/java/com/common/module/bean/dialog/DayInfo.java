/*
 * One cell in a date picker grid, with its date, shown text, range status and enable and select
 * flags, each with a setter. status is a plain int, so only the 0, 1 and 2 codes noted on the
 * field have a meaning, and nothing here rejects other values.
 */
package com.common.module.bean.dialog;

/**
 * 日期选择中的一天
 */
public class DayInfo {

    private String date;//yyyy-M-d，占位格为空
    private String name;//显示的日
    private int status;//0未选，1开始，2结束
    private boolean enable;
    private boolean select;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
