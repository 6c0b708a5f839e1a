/*
 * Extends Glide's AppGlideModule. When Glide calls b with its Registry, the override adds one
 * entry pairing StorageReference input with InputStream output through a new a_2 instance.
 */
package com.drametor.dorravex.utilities;

import android.content.Context;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.google.firebase.storage.StorageReference;
import g.d.a.c;

import java.io.InputStream;

public class FirebaseGlideModule extends AppGlideModule {

    @Override
    public void b(Context context,
                  c glide, Registry registry) {
        // Register the loader that reads storage references as input streams
        registry.c(StorageReference.class,
                InputStream.class,
                new g.f.a.a.a.a.a_2());
    }
}
