// Stand-in for the Algolia client's CallType (Read, Write), under the name the app calls.
package g.b.a.c;

public enum a {
    Read,
    Write
}
