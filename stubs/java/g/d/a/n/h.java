// Stand-in for Glide's Lifecycle (requests here live as long as the application), under the name the app calls.
package g.d.a.n;

public class h {
}
