/*
 * Plain stand-in for the AMap search SDK's DistrictSearch, written from this app's calls (AMap's
 * servers cannot be reached here). It answers on the main thread, with code 1000, one district
 * named by the query's keywords and without a boundary.
 */
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;

public class DistrictSearch {

    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    private DistrictSearchQuery mQuery;
    private OnDistrictSearchListener mListener;

    public DistrictSearch(Context context) {
    }

    public void setQuery(DistrictSearchQuery query) {
        mQuery = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        mListener = listener;
    }

    public void searchDistrictAsyn() {
        final DistrictSearchQuery query = mQuery;
        new Handler(Looper.getMainLooper()).post(() -> {
            ArrayList<DistrictItem> items = new ArrayList<>();
            items.add(new DistrictItem(query == null ? null : query.getKeywords()));
            if (mListener != null) {
                mListener.onDistrictSearched(new DistrictResult(items, new AMapException(1000)));
            }
        });
    }
}
