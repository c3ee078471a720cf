/*
 * Working replacement of MPAndroidChart 3.1's IFillFormatter, written for this app from its
 * calls: gives the y value down to which a line's area is filled.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public interface IFillFormatter {

    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}
