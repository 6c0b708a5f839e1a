// Stand-in for Google Mobile Ads' AdError, under the minified name the app calls.
package g.h.b.b.a;

/** An ad error: a code, a message and the domain that raised it. */
public class a {
    private final int code;
    private final String message;
    private final String domain;

    public a(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
