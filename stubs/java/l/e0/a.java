// Stand-in for AndroidX WorkManager's BackoffPolicy, under its minified name.
package l.e0;

public enum a {
    EXPONENTIAL,
    LINEAR
}
