// Stand-in for Glide's RequestOptions, under the name the app calls.
package g.d.a.q;

public class e extends a {

    public e() {
    }
}
