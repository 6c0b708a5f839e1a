// Stand-in for the Algolia client's APIKey (an Algolia API key); toString() gives the raw text.
package com.algolia.search.model;

/**
 * Equality here is by identity, unlike the client's data class, which compares the raw text.
 */
public final class APIKey {

    private final String raw;

    public APIKey(String raw) {
        this.raw = raw;
    }

    @Override
    public String toString() {
        return raw;
    }
}
