/*
 * Holds one page of results: the page number, a total count and the list of
 * DeviceOtherContractBean for that page, parcelled in that order. DeviceOtherCompanyBean nests it
 * through writeParcelable.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 分页Bean
 */
public class DeviceOtherPageResult   implements Parcelable {
    //页码
    private int pageNo;
    //数量
    private int totalCount;
    //结果
    private List<DeviceOtherContractBean> data;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * totalCount is stored as given and is not derived from data, so it can differ from
     * data.size(). For example, a total of 25 may arrive with 10 entries on the current page.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<DeviceOtherContractBean> getData() {
        return data;
    }

    public void setData(List<DeviceOtherContractBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pageNo);
        dest.writeInt(this.totalCount);
        dest.writeTypedList(this.data);
    }

    public DeviceOtherPageResult() {

    }

    protected DeviceOtherPageResult(Parcel in) {
        this.pageNo = in.readInt();
        this.totalCount = in.readInt();
        // Rebuilds the list with DeviceOtherContractBean.CREATOR, which in turn reads each group's
        // contract list, so a page restores its full nested tree in one pass.
        this.data = in.createTypedArrayList(DeviceOtherContractBean.CREATOR);
    }

    public static final Parcelable.Creator<DeviceOtherPageResult> CREATOR = new Parcelable.Creator<DeviceOtherPageResult>() {
        @Override
        public DeviceOtherPageResult createFromParcel(Parcel source) {
            return new DeviceOtherPageResult(source);
        }

        @Override
        public DeviceOtherPageResult[] newArray(int size) {
            return new DeviceOtherPageResult[size];
        }
    };
}
