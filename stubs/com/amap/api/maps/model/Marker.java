/*
 * Plain stand-in for the AMap 3D map SDK's Marker, written from this app's calls: an icon at a
 * map point, or pinned to a view pixel (its position is then the map point under that pixel),
 * with an attached object and a translate animation. Info windows are not drawn by the stand-in.
 */
package com.amap.api.maps.model;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

import java.util.List;

public class Marker {

    private final AMap mMap;
    private final View mView;
    private final List<Marker> mLayer;
    private final BitmapDescriptor mIcon;
    private final float mAnchorU;
    private final float mAnchorV;
    private volatile LatLng mPosition;
    private volatile Point mPixel;
    private volatile LatLng mAnimatedPosition;
    private Object mObject;
    private boolean mRemoved;
    private Animation mAnimation;

    /**
     * Made by AMap.addMarker, which adds it to the map's marker layer.
     */
    public Marker(AMap map, View view, List<Marker> layer, MarkerOptions options) {
        mMap = map;
        mView = view;
        mLayer = layer;
        mIcon = options.mIcon;
        mAnchorU = options.mAnchorU;
        mAnchorV = options.mAnchorV;
        mPosition = options.mPosition;
    }

    public LatLng getPosition() {
        Point pixel = mPixel;
        return pixel != null ? mMap.getProjection().fromScreenLocation(pixel) : mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
        mPixel = null;
        mView.postInvalidate();
    }

    /**
     * Pins the marker to this view pixel; it stays there when the camera moves.
     */
    public void setPositionByPixels(int x, int y) {
        mPixel = new Point(x, y);
        mView.postInvalidate();
    }

    /**
     * Draws this marker above the others.
     */
    public void setToTop() {
        if (mLayer.remove(this)) {
            mLayer.add(this);
        }
        mView.postInvalidate();
    }

    public boolean isRemoved() {
        return mRemoved;
    }

    public void destroy() {
        mRemoved = true;
        mLayer.remove(this);
        mView.postInvalidate();
    }

    public void setObject(Object object) {
        mObject = object;
    }

    public Object getObject() {
        return mObject;
    }

    /**
     * The app gives its markers no title.
     */
    public String getTitle() {
        return null;
    }

    /**
     * The stand-in draws no info windows.
     */
    public void showInfoWindow() {
    }

    public void setAnimation(Animation animation) {
        mAnimation = animation;
    }

    /**
     * Runs a TranslateAnimation: the icon moves from its position toward the target by the
     * interpolated fraction, then is drawn at its position again.
     */
    public void startAnimation() {
        final LatLng from = getPosition();
        if (!(mAnimation instanceof TranslateAnimation) || from == null) {
            return;
        }
        final LatLng to = ((TranslateAnimation) mAnimation).getTarget();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(mAnimation.getDuration());
        if (mAnimation.getInterpolator() != null) {
            animator.setInterpolator(mAnimation.getInterpolator());
        }
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            mAnimatedPosition = new LatLng(from.latitude + (to.latitude - from.latitude) * f,
                    from.longitude + (to.longitude - from.longitude) * f, false);
            mView.postInvalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimatedPosition = null;
                mView.postInvalidate();
            }
        });
        animator.start();
    }

    /**
     * Called by the map view to draw the icon at its anchor.
     */
    public void draw(Canvas canvas, Projection projection, Context context) {
        LatLng at = mAnimatedPosition != null ? mAnimatedPosition : getPosition();
        Bitmap bitmap = mIcon == null ? null : mIcon.getBitmap(context);
        if (at == null || bitmap == null) {
            return;
        }
        Point point = projection.toScreenLocation(at);
        canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() * mAnchorU, point.y - bitmap.getHeight() * mAnchorV, null);
    }
}
