// Stand-in for the Algolia client's Attribute (a record attribute name); toString() gives the raw text.
package com.algolia.search.model;

/**
 * Equality here is by identity, unlike the client's data class, which compares the raw text.
 */
public final class Attribute {

    private final String raw;

    public Attribute(String raw) {
        this.raw = raw;
    }

    @Override
    public String toString() {
        return raw;
    }
}
