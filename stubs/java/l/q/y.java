// Stand-in for AndroidX's ViewModelProvider.KeyedFactory, under the minified name the app uses.
package l.q;

import androidx.lifecycle.ViewModel;

/** A factory that also gets the key: b(key, class) = create(key, class). */
public abstract class y {

    public abstract <T extends ViewModel> T b(String key, Class<T> modelClass);
}
