/*
 * Declares no members, so implementing it only tags a type.
 */
package app.search.json;

public interface SearchMarker {
}
