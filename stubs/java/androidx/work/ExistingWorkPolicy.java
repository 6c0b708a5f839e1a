// Stand-in for AndroidX WorkManager's ExistingWorkPolicy.
package androidx.work;

public enum ExistingWorkPolicy {
    REPLACE,
    KEEP,
    APPEND
}
