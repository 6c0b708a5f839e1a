// Stand-in for Glide's DataSource (real name); the same values as g.d.a.m.a.
package com.bumptech.glide.load;

public final class DataSource extends g.d.a.m.a {

    public static final DataSource LOCAL = new DataSource("LOCAL");
    public static final DataSource REMOTE = new DataSource("REMOTE");
    public static final DataSource DATA_DISK_CACHE = new DataSource("DATA_DISK_CACHE");
    public static final DataSource RESOURCE_DISK_CACHE = new DataSource("RESOURCE_DISK_CACHE");
    public static final DataSource MEMORY_CACHE = new DataSource("MEMORY_CACHE");

    private DataSource(String name) {
        super(name);
    }
}
