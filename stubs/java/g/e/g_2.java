// Stand-in for the Facebook SDK's CallbackManager; g.e.n0.d is the implementation.
package g.e;

public interface g_2 {
}
