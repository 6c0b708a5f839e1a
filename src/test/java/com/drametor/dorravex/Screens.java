/*
 * Shared support that tests and the start classes call in a fixed pattern. startMain and tapDrawer
 * act on the UI and then call settle, so the work they trigger has landed before anything is read.
 * text collects the visible text under a view. serve and baseUrl stand up a local HTTP server
 * whose paths map to fixed bodies, and stopping it is left to the caller.
 */
package com.drametor.dorravex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared test support: starting screens as the app does, letting work settle, reading the screen. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the app's background work (loads, Firestore answers) has landed. */
    public static void settle() {
        // Fifteen rounds of idle plus a 40 ms real sleep give background threads about 600 ms to
        // post their results. The final idle runs whatever the last sleep let through. Slower work
        // is not waited for.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and goes on settling.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity as the welcome screen starts it (extras as given, may be null). */
    public static MainActivity startMain(Intent intent) {
        // A given intent is changed in place by setClass.
        Intent start = intent != null ? intent : new Intent();
        start.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup runs create, start and resume, so the screen is live before settle.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        settle();
        return activity;
    }

    /** Taps the drawer row of a navigation destination, as a user would. */
    public static void tapDrawer(Activity activity, int navId) {
        // The row must be in the activity's view tree, or findViewById returns null and the click
        // throws.
        activity.findViewById(navId).performClick();
        settle();
    }

    /** The visible text under a view, one line each. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view ends the walk for its whole subtree.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Every TextView counts, buttons included, and an empty one still adds a blank line.
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** A server on 127.0.0.1 answering each path with the given body; its base URL is "http://127.0.0.1:port". */
    public static HttpServer serve(Map<String, String> bodies) throws Exception {
        // Port 0 lets the system pick a free port, which baseUrl reads back; backlog 0 takes the
        // system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = bodies.get(exchange.getRequestURI().getPath());
            byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
            // An unknown path gets 404 with length -1, meaning no body; a known one gets 200 with
            // the exact byte count.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
            // Closing ends the exchange in both cases, including the 404 where no body stream was
            // opened.
            exchange.close();
        });
        server.start();
        return server;
    }

    public static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }
}
