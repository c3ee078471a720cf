package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Working replacement of Android-PickerView's OnOptionsSelectListener, written for this app's
 * calls: receives the chosen index of each option level (levels not shown report 0).
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
