// Stand-in for Glide's RequestManagerTreeNode (one application-wide manager, so no children), under the name the app calls.
package g.d.a.n;

public class m_2 {
}
