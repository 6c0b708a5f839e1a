// Stand-in for MPAndroidChart's Legend: fields h (vertical alignment), g_4 (horizontal alignment), i (orientation),
// l (form size, dp), e_3 (text colour).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendHorizontalAlignment {
        LEFT,
        CENTER,
        RIGHT
    }

    public enum LegendOrientation {
        HORIZONTAL,
        VERTICAL
    }

    public enum LegendVerticalAlignment {
        TOP,
        CENTER,
        BOTTOM
    }

    public LegendVerticalAlignment h = LegendVerticalAlignment.BOTTOM;
    public LegendHorizontalAlignment g_4 = LegendHorizontalAlignment.LEFT;
    public LegendOrientation i = LegendOrientation.HORIZONTAL;
    public float l = 8f;
}
