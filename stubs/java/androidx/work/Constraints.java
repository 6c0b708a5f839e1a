// Stand-in for AndroidX WorkManager's Constraints (and its Builder).
package androidx.work;

public final class Constraints {
    /** No constraint at all. */
    public static final Constraints NONE = new Constraints(new Constraints.Builder());

    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final NetworkType requiredNetworkType;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresStorageNotLow;

    /**
     * Unlike the WorkManager Builder, which has setters and build(), this one has neither, so
     * callers use this constructor.
     */
    public Constraints(Constraints.Builder builder) {
        this.requiresCharging = builder.a;
        this.requiresDeviceIdle = builder.b;
        this.requiredNetworkType = builder.c == null ? NetworkType.NOT_REQUIRED : builder.c;
        this.requiresBatteryNotLow = builder.d;
        this.requiresStorageNotLow = builder.e;
    }

    /** Constraints.Builder: the app writes its fields directly. */
    public static final class Builder {
        public boolean a;
        public boolean b;
        public NetworkType c = NetworkType.NOT_REQUIRED;
        public boolean d;
        public boolean e;

        public Builder() {
        }
    }
}
