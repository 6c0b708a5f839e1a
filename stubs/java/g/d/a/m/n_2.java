// Stand-in for Glide's Option<T> (a named request option with a default), under the name the app calls.
package g.d.a.m;

public final class n_2<T> {

    private final String key;
    private final T defaultValue;

    public n_2(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return "Option{key='" + key + "'}";
    }
}
