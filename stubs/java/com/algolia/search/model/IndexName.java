// Stand-in for the Algolia client's IndexName (an index name); toString() and getRaw() give the raw text.
package com.algolia.search.model;

/**
 * Equality here is by identity, unlike the client's data class, which compares the raw text.
 */
public final class IndexName {

    private final String raw;

    public IndexName(String raw) {
        this.raw = raw;
    }

    public String getRaw() {
        return raw;
    }

    @Override
    public String toString() {
        return raw;
    }
}
