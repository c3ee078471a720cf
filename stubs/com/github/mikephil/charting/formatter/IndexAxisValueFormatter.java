/*
 * Working replacement of MPAndroidChart 3.1's IndexAxisValueFormatter, written for this app from
 * its calls. The app only subclasses it with its own getFormattedValue, so it adds nothing to
 * ValueFormatter.
 */
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {
}
