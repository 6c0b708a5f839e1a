// Stand-in for Remote Config's FirebaseRemoteConfigSettings (minified name), built from its Builder b.
package g.h.e.k0;

public class o_2 {
    /** Builder: a(seconds) = setMinimumFetchIntervalInSeconds. */
    public static class b {
        long minimumFetchInterval = 43200L;

        public b a(long seconds) {
            if (seconds < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number.");
            }
            minimumFetchInterval = seconds;
            return this;
        }
    }

    public final long minimumFetchIntervalInSeconds;

    public o_2(b builder, Object unused) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchInterval;
    }
}
