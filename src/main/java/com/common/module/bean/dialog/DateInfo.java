/*
 * One month block in a date picker, holding its label and its list of day cells, both of which
 * callers can set.
 */
package com.common.module.bean.dialog;

import java.util.List;

/**
 * 日期选择中的一个月
 */
public class DateInfo {

    private String date;//年月，如 2020年3月
    private List<DayInfo> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<DayInfo> getList() {
        return list;
    }

    public void setList(List<DayInfo> list) {
        this.list = list;
    }
}
