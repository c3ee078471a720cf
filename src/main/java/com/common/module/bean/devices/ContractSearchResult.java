/*
 * Carries one page of contract search results, namely the page number, the total count and the
 * list of Contract items, and can be flattened into a Parcel and rebuilt from it. The two ints are
 * written before the list and are read back in that same order by both readFromParcel and the
 * Parcel constructor.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ContractSearchResult implements Parcelable {

    //页码
    private int pageNo;
    //总数
    private int totalCount;

    //数据列表
    private List<Contract> data;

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

    public List<Contract> getData() {
        return data;
    }

    public void setData(List<Contract> data) {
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
        // Each Contract is written through its own Parcelable code; a null list is written as a
        // marker, so the reader gets null back rather than an empty list.
        dest.writeTypedList(this.data);
    }

    public void readFromParcel(Parcel source) {
        this.pageNo = source.readInt();
        this.totalCount = source.readInt();
        // Relies on Contract.CREATOR to rebuild each item, and returns a new ArrayList in place of
        // any earlier list.
        this.data = source.createTypedArrayList(Contract.CREATOR);
    }

    public ContractSearchResult() {
    }

    /**
     * Used by CREATOR; it reads the same fields in the same order as readFromParcel.
     */
    protected ContractSearchResult(Parcel in) {
        this.pageNo = in.readInt();
        this.totalCount = in.readInt();
        this.data = in.createTypedArrayList(Contract.CREATOR);
    }

    public static final Creator<ContractSearchResult> CREATOR = new Creator<ContractSearchResult>() {
        @Override
        public ContractSearchResult createFromParcel(Parcel source) {
            return new ContractSearchResult(source);
        }

        @Override
        public ContractSearchResult[] newArray(int size) {
            return new ContractSearchResult[size];
        }
    };
}
