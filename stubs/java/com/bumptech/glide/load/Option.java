// Stand-in for Glide's Option<T> (a named request option with a default).
package com.bumptech.glide.load;

/**
 * There is no equals by key as in Glide's Option, so two options with one key stay distinct map
 * entries.
 */
public final class Option<T> {

    private final String key;
    private final T defaultValue;

    public Option(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return "Option{key='" + key + "'}";
    }
}
