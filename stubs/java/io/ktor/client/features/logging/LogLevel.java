// Stand-in for Ktor's LogLevel (the Algolia client's logging level).
package io.ktor.client.features.logging;

public enum LogLevel {
    ALL,
    HEADERS,
    BODY,
    INFO,
    NONE
}
