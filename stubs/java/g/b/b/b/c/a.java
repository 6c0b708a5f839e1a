// Stand-in for InstantSearch's SearchMode, under the name the app calls.
package g.b.b.b.c;

public enum a {
    AsYouType,
    OnSubmit
}
