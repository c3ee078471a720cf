/*
 * Plain stand-in for the AMap 3D map SDK's PolygonOptions, written from this app's calls: the
 * outline points, stroke and fill of a polygon added to the map.
 */
package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.amap.api.maps.Projection;

import java.util.ArrayList;
import java.util.List;

public class PolygonOptions {

    private final List<LatLng> mPoints = new ArrayList<>();
    private float mStrokeWidth = 10f;
    private int mStrokeColor = 0xFF000000;
    private int mFillColor = 0xFF000000;

    public PolygonOptions add(LatLng point) {
        mPoints.add(point);
        return this;
    }

    /**
     * In pixels.
     */
    public PolygonOptions strokeWidth(float width) {
        mStrokeWidth = width;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public PolygonOptions fillColor(int color) {
        mFillColor = color;
        return this;
    }

    /**
     * Called by the map view to fill and outline the polygon.
     */
    public void draw(Canvas canvas, Projection projection) {
        if (mPoints.isEmpty()) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < mPoints.size(); i++) {
            Point point = projection.toScreenLocation(mPoints.get(i));
            if (i == 0) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }
        path.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(mFillColor);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mStrokeWidth);
        paint.setColor(mStrokeColor);
        canvas.drawPath(path, paint);
    }
}
