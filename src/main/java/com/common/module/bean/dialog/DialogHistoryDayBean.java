/*
 * Holds a start and an end time string, each paired with a group index and a child index, through
 * plain getters and setters with no checks or derived values. Because it is Serializable, an
 * instance can travel whole through Java serialization; until set, the ints read as 0 and the
 * strings as null.
 */
package com.common.module.bean.dialog;

import java.io.Serializable;

public class DialogHistoryDayBean implements Serializable{
    private String  startTime;
    private String  endTime;
    /**
     * Each end pairs a group index with a child index; nothing here ties them to the time strings
     * or checks that the start comes before the end.
     */
    private int startGroupPosition;
    private int startChildPosition;
    private int endGroupPosition;
    private int endChildPosition;

    public String getStartTime()
    {
        return startTime;
    }

    public void setStartTime(String startTime)
    {
        this.startTime=startTime;
    }

    public int getStartGroupPosition()
    {
        return startGroupPosition;
    }

    public void setStartGroupPosition(int startGroupPosition)
    {
        this.startGroupPosition=startGroupPosition;
    }

    public int getStartChildPosition()
    {
        return startChildPosition;
    }

    public void setStartChildPosition(int startChildPosition)
    {
        this.startChildPosition=startChildPosition;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime=endTime;
    }

    public int getEndGroupPosition()
    {
        return endGroupPosition;
    }

    public void setEndGroupPosition(int endGroupPosition)
    {
        this.endGroupPosition=endGroupPosition;
    }

    public int getEndChildPosition()
    {
        return endChildPosition;
    }

    public void setEndChildPosition(int endChildPosition)
    {
        this.endChildPosition=endChildPosition;
    }


}
