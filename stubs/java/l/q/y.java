// Stand-in for AndroidX's ViewModelProvider.KeyedFactory, under the minified name the app uses.
package l.q;

/** A factory that also gets the key: b(key, class) = create(key, class). */
public abstract class y {

    public abstract <T extends w> T b(String key, Class<T> modelClass);
}
