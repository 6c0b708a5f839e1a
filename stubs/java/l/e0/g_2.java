// Stand-in for AndroidX WorkManager's ExistingPeriodicWorkPolicy, under its minified name.
package l.e0;

public enum g_2 {
    REPLACE,
    KEEP
}
