/*
 * Working replacement of MPAndroidChart 3.1's Description, written for this app from its calls.
 * The app only switches it off, so this replacement has no text to draw.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
