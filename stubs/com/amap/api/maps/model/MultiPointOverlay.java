/*
 * Plain stand-in for the AMap 3D map SDK's MultiPointOverlay, written from this app's calls: many
 * points drawn with one icon; a disabled overlay is neither drawn nor tappable.
 */
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.Projection;

import java.util.ArrayList;
import java.util.List;

public class MultiPointOverlay {

    private final MultiPointOverlayOptions mOptions;
    private final View mView;
    private volatile List<MultiPointItem> mItems = new ArrayList<>();
    private boolean mEnabled = true;

    /**
     * Made by AMap.addMultiPointOverlay.
     */
    public MultiPointOverlay(MultiPointOverlayOptions options, View view) {
        mOptions = options;
        mView = view;
    }

    public void setItems(List<MultiPointItem> items) {
        mItems = new ArrayList<>(items);
        mView.postInvalidate();
    }

    public void setEnable(boolean enabled) {
        mEnabled = enabled;
        mView.postInvalidate();
    }

    /**
     * The topmost item within radius pixels of (x, y), or null.
     */
    public MultiPointItem itemAt(Projection projection, float x, float y, float radius) {
        List<MultiPointItem> items = mItems;
        for (int i = items.size() - 1; mEnabled && i >= 0; i--) {
            Point point = projection.toScreenLocation(items.get(i).getLatLng());
            if (Math.hypot(point.x - x, point.y - y) <= radius) {
                return items.get(i);
            }
        }
        return null;
    }

    /**
     * Called by the map view to draw each point's icon at its anchor.
     */
    public void draw(Canvas canvas, Projection projection, Context context) {
        Bitmap bitmap = mOptions.mIcon == null ? null : mOptions.mIcon.getBitmap(context);
        if (!mEnabled || bitmap == null) {
            return;
        }
        for (MultiPointItem item : mItems) {
            Point point = projection.toScreenLocation(item.getLatLng());
            canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() * mOptions.mAnchorU,
                    point.y - bitmap.getHeight() * mOptions.mAnchorV, null);
        }
    }
}
