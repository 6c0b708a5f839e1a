// Stand-in for a merged static-helper class (minified name l.u.s_2): AndroidX Navigation UI's
// NavigationUI helpers (A = onNavDestinationSelected, x = matchDestinations) and Algolia
// InstantSearch's highlighting helpers (m = getHighlight, F = toSpannedString).
package l.u;

import android.text.SpannedString;
import android.text.style.CharacterStyle;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import com.algolia.search.model.Attribute;

import java.lang.reflect.Field;
import java.util.Set;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/** Static helpers the app calls under this merged name. */
public final class s_2 {

    private s_2() {
    }

    /**
     * onNavDestinationSelected: navigates to the item's destination as a drawer item does (back to
     * the start destination first). Returns whether the current destination is now the item's;
     * false when the graph has no such destination.
     */
    public static boolean A(MenuItem item, NavController navController) {
        try {
            navController.navigateFromMenu(item.getItemId());
        } catch (IllegalArgumentException e) {
            return false;
        }
        NavDestination current = navController.getCurrentDestination();
        return current != null && matchDestination(current, item.getItemId());
    }

    /** matchDestinations: whether the destination or one of its parent graphs has one of the ids. */
    public static boolean x(NavDestination destination, Set<Integer> destinationIds) {
        NavDestination current = destination;
        while (current != null) {
            if (destinationIds.contains(current.r)) {
                return true;
            }
            current = current.q;
        }
        return false;
    }

    /** matchDestination: whether the destination or one of its parent graphs has this id. */
    public static boolean matchDestination(NavDestination destination, int destinationId) {
        NavDestination current = destination;
        while (current != null && current.r != destinationId) {
            current = current.q;
        }
        return current != null;
    }

    /**
     * getHighlight (Kotlin default-arguments form; mask bits 2, 4, 8 leave preTag, postTag and
     * ignoreCase at their defaults): the attribute's highlighted value from the hit's
     * _highlightResult, or null when the hit has none. The app's hits keep that object in their
     * public field highlightResult (a JsonObject), read here by reflection since the Highlightable
     * interface declares no accessor; a public field hit whose field p holds the raw record (with
     * _highlightResult) is the fallback.
     */
    public static g.b.b.a.b.c m(g.b.b.b.b.b highlightable, Attribute attribute, String preTag,
                                String postTag, Boolean ignoreCase, int mask, Object marker) {
        String pre = (mask & 2) != 0 || preTag == null ? "<em>" : preTag;
        String post = (mask & 4) != 0 || postTag == null ? "</em>" : postTag;
        JsonObject highlights = highlightResultOf(highlightable);
        if (highlights == null || attribute == null) {
            return null;
        }
        JsonElement entry = highlights.get(attribute.toString());
        if (!(entry instanceof JsonObject)) {
            return null;
        }
        JsonElement value = ((JsonObject) entry).get("value");
        if (!(value instanceof JsonPrimitive) || value instanceof JsonNull) {
            return null;
        }
        // ignoreCase never reaches the parser here; InstantSearch passes it on so the tags match
        // regardless of case.
        return g.b.b.a.b.c.parse(((JsonPrimitive) value).getContent(), pre, post);
    }

    private static JsonObject highlightResultOf(Object highlightable) {
        if (highlightable == null) {
            return null;
        }
        Object direct = publicField(highlightable, "highlightResult");
        if (direct == null) {
            direct = publicField(highlightable, "_highlightResult");
        }
        if (direct instanceof JsonObject) {
            return (JsonObject) direct;
        }
        Object hit = publicField(highlightable, "hit");
        Object record = hit != null ? publicField(hit, "p") : null;
        if (record instanceof JsonObject) {
            JsonElement nested = ((JsonObject) record).get("_highlightResult");
            if (nested instanceof JsonObject) {
                return (JsonObject) nested;
            }
        }
        return null;
    }

    private static Object publicField(Object owner, String name) {
        try {
            Field field = owner.getClass().getField(name);
            return field.get(owner);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** toSpannedString: the highlighted text with the span on every highlighted part. */
    public static SpannedString F(g.b.b.a.b.c highlighted, CharacterStyle span) {
        return new SpannedString(highlighted.toSpannedString(span));
    }
}
