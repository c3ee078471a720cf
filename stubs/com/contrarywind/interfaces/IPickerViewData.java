package com.contrarywind.interfaces;

/**
 * Working replacement of Android-PickerView's IPickerViewData, written for this app's calls: an
 * option entry that gives the text the picker shows for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
