// Stand-in for a Google Mobile Ads internal: the data of one ad request (its network extras, by adapter class name).
package g.h.b.b.h.a;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class k1 {
    private final Map<String, Bundle> networkExtras;

    public k1(Map<String, Bundle> networkExtras) {
        this.networkExtras = Collections.unmodifiableMap(new LinkedHashMap<>(networkExtras));
    }

    /** The extras given for an adapter class, or null. */
    public Bundle a(String adapterClassName) {
        return networkExtras.get(adapterClassName);
    }
}
