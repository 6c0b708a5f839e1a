/*
 * Drives the app from its launcher activity. start finds the activity the manifest marks as
 * launcher, opens it and lets follow open every activity it starts. Each -Dtaps step then looks up
 * a view by id, first in a showing dialog and then in the activity. It types into or clicks that
 * view, or falls back to the options menu, settles, and follows or shows the result. show prints
 * the visible text and saves a numbered PNG; shot and controller carry state across the whole run.
 * answerSignIn stands in for external sign-in screens so the run can continue.
 */
package com.drametor.dorravex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of starting the app (not a test: run it with the README's start command). It launches
 * the launcher activity named in the manifest, follows each activity the app starts, prints each
 * screen's visible text and saves a PNG of it under target/start/. -Dtaps=id1,id2 taps the views with
 * those ids (or the menu items, or a dialog's buttons: button1, button2) one after another, as a user would;
 * an entry id=text types the text into that field.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Incremented before each save, so the PNG names start at 1 and keep the order of the screens.
     */
    private int shot;
    /** The controller of the activity on top: it follows the activity through a recreate. */
    private ActivityController<? extends Activity> controller;

    @Test
    public void start() throws Exception {
        // The query is limited to the app's own package; found.get(0) throws if the manifest names
        // no launcher.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        launch.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        Activity activity = follow(open(launch));
        String taps = System.getProperty("taps", "");
        // Empty entries are skipped, so the default "" and a trailing comma do nothing.
        for (String step : taps.split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            // The limit of 2 lets the typed text itself contain "=".
            String tap = step.split("=", 2)[0];
            String typed = step.contains("=") ? step.split("=", 2)[1] : null;
            // App ids are tried first, then the platform's (button1, button2 for dialog buttons);
            // 0 means neither knows the name.
            int id = activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
            if (id == 0) {
                id = activity.getResources().getIdentifier(tap, "id", "android");
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            View view = null;
            // A showing dialog is searched first, so its views win over activity views with the
            // same id.
            if (id != 0 && dialog != null && dialog.isShowing()) {
                view = dialog.getWindow().getDecorView().findViewById(id);
            }
            if (id != 0 && view == null) {
                view = activity.getWindow().getDecorView().findViewById(id);
            }
            System.out.println("== " + (typed == null ? "tap " : "type into ") + step);
            if (view != null && typed != null) {
                TextView field = textField(view);
                field.requestFocus();
                field.setText(typed);
            } else if (view != null) {
                // A touch lands on the nearest view that handles clicks.
                while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
            } else {
                // The real item of the options menu, so the app reads its check mark.
                Menu menu = shadowOf(activity).getOptionsMenu();
                MenuItem item = menu == null ? null : menu.findItem(id);
                // A found menu item goes through onMenuItemSelected; otherwise clickMenuItem is
                // tried by id. A false from either prints the miss and the run goes on.
                if (item != null ? !activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item)
                        : !shadowOf(activity).clickMenuItem(id)) {
                    System.out.println("   (no view or menu item " + tap + ")");
                }
            }
            settle();
            // Read again from the controller, because the step may have recreated the activity.
            activity = controller.get();
            Activity before = activity;
            activity = follow(activity);
            // follow already shows each activity it opens, so the screen is shown here only when
            // the top is unchanged, avoiding a duplicate shot.
            if (activity == before) {
                show(activity);
            }
        }
    }

    private Activity open(Intent intent) throws Exception {
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // Replaced on every open, so controller always tracks the newest activity.
        controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        settle();
        show(activity);
        return activity;
    }

    /** Opens each activity the current one starts, up to a bound, and returns the one on top. */
    private Activity follow(Activity activity) throws Exception {
        // At most ten starts are followed, so a chain of activities starting each other cannot
        // loop forever.
        for (int i = 0; i < 10; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An intent with no component leaves the app. If a sign-in answer is given the loop
            // continues to pick up what the app starts next; otherwise the current activity is the
            // top.
            if (next == null || next.getComponent() == null) {
                if (next != null) {
                    System.out.println("== started outside the app: " + next);
                    if (answerSignIn(activity)) {
                        settle();
                        continue;
                    }
                }
                return activity;
            }
            activity = open(next);
        }
        return activity;
    }

    /**
     * -Dsignin={"sub":..,"name":..,"email":..} plays the provider's sign-in screen: a Google (234), Facebook
     * (64206) or Twitter (140) sign-in started for a result comes back with an account whose token is that text.
     */
    private static boolean answerSignIn(Activity activity) {
        String claims = System.getProperty("signin");
        ShadowActivity.IntentForResult request = shadowOf(activity).peekNextStartedActivityForResult();
        // Answers only when -Dsignin is set, the pending request is implicit and its code is one
        // of the three listed.
        if (claims == null || request == null || request.intent.getComponent() != null
                || (request.requestCode != 234 && request.requestCode != 64206 && request.requestCode != 140)) {
            return false;
        }
        // Takes the request off the queue so it is not answered twice.
        shadowOf(activity).getNextStartedActivityForResult();
        Intent result = new Intent();
        if (request.requestCode == 234) {
            result.putExtra("googleSignInAccount", new GoogleSignInAccount(null, null, null, claims));
        } else if (request.requestCode == 140) {
            result.putExtra("tk", claims).putExtra("ts", "secret");
        } else {
            result.putExtra("access_token", claims);
        }
        System.out.println("== signed in as " + claims);
        // Delivers RESULT_OK with the built extras to the activity that asked.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        return true;
    }

    private static void settle() throws InterruptedException {
        // Twenty rounds of 50 ms, longer than Screens.settle, since a whole start sequence may be
        // waiting.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + activity.getClass().getSimpleName());
        print(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog on top (tap its buttons as button1, button2, button3)");
            print(dialog.getWindow().getDecorView());
        }
        // createBitmap rejects a zero width or height, so a view not yet laid out still gives a
        // 1x1 image.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        File file = new File(dir, (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Unlike Screens.text, empty texts are left out of the printout.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Only positive ids get a name prefix; views without an id (View.NO_ID, -1) print
            // bare.
            String id = view.getId() > 0 ? idName(view) : "";
            System.out.println("   " + id + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    /** The view itself when it takes text, else the first text field inside it (e.g. a search box). */
    private static TextView textField(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView field = textField(((ViewGroup) view).getChildAt(i));
                if (field != null) {
                    return field;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            return "[" + view.getResources().getResourceEntryName(view.getId()) + "] ";
        } catch (RuntimeException e) {
            return "";
        }
    }
}
