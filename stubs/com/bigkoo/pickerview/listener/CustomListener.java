package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Working replacement of Android-PickerView's CustomListener, written for this app's calls:
 * handed the inflated custom layout so the caller can wire its own buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
