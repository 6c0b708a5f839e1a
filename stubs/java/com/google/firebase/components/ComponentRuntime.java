// Stand-in for Firebase's ComponentRuntime (reached by the app as FirebaseApp.d): a(Class) gives the app's single
// instance of a registered Firebase component.
package com.google.firebase.components;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

import java.util.HashMap;
import java.util.Map;

public class ComponentRuntime {
    private final Map<Class<?>, Object> components = new HashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized <T> T a(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            if (type == FirebaseInAppMessaging.class) {
                component = new FirebaseInAppMessaging();
            } else if (type == FirebaseDynamicLinks.class) {
                component = new FirebaseDynamicLinks();
            } else {
                // Any other type gives null here; the library's registry can supply every
                // registered Firebase component.
                return null;
            }
            components.put(type, component);
        }
        return (T) component;
    }
}
