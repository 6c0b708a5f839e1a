// Stand-in for the Algolia client's Attribute (a record attribute name); toString() and getRaw() give the raw text.
package com.algolia.search.model;

public final class Attribute {

    private final String raw;

    public Attribute(String raw) {
        if (raw == null) {
            throw new IllegalArgumentException("Attribute must not be null");
        }
        this.raw = raw;
    }

    public String getRaw() {
        return raw;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Attribute && (((Attribute) other).raw).equals(raw);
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
