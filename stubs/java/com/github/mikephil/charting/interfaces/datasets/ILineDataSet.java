// Stand-in for MPAndroidChart's ILineDataSet (real name); the same interface as g.g.a.a.g.b.e.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet extends g.g.a.a.g.b.e {
}
