// Stand-in for Glide's Transition (this loader never animates), under the name the app calls.
package g.d.a.q.i;

public interface b<R> {
}
