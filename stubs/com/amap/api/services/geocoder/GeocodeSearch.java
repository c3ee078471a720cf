/*
 * Plain stand-in for the AMap search SDK's GeocodeSearch, written from this app's calls (AMap's
 * servers cannot be reached here). A reverse geocode asks the Android Geocoder for the point's
 * address and answers on the main thread with code 1000; when the Geocoder has none, the point is
 * named by its own coordinates.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocodeSearch {

    public static final String AMAP = "amap";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context mContext;
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(() -> {
            RegeocodeAddress address = null;
            LatLonPoint point = query.getPoint();
            try {
                List<Address> found = new Geocoder(mContext).getFromLocation(point.getLatitude(), point.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    address = new RegeocodeAddress(a.getAdminArea(), a.getAddressLine(0));
                }
            } catch (IOException | IllegalArgumentException e) {
                // no geocoder backend or a point out of range: named by its coordinates below
            }
            if (address == null) {
                address = new RegeocodeAddress(null, String.format(Locale.US, "%.6f, %.6f", point.getLatitude(), point.getLongitude()));
            }
            if (mListener != null) {
                mListener.onRegeocodeSearched(new RegeocodeResult(query, address), 1000);
            }
        });
    }
}
