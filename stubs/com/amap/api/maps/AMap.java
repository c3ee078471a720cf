/*
 * Plain stand-in for the AMap 3D map SDK's AMap, written from this app's calls (AMap's native map
 * renderer and servers cannot run here). It keeps the camera, markers, multi-point overlays,
 * polygons and listeners, draws them plainly on its MapView without map tiles, fires the
 * camera-change listener on moves and pans, and the multi-point or map-click listener on taps.
 * Enabling the own location asks the LocationSource for positions and marks the latest one.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlay;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.amap.api.maps.model.PolygonOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMultiPointClickListener {
        boolean onPointClick(MultiPointItem pointItem);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    /**
     * The stand-in draws no info windows, so an adapter is never asked for one.
     */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new CopyOnWriteArrayList<>();
    private final List<MultiPointOverlay> mOverlays = new CopyOnWriteArrayList<>();
    private final List<PolygonOptions> mPolygons = new CopyOnWriteArrayList<>();
    private final Paint mMyLocationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 3f);
    private OnMapClickListener mMapClickListener;
    private OnMultiPointClickListener mMultiPointClickListener;
    private OnCameraChangeListener mCameraChangeListener;
    private LocationSource mLocationSource;
    private boolean mMyLocationEnabled;
    private volatile Location mMyLocation;
    private final LocationSource.OnLocationChangedListener mMyLocationListener = location -> {
        mMyLocation = location;
        invalidate();
    };

    AMap(MapView view) {
        mView = view;
        mMyLocationPaint.setColor(Color.rgb(40, 120, 255));
    }

    /**
     * Removes all markers, overlays and polygons; the own location stays.
     */
    public void clear() {
        for (Marker marker : mMarkers) {
            marker.destroy();
        }
        mOverlays.clear();
        mPolygons.clear();
        invalidate();
    }

    /**
     * There are no map tiles to switch, so the type has no effect.
     */
    public void setMapType(int type) {
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    public void setOnMultiPointClickListener(OnMultiPointClickListener listener) {
        mMultiPointClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraChangeListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, mView, mMarkers, options);
        mMarkers.add(marker);
        invalidate();
        return marker;
    }

    public void addPolygon(PolygonOptions options) {
        mPolygons.add(options);
        invalidate();
    }

    public MultiPointOverlay addMultiPointOverlay(MultiPointOverlayOptions options) {
        MultiPointOverlay overlay = new MultiPointOverlay(options, mView);
        mOverlays.add(overlay);
        invalidate();
        return overlay;
    }

    /**
     * Moves at once and tells the camera-change listener (change, then finish).
     */
    public void moveCamera(CameraUpdate update) {
        mCamera = update.mPosition;
        OnCameraChangeListener listener = mCameraChangeListener;
        if (listener != null) {
            listener.onCameraChange(mCamera);
            listener.onCameraChangeFinish(mCamera);
        }
        invalidate();
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public Projection getProjection() {
        return new Projection(mCamera, mView.getWidth(), mView.getHeight());
    }

    public void setLocationSource(LocationSource source) {
        mLocationSource = source;
    }

    /**
     * true activates the LocationSource, false deactivates it.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (mLocationSource != null && enabled != mMyLocationEnabled) {
            if (enabled) {
                mLocationSource.activate(mMyLocationListener);
            } else {
                mLocationSource.deactivate();
            }
        }
        mMyLocationEnabled = enabled;
    }

    /**
     * A tap on a multi-point item goes to the multi-point listener, any other tap to the map-click
     * listener with the tapped map point.
     */
    void onTap(float x, float y) {
        Projection projection = getProjection();
        if (mMultiPointClickListener != null) {
            float radius = 16f * mView.getResources().getDisplayMetrics().density;
            for (int i = mOverlays.size() - 1; i >= 0; i--) {
                MultiPointItem item = mOverlays.get(i).itemAt(projection, x, y, radius);
                if (item != null) {
                    mMultiPointClickListener.onPointClick(item);
                    return;
                }
            }
        }
        if (mMapClickListener != null) {
            mMapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    /**
     * Moves the camera by a drag of (dX, dY) pixels and tells the listener of the change.
     */
    void pan(float dX, float dY) {
        Point centre = new Point((int) (mView.getWidth() / 2f + dX), (int) (mView.getHeight() / 2f + dY));
        mCamera = new CameraPosition(getProjection().fromScreenLocation(centre), mCamera.zoom);
        if (mCameraChangeListener != null) {
            mCameraChangeListener.onCameraChange(mCamera);
        }
        invalidate();
    }

    void panFinished() {
        if (mCameraChangeListener != null) {
            mCameraChangeListener.onCameraChangeFinish(mCamera);
        }
    }

    void draw(Canvas canvas, Context context) {
        Projection projection = getProjection();
        for (PolygonOptions polygon : mPolygons) {
            polygon.draw(canvas, projection);
        }
        for (MultiPointOverlay overlay : mOverlays) {
            overlay.draw(canvas, projection, context);
        }
        Location myLocation = mMyLocation;
        if (mMyLocationEnabled && myLocation != null) {
            Point point = projection.toScreenLocation(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
            canvas.drawCircle(point.x, point.y, 6f * context.getResources().getDisplayMetrics().density, mMyLocationPaint);
        }
        for (Marker marker : mMarkers) {
            marker.draw(canvas, projection, context);
        }
    }

    private void invalidate() {
        mView.postInvalidate();
    }
}
