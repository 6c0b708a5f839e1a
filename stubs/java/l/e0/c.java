// Stand-in for AndroidX WorkManager's Constraints (and its Builder c.a), under the minified names.
package l.e0;

public final class c {
    /** No constraint at all. */
    public static final c NONE = new c(new a());

    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final n_2 requiredNetworkType;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresStorageNotLow;

    public c(a builder) {
        this.requiresCharging = builder.a;
        this.requiresDeviceIdle = builder.b;
        this.requiredNetworkType = builder.c == null ? n_2.NOT_REQUIRED : builder.c;
        this.requiresBatteryNotLow = builder.d;
        this.requiresStorageNotLow = builder.e;
    }

    /** Constraints.Builder: the app writes its fields directly. */
    public static final class a {
        public boolean a;
        public boolean b;
        public n_2 c = n_2.NOT_REQUIRED;
        public boolean d;
        public boolean e;

        public a() {
        }
    }
}
