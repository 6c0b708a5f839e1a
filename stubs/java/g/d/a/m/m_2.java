// Stand-in for Glide's Key (a request signature), under the name the app calls.
package g.d.a.m;

public class m_2 {

    private final String key;

    public m_2(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof m_2 && ((m_2) other).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
