// Stand-in for AndroidX WorkManager's NetworkType, under its minified name.
package l.e0;

public enum n_2 {
    NOT_REQUIRED,
    CONNECTED,
    UNMETERED
}
