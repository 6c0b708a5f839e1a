// Stand-in for the Facebook SDK's FacebookException.
package g.e;

public class m_2 extends RuntimeException {
    public m_2(String message) {
        super(message);
    }
}
