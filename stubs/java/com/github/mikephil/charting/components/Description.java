// Stand-in for MPAndroidChart's Description (the text a chart shows in its corner; getDescription()).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.components.ComponentBase;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public Description() {
        textSizeDp = 8f;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
