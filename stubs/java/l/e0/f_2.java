// Stand-in for AndroidX WorkManager's ExistingWorkPolicy, under its minified name.
package l.e0;

public enum f_2 {
    REPLACE,
    KEEP,
    APPEND
}
