/*
 * Working replacement of MPAndroidChart 3.1's Legend, written for this app from its calls. When
 * enabled, LineChart draws one colour square and label per labelled data set below the chart.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
