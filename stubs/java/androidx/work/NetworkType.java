// Stand-in for AndroidX WorkManager's NetworkType.
package androidx.work;

/**
 * Lacks NOT_ROAMING and METERED, which WorkManager's NetworkType also has.
 */
public enum NetworkType {
    NOT_REQUIRED,
    CONNECTED,
    UNMETERED
}
