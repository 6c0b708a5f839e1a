// Stand-in for MPAndroidChart's PieEntry(value, label), under the name the app calls.
package g.g.a.a.d;

public class m_2 extends f_2 {

    private final String label;

    public m_2(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return a();
    }

    public String getLabel() {
        return label;
    }
}
