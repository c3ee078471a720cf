/*
 * Fixes wrap size, focus and touch-outside dismissal; the builder ignores its context, which the
 * library uses to inflate layout ids.
 */
package com.example.zhouwei.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Working replacement of the CustomPopWindow library, written for this app's calls: a
 * PopupWindow around the caller's view, wrap-sized, focusable and closed by a touch outside.
 */
public class CustomPopWindow {

    private final PopupWindow popupWindow;

    private CustomPopWindow(View contentView) {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {

        private View contentView;

        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            this.contentView = view;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(contentView);
        }
    }
}
