// Stand-in for AndroidX Navigation's NavController (real class name, minified members), with the
// navigation host it drives.
package androidx.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Navigates an activity's host view between the destinations of the graph in res/xml
 * (mobile_navigation): navigating to a destination id replaces the fragment in the host view with
 * a new instance of the destination's fragment class (with the arguments), pushes it on the back
 * stack and tells the destination listeners. Up pops the back stack.
 */
public class NavController {

    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    static final String GRAPH_RESOURCE = "mobile_navigation";

    /** The context (the host activity) (minified field name). */
    public final Context a_4;
    /** The host activity (minified field name). */
    public final Activity b_3;
    /** The navigation graph (minified field name). */
    public NavGraph d;

    private final int hostViewId;
    private final List<Entry> backStack = new ArrayList<>();
    private final List<OnDestinationChangedListener> listeners = new ArrayList<>();

    NavController(Activity activity, int hostViewId) {
        this.a_4 = activity;
        this.b_3 = activity;
        this.hostViewId = hostViewId;
    }

    /**
     * The controller of the host view with this id in the activity; the first call reads the
     * graph and goes to its start destination.
     */
    public static NavController find(Activity activity, int hostViewId) {
        View host = activity.findViewById(hostViewId);
        if (host == null) {
            throw new IllegalArgumentException("ID does not reference a View inside this Activity "
                    + activity);
        }
        Object tag = host.getTag(hostViewId);
        if (tag instanceof NavController) {
            return (NavController) tag;
        }
        // The graph always comes from this fixed xml resource name, while AndroidX's host takes it
        // from its app:navGraph attribute or from setGraph.
        int graphId = activity.getResources().getIdentifier(GRAPH_RESOURCE, "xml",
                activity.getPackageName());
        if (graphId == 0) {
            throw new IllegalStateException("Activity " + activity
                    + " does not have a NavController set on " + hostViewId
                    + " (no res/xml/" + GRAPH_RESOURCE + ".xml)");
        }
        NavController controller = new NavController(activity, hostViewId);
        host.setTag(hostViewId, controller);
        CONTROLLERS.put(activity, controller);
        Bundle saved = activity instanceof FragmentActivity
                ? ((FragmentActivity) activity).savedState : null;
        Bundle stack = saved == null ? null : saved.getBundle(STATE_KEY + hostViewId);
        if (stack == null) {
            controller.setGraph(graphId, null);
        } else {
            // A recreated activity gets back its destinations, as the library's host restores them.
            controller.d = GraphInflater.inflate(activity, graphId);
            for (int index = 0; stack.containsKey("id" + index); index++) {
                controller.backStack.add(new Entry(controller.d.findNode(stack.getInt("id" + index)),
                        stack.getBundle("args" + index)));
            }
            controller.showTop();
        }
        return controller;
    }

    static final String STATE_KEY = "navigation:";
    private static final java.util.Map<Activity, NavController> CONTROLLERS = new java.util.WeakHashMap<>();

    /** Keeps the back stack (destination ids and arguments) of the activity's controller in its saved state. */
    public static void saveState(Activity activity, Bundle outState) {
        NavController controller = CONTROLLERS.get(activity);
        if (controller == null || controller.backStack.isEmpty()) {
            return;
        }
        Bundle stack = new Bundle();
        for (int index = 0; index < controller.backStack.size(); index++) {
            stack.putInt("id" + index, controller.backStack.get(index).destination.r);
            stack.putBundle("args" + index, controller.backStack.get(index).arguments);
        }
        outState.putBundle(STATE_KEY + controller.hostViewId, stack);
    }

    /** Reads a graph from an xml resource and shows its start destination. */
    public void setGraph(int graphResId, Bundle startArgs) {
        d = GraphInflater.inflate(a_4, graphResId);
        backStack.clear();
        if (d.y != 0) {
            navigate(d.y, startArgs, false, false);
        }
    }

    public NavGraph getGraph() {
        if (d == null) {
            throw new IllegalStateException("You must call setGraph() before calling getGraph()");
        }
        return d;
    }

