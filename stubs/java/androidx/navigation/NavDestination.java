// Stand-in for AndroidX Navigation's NavDestination, with its DeepLinkMatch
// NavDestination.a.
package androidx.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import androidx.navigation.NavDeepLinkRequest;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * One destination of a navigation graph: its id (r), its parent graph (q), the fragment class it
 * shows, its label and its deep-link uri patterns.
 */
public class NavDestination {

    /** The graph holding this destination (minified field name). */
    public NavGraph q;
    /** The destination's id (minified field name). */
    public int r;
    /** The fully qualified class of the fragment shown for this destination. */
    public String className;
    /** The label (e.g. the action bar title), or null. */
    public CharSequence label;
    /** Default arguments. */
    public final Bundle defaultArguments = new Bundle();
    /** Deep-link uri patterns ({name} placeholders match one path segment or query value). */
    public final List<String> deepLinks = new ArrayList<>();

    public NavDestination() {
    }

    public NavDestination(int id, String className, CharSequence label) {
        this.r = id;
        this.className = className;
        this.label = label;
    }

    public int getId() {
        return r;
    }

    public NavGraph getParent() {
        return q;
    }

    public CharSequence getLabel() {
        return label;
    }

    /** addInDefaultArgs: the default arguments with the given ones on top (null when both are empty). */
    public Bundle addInDefaultArgs(Bundle args) {
        if (args == null && defaultArguments.isEmpty()) {
            return null;
        }
        Bundle merged = new Bundle(defaultArguments);
        if (args != null) {
            merged.putAll(args);
        }
        return merged;
    }

    /**
     * buildDeepLinkIds: the ids from the root graph down to this destination, leaving out a
     * destination that is the start destination of its parent graph's entry.
     */
    public int[] buildDeepLinkIds() {
        ArrayDeque<NavDestination> hierarchy = new ArrayDeque<>();
        NavDestination current = this;
        do {
            NavGraph parent = current.q;
            if (parent == null || parent.y != current.r) {
                hierarchy.addFirst(current);
            }
            current = parent;
        } while (current != null);
        int[] ids = new int[hierarchy.size()];
        int index = 0;
        for (NavDestination destination : hierarchy) {
            ids[index++] = destination.r;
        }
        return ids;
    }

    /** getDisplayName: the resource name of an id, or the number when it names no resource. */
    public static String getDisplayName(Context context, int id) {
        if (id <= 0x00FFFFFF) {
            return Integer.toString(id);
        }
        try {
            return context.getResources().getResourceName(id);
        } catch (Resources.NotFoundException e) {
            return Integer.toString(id);
        }
    }

    /** matchDeepLink: this destination's best match for the request's uri, or null. */
    public a matchDeepLink(NavDeepLinkRequest request) {
        if (request == null || request.uri == null) {
            return null;
        }
        // Returns the first pattern that matches and ignores the request's action and mime type,
        // unlike AndroidX, which also checks the action and mime type and keeps the best match
        // among all of this destination's deep links.
        for (String pattern : deepLinks) {
            Bundle arguments = matchUri(pattern, request.uri);
            if (arguments != null) {
                return new a(this, arguments);
            }
        }
        return null;
    }

    static Bundle matchUri(String pattern, Uri uri) {
        Uri patternUri = Uri.parse(pattern);
        if (patternUri.getScheme() != null && !patternUri.getScheme().equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        if (patternUri.getHost() != null && !patternUri.getHost().equalsIgnoreCase(uri.getHost())) {
            return null;
        }
        List<String> expected = patternUri.getPathSegments();
        List<String> actual = uri.getPathSegments();
        if (expected.size() != actual.size()) {
            return null;
        }
        Bundle arguments = new Bundle();
        for (int index = 0; index < expected.size(); index++) {
            String part = expected.get(index);
            if (part.startsWith("{") && part.endsWith("}")) {
                arguments.putString(part.substring(1, part.length() - 1), actual.get(index));
            } else if (!part.equals(actual.get(index))) {
                return null;
            }
        }
        for (String name : patternUri.getQueryParameterNames()) {
            String value = patternUri.getQueryParameter(name);
            String given = uri.getQueryParameter(name);
            if (value != null && value.startsWith("{") && value.endsWith("}")) {
                if (given != null) {
                    arguments.putString(value.substring(1, value.length() - 1), given);
                }
            } else if (value != null && !value.equals(given)) {
                return null;
            }
        }
        return arguments;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(0x" + Integer.toHexString(r) + ")"
                + (className != null ? " class=" + className : "") + (label != null ? " label=" + label : "");
    }

    /** Stand-in for NavDestination.DeepLinkMatch: the destination (p) and the arguments (q). */
    public static class a {
        public final NavDestination p;
        public final Bundle q;

        public a(NavDestination destination, Bundle arguments) {
            this.p = destination;
            this.q = arguments;
        }
    }
}
