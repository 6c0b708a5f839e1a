// Stand-in for Remote Config's FirebaseRemoteConfigSettings, built from its Builder b.
package com.google.firebase.remoteconfig;


public class FirebaseRemoteConfigSettings {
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

    /**
     * Ignores its second argument and keeps no fetch timeout, which the real settings also hold.
     */
    public FirebaseRemoteConfigSettings(b builder, Object unused) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchInterval;
    }
}
