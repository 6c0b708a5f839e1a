// Stand-in for Glide's Key (a request signature).
package com.bumptech.glide.load;

/**
 * A class over a string. Glide's Key is an interface with updateDiskCacheKey.
 */
public class Key {

    private final String key;

    public Key(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Key && ((Key) other).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
