// Stand-in for Play services' Scope (an OAuth scope of a sign-in request).
package com.google.android.gms.common.api;

/**
 * Unlike Play services' Scope, this one is not Parcelable.
 */
public final class Scope {
    private final String uri;

    public Scope(String uri) {
        if (uri == null || uri.trim().isEmpty()) {
            throw new IllegalArgumentException("scopeUri must not be null or empty");
        }
        this.uri = uri;
    }

    public String getScopeUri() {
        return uri;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Scope && uri.equals(((Scope) other).uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public String toString() {
        return uri;
    }
}
