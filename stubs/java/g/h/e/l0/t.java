// Stand-in for Firebase Storage's FirebaseStorage (minified name): a = getInstance, c = getReferenceFromUrl.
package g.h.e.l0;

public class t {
    private static t instance;

    public static synchronized t a() {
        if (instance == null) {
            instance = new t();
        }
        return instance;
    }

    public y c(String url) {
        return new y(url);
    }
}
