/*
 * Robolectric tests of the user profile screen. Before each test, a credential is handed to
 * FirebaseAuth and UserInfoActivity is built through setup(), with a settle() after each step so
 * the profile load finishes first. userDocument() reads the users document for the demo user
 * straight from Firestore, so the tests check what the screen stored and not only what it shows.
 * One test covers the profile text and the nickname save, the other the confirmed account deletion
 * and the return to the welcome screen.
 */
package com.drametor.dorravex.ui.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import com.drametor.dorravex.R;
import com.drametor.dorravex.Screens;
import com.drametor.dorravex.WelcomeScreenActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private UserInfoActivity activity;

    @Before
    public void openAsSignedInUser() {
        FirebaseAuth.getInstance().d(new GoogleAuthCredential("{\"sub\":\"demo-user\"}", null));
        Screens.settle();
        // setup() runs the activity through create, start and resume, so its views exist before
        // the settle that lets the profile load.
        activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Screens.settle();
    }

    private static DocumentSnapshot userDocument() {
        Task<DocumentSnapshot> task = FirebaseFirestore.getInstance().collection("users").document("demo-user").get();
        Screens.settle();
        // The settle completes the read. Task.getResult throws if the task is still pending.
        return task.getResult();
    }

    @Test
    public void showsTheProfileAndSavesTheNicknameAsTyped() {
        String text = Screens.text(activity.getWindow().getDecorView());
        assertTrue(text, text.contains("Demo User") && text.contains("demo@example.com") && text.contains("2026-11-02"));
        ((EditText) activity.findViewById(R.id.editText_pseudo)).setText("ipofan");
        Screens.settle();
        assertEquals("ipofan", userDocument().get("pseudo"));
    }

    @Test
    public void deletingTheAccountRemovesDocumentAndUserAndReturnsToWelcome() {
        // Deleting asks for confirmation in an AlertDialog before anything is removed.
        activity.findViewById(R.id.button_delete_account).performClick();
        Screens.settle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        // After the positive button, the user document must be gone.
        assertFalse(userDocument().exists());
        assertNull(FirebaseAuth.getInstance().f);
        // The activity starts WelcomeScreenActivity and finishes itself, so going back does not
        // return to the deleted profile.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
