// Stand-in for the Algolia client's APIKey (an Algolia API key); toString() and getRaw() give the raw text.
package com.algolia.search.model;

public final class APIKey {

    private final String raw;

    public APIKey(String raw) {
        if (raw == null) {
            throw new IllegalArgumentException("APIKey must not be null");
        }
        this.raw = raw;
    }

    public String getRaw() {
        return raw;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof APIKey && (((APIKey) other).raw).equals(raw);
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
