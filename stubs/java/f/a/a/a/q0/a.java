// Stand-in for Ktor's LogLevel (the Algolia client's logging level), under the name the app calls.
package f.a.a.a.q0;

public enum a {
    ALL,
    HEADERS,
    BODY,
    INFO,
    NONE
}
