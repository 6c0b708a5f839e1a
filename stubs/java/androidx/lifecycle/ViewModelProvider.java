// Stand-in for AndroidX's ViewModelProvider with its factories.
package androidx.lifecycle;

/** Gives the model kept in a store under a key, creating it with the factory the first time. */
public class ViewModelProvider {

    private static final String DEFAULT_KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey";

    /** Creates models. */
    public interface Factory {

        <T extends ViewModel> T create(Class<T> modelClass);
    }

    /** A factory that also gets the key. */
    public abstract static class KeyedFactory {

        /**
         * Unlike AndroidX's, this KeyedFactory does not implement Factory, so the provider uses it
         * only through a subclass that also implements Factory.
         */
        public abstract <T extends ViewModel> T create(String key, Class<T> modelClass);
    }

    /** A factory told when a stored model is handed out again. */
    public static class OnRequeryFactory {

        public void onRequery(ViewModel viewModel) {
        }
    }

    /** Creates a model with its no-argument constructor. */
    public static class NewInstanceFactory implements Factory {

        public NewInstanceFactory() {
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            try {
                return modelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
    }

    private final ViewModelStore store;
    private final Factory factory;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        String name = modelClass.getCanonicalName();
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return get(DEFAULT_KEY + ":" + name, modelClass);
    }

    /** The model stored under the key when it has the class; otherwise a new one, stored. */
    public <T extends ViewModel> T get(String key, Class<T> modelClass) {
        ViewModel existing = store.a.get(key);
        // A stored model is handed back with no onRequery call here; AndroidX calls onRequery when
        // the factory is an OnRequeryFactory.
        if (modelClass.isInstance(existing)) {
            return modelClass.cast(existing);
        }
        T model = factory instanceof KeyedFactory ? ((KeyedFactory) factory).create(key, modelClass) : factory.create(modelClass);
        ViewModel previous = store.a.put(key, model);
        if (previous != null) {
            previous.onCleared();
        }
        return model;
    }
}
