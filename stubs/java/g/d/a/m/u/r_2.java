// Stand-in for Glide's GlideException (minified name); com.bumptech.glide.load.engine.GlideException extends it.
package g.d.a.m.u;

public class r_2 extends Exception {

    public r_2(String message) {
        super(message);
    }

    public r_2(String message, Throwable cause) {
        super(message, cause);
    }
}
