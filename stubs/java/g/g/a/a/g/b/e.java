// Stand-in for MPAndroidChart's ILineDataSet (minified name); what a line chart reads of a line set.
package g.g.a.a.g.b;

public interface e extends d {

    boolean isDrawFilledEnabled();

    boolean isDrawCirclesEnabled();

    boolean isCubic();

    int getFillColor();

    float getLineWidth();
}
