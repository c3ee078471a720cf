/*
 * Holds one page of a company listing (page number, total count and the company entries) and
 * passes it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the fields in one shared order: page number, total count, then the list. The platform
 * calls CREATOR to rebuild an instance from a Parcel.
 */
package com.common.module.bean.company;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 企业列表信息
 */
public class CompanyListBean implements Parcelable {

    private int pageNo;
    private int totalCount;
    private List<Company> data;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<Company> getData() {
        return data;
    }

    public void setData(List<Company> data) {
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
        // A null list is written as a marker, so createTypedArrayList on the reading side returns
        // null rather than an empty list.
        dest.writeTypedList(this.data);
    }

    public CompanyListBean() {
    }

    protected CompanyListBean(Parcel in) {
        this.pageNo = in.readInt();
        this.totalCount = in.readInt();
        // Company.CREATOR rebuilds each entry, so the elements come back in the order they were
        // written.
        this.data = in.createTypedArrayList(Company.CREATOR);
    }

    public static final Parcelable.Creator<CompanyListBean> CREATOR = new Parcelable.Creator<CompanyListBean>() {
        @Override
        public CompanyListBean createFromParcel(Parcel source) {
            return new CompanyListBean(source);
        }

        @Override
        public CompanyListBean[] newArray(int size) {
            return new CompanyListBean[size];
        }
    };
}
