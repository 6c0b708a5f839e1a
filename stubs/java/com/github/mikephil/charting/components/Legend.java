// Stand-in for MPAndroidChart's Legend (real name); the same object as g.g.a.a.c.e.
package com.github.mikephil.charting.components;

public class Legend extends g.g.a.a.c.e {
}
