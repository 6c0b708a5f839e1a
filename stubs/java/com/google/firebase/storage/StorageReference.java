// Stand-in for Firebase Storage's StorageReference: a reference to one stored file. getUrl() (also
// toString()) gives the URL to load it from: a gs://bucket/path maps to file:<dir>/path when the system property
// firebase.storage.dir names a folder; other URLs (http, https, file) are returned as given.
package com.google.firebase.storage;

import java.io.File;

public class StorageReference {
    private final String url;

    public StorageReference(String url) {
        this.url = url == null ? "" : url.trim();
    }

    /** The reference as given (e.g. gs://bucket/logos/X.png). */
    public String getReference() {
        return url;
    }

    /** The file's path inside its bucket. */
    public String getPath() {
        if (url.startsWith("gs://")) {
            int slash = url.indexOf('/', 5);
            return slash < 0 ? "" : url.substring(slash + 1);
        }
        return url;
    }

    public String getName() {
        String path = getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getUrl() {
        String dir = System.getProperty("firebase.storage.dir");
        if (url.startsWith("gs://") && dir != null && !dir.isEmpty()) {
            return new File(dir, getPath()).toURI().toString();
        }
        return url;
    }

    @Override
    public String toString() {
        return getUrl();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StorageReference && ((StorageReference) other).url.equals(url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }
}
