/*
 * Shows the signed-in user's account details and handles the results of sign-out and account
 * deletion. onCreate hides the details table and buttons, shows a progress wheel and, if a user is
 * signed in, reads that user's document from the users collection, handing completion on the main
 * thread to a UserInfoCallback built with this activity. onAccountResult is the AccountManager
 * entry point. GET_USER_INFO fills and reveals the details, DELETE_USER_INFO starts deleting the
 * current Firebase user, and DELETE_ACCOUNT signs out and opens the welcome screen.
 */
package com.drametor.dorravex.ui.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.drametor.dorravex.R;
import com.drametor.dorravex.WelcomeScreenActivity;

import app.auth.AuthManager;
import app.auth.DeleteAccountCompleteListener;
import app.auth.UserInfo;
import app.data.firestore.SnackbarHelper;
import app.ipo.tracker.data.UserDataRequest;
import app.data.firestore.UserInfoCallback;
import app.trading.account.AccountManager;
import app.ui.extras.listeners.DeleteAccountClickListener;
import app.ui.extras.listeners.LogoutClickListener;
import app.ui.extras.listeners.PseudoChangeWatcher;
import g.h.b.b.h.i.hj;
import g.h.b.b.h.i.wg;
import g.h.b.b.h.i.zg;
import g.h.e.r.r0;

/**
 * Activity that displays authenticated user information
 * @see AuthManager class for related information
 */
public class UserInfoActivity extends AppCompatActivity implements AccountManager {

    /**
     * Null until the first showProgress(true) creates the bar; after that it is reused.
     */
    public ProgressBar progressBar;

    /**
     * Set to this activity in onCreate.
     */
    public Context context;

    public static final int INITIAL_STATE = 0;

    /**
     * The table and buttons are revealed, and click listeners attached, only after GET_USER_INFO
     * returns a result with data. Until then, sign-out and delete cannot be triggered.
     */
    @Override
    public void onAccountResult(AccountAction requestCode, boolean result, UserInfo data) {
        switch (requestCode)
        {
            case GET_USER_INFO:
                // Needs both a true result and non-null data. Otherwise the quota snackbar is
                // shown, the details stay hidden and the wheel keeps spinning.
                if (result && data != null) {
                    showProgress(false);

                    TableLayout tableLayout = findViewById(R.id.tableLayout_user_info);
                    tableLayout.setVisibility(View.VISIBLE);

                    Button signOutButton = findViewById(R.id.button_signout);
                    Button deleteButton = findViewById(R.id.button_delete_account);

                    signOutButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);

                    signOutButton.setOnClickListener(new LogoutClickListener(this));
                    deleteButton.setOnClickListener(new DeleteAccountClickListener(this));

                    TextView nameTextView = findViewById(R.id.textView_user_name);
                    nameTextView.setText(data.userName);

                    TextView emailTextView = findViewById(R.id.textView_mail);
                    emailTextView.setText(data.mail);

                    TextView subDateTextView = findViewById(R.id.textView_inscription);
                    subDateTextView.setText(data.inscription);

                    TextView loginDateTextView = findViewById(R.id.textView_last_login);
                    loginDateTextView.setText(data.lastLogin);

                    EditText pseudoEditText = findViewById(R.id.editText_pseudo);
                    // The text is set before the watcher is added, so this initial fill does not
                    // reach PseudoChangeWatcher.
                    pseudoEditText.setText(data.pseudo);

                    // add pseudo data TextWatcher
                    TextWatcher pseudoWatcher = new PseudoChangeWatcher(this);
                    pseudoEditText.addTextChangedListener(pseudoWatcher);
                }
                else
                {
                    SnackbarHelper.showQuotaExceededSnackbar(this, null);
                }

                break;

            case DELETE_ACCOUNT:
                if (result) {
                    // Signs out before the welcome screen is launched.
                    AuthManager.signOut();

                    // Launch WelcomeScreenActivity
                    Intent intent = new Intent(UserInfoActivity.this.getApplicationContext(), WelcomeScreenActivity.class);
                    startActivity(intent);
                    // finish removes this activity, so Back from the welcome screen does not
                    // return here.
                    finish();
                }
                else {
                    Snackbar.make(findViewById(android.R.id.content), "An error occurred while deleting account", Snackbar.LENGTH_LONG).show();
                }

                break;

            case DELETE_USER_INFO:
                if (result) {
                    if (FirebaseAuth.getInstance().f != null) {
                        // Delete the current Firebase user
                        FirebaseUser user = FirebaseAuth.getInstance().f;
                        FirebaseAuth auth = FirebaseAuth.getInstance(user.S());
                        wg api = auth.e;
                        r0 callback = new r0(auth, user);
                        hj operation = new zg();
                        operation.d(user);
                        operation.e(callback);
                        operation.f(callback);
                        Task task = api.b(operation);
                        // Completion of the delete task is delivered on the main thread to a
                        // DeleteAccountCompleteListener built with this activity.
                        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new DeleteAccountCompleteListener(this));
                    }
                }
                else {
                    // Shows the same message as a DELETE_ACCOUNT failure.
                    Snackbar.make(findViewById(android.R.id.content), "An error occurred while deleting account", Snackbar.LENGTH_LONG).show();
                }

                break;
        }
    }

    /**
     * Displays progress wheel during data fetching
     *
     * @param show If true begin wheel display, hide otherwise
     */
    public final void showProgress(boolean show) {

        // The bar is built only on the first show: wrap_content in size and centred in
        // relativeLayout_user_info. Later calls only change its visibility. onCreate makes the
        // first call with true, so the bar exists before any hide.
        if (show && progressBar == null) {
            progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
            RelativeLayout layout = (RelativeLayout)findViewById(R.id.relativeLayout_user_info);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(params);
            layout.addView(progressBar);
        }

        // GONE rather than INVISIBLE, so a hidden bar takes no space in the layout.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;

        // Must come before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.activity_user_info);

        Toolbar toolbar = findViewById(R.id.main_toolbar);
        // getSupportActionBar returns this toolbar's bar only after setSupportActionBar has run.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Button signOutButton = findViewById(R.id.button_signout);
        Button deleteButton = findViewById(R.id.button_delete_account);

        // The buttons and table stay hidden until user data arrives in onAccountResult.
        signOutButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);

        TableLayout tableLayout = findViewById(R.id.tableLayout_user_info);
        tableLayout.setVisibility(View.GONE);

        // Shows the wheel while the user document loads; this first call also creates the bar.
        showProgress(true);

        FirebaseUser currentUser = AuthManager.getCurrentUser();

        int result_code = UserDataRequest.CODE;

        // With no signed-in user, no request is made. The wheel keeps spinning and the details and
        // buttons stay hidden.
        if (currentUser != null) {
            // Retrieve userInfo
            FirebaseFirestore.getInstance().collection("users")
                    .document(currentUser.getUid())
                    .get().addOnCompleteListener(TaskExecutors.MAIN_THREAD, new UserInfoCallback(this));
        }
    }


    @Override public boolean onSupportNavigateUp() {
        // Up acts like Back and closes this activity. Returning true marks the navigation as
        // handled.
        onBackPressed();
        return true;
    }
}
