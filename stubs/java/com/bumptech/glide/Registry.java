// Stand-in for Glide's Registry:
// c(modelClass, dataClass, factory) = append a model loader.
package com.bumptech.glide;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Registry {

    /** A model loader factory: opens the data stream for a model of the registered class. */
    public interface ModelLoaderFactory {
        InputStream open(Context context, Object model) throws IOException;
    }

    private static final class Entry {
        final Class<?> modelClass;
        final Class<?> dataClass;
        final ModelLoaderFactory factory;

        Entry(Class<?> modelClass, Class<?> dataClass, ModelLoaderFactory factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    /** append(modelClass, dataClass, factory). */
    public synchronized <Model, Data> Registry c(Class<Model> modelClass, Class<Data> dataClass,
                                            ModelLoaderFactory factory) {
        entries.add(new Entry(modelClass, dataClass, factory));
        return this;
    }

    /** The loader registered last for the model's class (or a supertype of it), or null. */
    public synchronized ModelLoaderFactory find(Object model) {
        if (model == null) {
            return null;
        }
        // This searches newest first, so the last append wins. Glide's registry tries loaders in
        // registration order, so appended ones come after the built-in ones.
        for (int index = entries.size() - 1; index >= 0; index--) {
            Entry entry = entries.get(index);
            // A loader whose data class is not an InputStream type is never found, although Glide
            // also loads through other data types such as ByteBuffer.
            if (entry.modelClass.isInstance(model) && InputStream.class.isAssignableFrom(entry.dataClass)) {
                return entry.factory;
            }
        }
        return null;
    }
}
