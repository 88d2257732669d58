package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for MPAndroidChart's ILineDataSet: the type under which line data sets are listed for
 * a LineData. LineDataSet is its one implementation.
 */
public interface ILineDataSet {
}