    public NavDestination getCurrentDestination() {
        return backStack.isEmpty() ? null : backStack.get(backStack.size() - 1).destination;
    }

    /** The arguments the current destination was reached with. */
    public Bundle getCurrentArguments() {
        return backStack.isEmpty() ? null : backStack.get(backStack.size() - 1).arguments;
    }

    /** The number of destinations on the back stack (minified name). */
    public int e() {
        return backStack.size();
    }

    public void navigate(int destinationId) {
        navigate(destinationId, null, null);
    }

    public void navigate(int destinationId, Bundle args) {
        navigate(destinationId, args, null);
    }

    /**
     * Pushes the destination with these arguments. Throws IllegalArgumentException for an id the graph does not know.
     */
    public void navigate(int destinationId, Bundle args, Object navOptions) {
        // navOptions is ignored here, while AndroidX applies its popUpTo, launchSingleTop and
        // animation settings.
        navigate(destinationId, args, false, false);
    }

    /**
     * Navigates as a drawer or menu item does: first pops back to the start destination, and a
     * destination already on top is replaced rather than stacked.
     */
    public void navigateFromMenu(int destinationId) {
        navigate(destinationId, null, true, true);
    }

    private void navigate(int destinationId, Bundle args, boolean popUpToStart, boolean singleTop) {
        if (d == null) {
            throw new IllegalStateException("You must call setGraph() before navigating");
        }
        // Only destination ids are looked up, while AndroidX's navigate first resolves the id as
        // an action of the current destination.
        NavDestination destination = d.findNode(destinationId);
        while (destination instanceof NavGraph) {
            destination = ((NavGraph) destination).findNode(((NavGraph) destination).y);
        }
        if (destination == null) {
            throw new IllegalArgumentException("Navigation destination " + NavDestination.getDisplayName(a_4, destinationId)
                    + " is unknown to this NavController");
        }
        Bundle arguments = destination.addInDefaultArgs(args);
        if (popUpToStart) {
            NavDestination start = d.findNode(d.y);
            int keep = 0;
            for (int index = 0; index < backStack.size(); index++) {
                if (backStack.get(index).destination == start) {
                    keep = index + 1;
                    break;
                }
            }
            while (keep > 0 && backStack.size() > keep) {
                backStack.remove(backStack.size() - 1);
            }
        }
        Entry top = backStack.isEmpty() ? null : backStack.get(backStack.size() - 1);
        if (singleTop && top != null && top.destination == destination) {
            backStack.set(backStack.size() - 1, new Entry(destination, arguments));
        } else {
            backStack.add(new Entry(destination, arguments));
        }
        showTop();
    }

    public boolean navigateUp() {
        return popBackStack();
    }

    public boolean popBackStack() {
        if (backStack.size() <= 1) {
            return false;
        }
        backStack.remove(backStack.size() - 1);
        showTop();
        return true;
    }

    /** A listener added while a destination is shown hears about it at once. */
    public void addOnDestinationChangedListener(OnDestinationChangedListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (!backStack.isEmpty()) {
            Entry top = backStack.get(backStack.size() - 1);
            listener.onDestinationChanged(this, top.destination, top.arguments);
        }
    }

    public void removeOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Shows the top entry: its fragment replaces the one in the host view (in a committed
     * transaction, run on the main looper as the library's fragment navigator does), then the
     * listeners hear of the change.
     */
    private void showTop() {
        final Entry top = backStack.get(backStack.size() - 1);
        if (top.destination.className != null && b_3 instanceof FragmentActivity) {
            // A new fragment instance is made on every show, pops included; AndroidX's
            // FragmentNavigator pops the FragmentManager back stack and gets the earlier fragment
            // back with its state.
            Fragment fragment = instantiate(top.destination.className);
            if (top.arguments != null) {
                fragment.setArguments(new Bundle(top.arguments));
            }
            top.fragment = fragment;
            FragmentManager manager = ((FragmentActivity) b_3).getSupportFragmentManager();
            final View host = b_3.findViewById(hostViewId);
            if (host instanceof ViewGroup) {
                manager.beginTransaction().replace(hostViewId, fragment).commit();
            }
        }
        for (OnDestinationChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDestinationChanged(this, top.destination, top.arguments);
        }
    }

    /** The fragment shown for the current destination (once its transaction ran), or null. */
    public Fragment getCurrentFragment() {
        return backStack.isEmpty() ? null : backStack.get(backStack.size() - 1).fragment;
    }

    private Fragment instantiate(String className) {
        try {
            Class<?> type = Class.forName(className, true, a_4.getClassLoader());
            return (Fragment) type.getConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + className, e);
        }
    }

