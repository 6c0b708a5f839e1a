// Stand-in for the Algolia client's IndexName (an index name); toString() and getRaw() give the raw text.
package com.algolia.search.model;

public final class IndexName {

    private final String raw;

    public IndexName(String raw) {
        if (raw == null) {
            throw new IllegalArgumentException("IndexName must not be null");
        }
        this.raw = raw;
    }

    public String getRaw() {
        return raw;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IndexName && (((IndexName) other).raw).equals(raw);
    }

    @Override
    public int hashCode() {
        return raw.hashCode();
    }

    @Override
    public String toString() {
        return raw;
    }
}
