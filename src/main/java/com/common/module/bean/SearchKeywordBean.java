/*
 * Wraps a list of search keyword strings and makes it parcelable so it can be passed between
 * Android components.
 */
package com.common.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SearchKeywordBean implements Parcelable {

    private List<String> keywords;

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole list as one string-list entry; a null list round-trips as null through
        // createStringArrayList.
        dest.writeStringList(this.keywords);
    }

    public SearchKeywordBean() {
    }

    protected SearchKeywordBean(Parcel in) {
        // Returns a new ArrayList, so the restored object does not share the original list.
        this.keywords = in.createStringArrayList();
    }

    public static final Creator<SearchKeywordBean> CREATOR = new Creator<SearchKeywordBean>() {
        @Override
        public SearchKeywordBean createFromParcel(Parcel source) {
            return new SearchKeywordBean(source);
        }

        @Override
        public SearchKeywordBean[] newArray(int size) {
            return new SearchKeywordBean[size];
        }
    };
}
