/*
 * Single-method callback; implementers receive the tapped hit's name in its highlighted form.
 */
package app.dorravex.android.trading.selection;

/**
 * Receives the name of the search hit the user tapped, with its highlight marks.
 */
public interface Selectable {

    void setSelectedName(g.b.b.a.b.c highlightedName);
}
