// Stand-in for Google Mobile Ads' AdRequest, under the minified name the app calls (nested a = its Builder).
package g.h.b.b.a;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

import g.h.b.b.h.a.k1;

/** An ad request: field a holds the request data built from the builder (the network extras). */
public class f_2 {
    public final k1 a;

    public f_2(a builder) {
        this.a = new k1(builder.extras);
    }

    /** AdRequest.Builder: a(adapter class, extras) = addNetworkExtrasBundle. */
    public static class a {
        final Map<String, Bundle> extras = new LinkedHashMap<>();

        public a() {
        }

        public a a(Class<?> adapterClass, Bundle networkExtras) {
            extras.put(adapterClass.getName(), new Bundle(networkExtras));
            return this;
        }
    }
}
