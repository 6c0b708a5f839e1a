// Stand-in for MPAndroidChart's Description (the text a chart shows in its corner; getDescription()).
package g.g.a.a.c;

public class c extends b {

    private String text = "Description Label";

    public c() {
        textSizeDp = 8f;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
