// Stand-in for InstantSearch's Highlightable (a hit whose _highlightResult can be read). The app's
// SearchResult implements it with no methods and keeps the highlights in its public field
// highlightResult, so this interface declares nothing abstract.
package g.b.b.b.b;

public interface b {
}
