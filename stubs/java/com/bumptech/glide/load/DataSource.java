// Stand-in for Glide's DataSource.
package com.bumptech.glide.load;

/**
 * A class with constants, not an enum as in Glide, so values() and switch are not available.
 */
public final class DataSource {
    public static final DataSource LOCAL = new DataSource("LOCAL");
    public static final DataSource REMOTE = new DataSource("REMOTE");
    public static final DataSource DATA_DISK_CACHE = new DataSource("DATA_DISK_CACHE");
    public static final DataSource RESOURCE_DISK_CACHE = new DataSource("RESOURCE_DISK_CACHE");
    public static final DataSource MEMORY_CACHE = new DataSource("MEMORY_CACHE");

    private final String name;

    private DataSource(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
