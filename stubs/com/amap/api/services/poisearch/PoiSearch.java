/*
 * Plain stand-in for the AMap search SDK's PoiSearch, written from this app's calls (AMap's
 * servers cannot be reached here). A keyword search asks the Android Geocoder for places named
 * by the keyword (and the query's city, if any) and answers on the main thread with code 1000
 * and the requested page of them; the type has no effect.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String mKeyword;
        private final String mCity;
        private int mPageSize = 20;
        private int mPageNum;

        public Query(String keyword, String type, String city) {
            mKeyword = keyword;
            mCity = city;
        }

        public void setPageSize(int pageSize) {
            mPageSize = pageSize;
        }

        /**
         * Pages count from 0.
         */
        public void setPageNum(int pageNum) {
            mPageNum = pageNum;
        }
    }

    private final Context mContext;
    private final Query mQuery;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mContext = context.getApplicationContext();
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ArrayList<PoiItem> pois = new ArrayList<>();
            String name = TextUtils.isEmpty(mQuery.mCity) ? mQuery.mKeyword : mQuery.mKeyword + " " + mQuery.mCity;
            try {
                int first = mQuery.mPageNum * mQuery.mPageSize;
                List<Address> found = new Geocoder(mContext).getFromLocationName(name, first + mQuery.mPageSize);
                for (int i = first; found != null && i < found.size(); i++) {
                    Address a = found.get(i);
                    String title = a.getFeatureName() != null ? a.getFeatureName() : a.getAddressLine(0);
                    pois.add(new PoiItem(new LatLonPoint(a.getLatitude(), a.getLongitude()), text(title),
                            text(a.getAdminArea()), text(a.getLocality()), text(a.getSubLocality())));
                }
            } catch (IOException | IllegalArgumentException e) {
                // no geocoder backend: nothing found
            }
            if (mListener != null) {
                mListener.onPoiSearched(new PoiResult(mQuery, pois), 1000);
            }
        });
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
