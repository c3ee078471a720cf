/*
 * Working replacement of MPAndroidChart 3.1's Utils, written for this app from its calls:
 * dp conversion, the SDK level and the drawing of one x axis label.
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;

public final class Utils {

    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Draws text so that the point (x, y) sits at the anchor fraction of the text box: (0.5, 0)
     * is the middle of its top edge. A non-zero angle rotates the text around (x, y).
     */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint,
                                      MPPointF anchor, float angleDegrees) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float width = paint.measureText(text);
        float height = fm.descent - fm.ascent;
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        float drawX = x - width * anchor.x;
        float drawY = y - height * anchor.y - fm.ascent;
        if (angleDegrees != 0f) {
            c.save();
            c.rotate(angleDegrees, x, y);
            c.drawText(text, drawX, drawY, paint);
            c.restore();
        } else {
            c.drawText(text, drawX, drawY, paint);
        }
        paint.setTextAlign(align);
    }
}