    /** Stand-in for NavController.OnDestinationChangedListener. */
    public interface OnDestinationChangedListener {
        void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments);
    }

    private static final class Entry {
        final NavDestination destination;
        final Bundle arguments;
        Fragment fragment;

        Entry(NavDestination destination, Bundle arguments) {
            this.destination = destination;
            this.arguments = arguments;
        }
    }

    /** Reads <navigation>, <fragment> (and <activity>, <dialog>) elements into destinations. */
    static final class GraphInflater {

        static NavGraph inflate(Context context, int resId) {
            Resources resources = context.getResources();
            try (XmlResourceParser parser = resources.getXml(resId)) {
                int type;
                do {
                    type = parser.next();
                } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
                if (type != XmlPullParser.START_TAG || !"navigation".equals(parser.getName())) {
                    throw new IllegalArgumentException("The navigation graph must start with <navigation>");
                }
                NavGraph root = new NavGraph();
                readAttributes(context, parser, root);
                root.y = parser.getAttributeResourceValue(APP_NS, "startDestination", 0);
                readChildren(context, parser, root);
                return root;
            } catch (XmlPullParserException | IOException e) {
                throw new IllegalArgumentException("Unable to read navigation graph "
                        + NavDestination.getDisplayName(context, resId), e);
            }
        }

        private static void readChildren(Context context, XmlResourceParser parser, NavGraph graph)
                throws XmlPullParserException, IOException {
            int depth = parser.getDepth();
            int type;
            NavDestination last = null;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                    && (type != XmlPullParser.END_TAG || parser.getDepth() > depth)) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if ("navigation".equals(name)) {
                    NavGraph nested = new NavGraph();
                    readAttributes(context, parser, nested);
                    nested.y = parser.getAttributeResourceValue(APP_NS, "startDestination", 0);
                    graph.addDestination(nested);
                    readChildren(context, parser, nested);
                    last = null;
                } else if ("fragment".equals(name) || "activity".equals(name) || "dialog".equals(name)) {
                    NavDestination destination = new NavDestination();
                    readAttributes(context, parser, destination);
                    graph.addDestination(destination);
                    last = destination;
                } else if ("deepLink".equals(name) && last != null) {
                    String uri = parser.getAttributeValue(APP_NS, "uri");
                    if (uri != null) {
                        last.deepLinks.add(uri);
                    }
                } else if ("argument".equals(name) && last != null) {
                    String argName = parser.getAttributeValue(ANDROID_NS, "name");
                    String value = parser.getAttributeValue(ANDROID_NS, "defaultValue");
                    if (argName != null && value != null) {
                        // Every default value is stored as a String here, while AndroidX's
                        // inflater reads app:argType, or infers the type, and stores numbers and
                        // booleans as their own types.
                        last.defaultArguments.putString(argName, value);
                    }
                }
            }
        }

        private static void readAttributes(Context context, XmlResourceParser parser, NavDestination destination) {
            destination.r = parser.getAttributeResourceValue(ANDROID_NS, "id", 0);
            String className = parser.getAttributeValue(ANDROID_NS, "name");
            if (className != null && className.startsWith(".")) {
                className = context.getPackageName() + className;
            }
            destination.className = className;
            int labelId = parser.getAttributeResourceValue(ANDROID_NS, "label", 0);
            if (labelId != 0) {
                destination.label = context.getString(labelId);
            } else {
                destination.label = parser.getAttributeValue(ANDROID_NS, "label");
            }
        }
    }
}
