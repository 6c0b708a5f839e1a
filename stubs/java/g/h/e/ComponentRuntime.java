// Stand-in for Firebase's ComponentRuntime (reached by the app as FirebaseApp.d): a(Class) gives the app's single
// instance of a registered Firebase component.
package g.h.e;

import java.util.HashMap;
import java.util.Map;

public class ComponentRuntime {
    private final Map<Class<?>, Object> components = new HashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized <T> T a(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            if (type == g.h.e.d0.r_2.class) {
                component = new g.h.e.d0.r_2();
            } else if (type == g.h.e.w.a.class) {
                component = new g.h.e.w.a();
            } else {
                return null;
            }
            components.put(type, component);
        }
        return (T) component;
    }
}
