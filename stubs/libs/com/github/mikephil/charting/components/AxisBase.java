// Stand-in for the chart library's axis type, only named by the value formatter's signature.
package com.github.mikephil.charting.components;

public class AxisBase {
}
