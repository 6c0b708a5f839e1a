// Stand-in for the Algolia client's Compression, under the name the app calls.
package g.b.a.c;

public enum b {
    None,
    Gzip
}
