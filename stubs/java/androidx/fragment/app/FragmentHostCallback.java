// Stand-in for AndroidX's FragmentHostCallback (the fragment's host).
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** What a fragment reaches its activity through (field Fragment.mHost). */
public class FragmentHostCallback {

    private final FragmentActivity activity;

    public FragmentHostCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /** startActivityFromFragment: starts the intent from the host activity (-1: no result wanted). */
    public void onStartActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        if (requestCode == -1) {
            activity.startActivity(intent, options);
        } else {
            // The code is passed on unchanged, so the result reaches the activity and not the
            // fragment, unlike the library.
            activity.startActivityForResult(intent, requestCode, options);
        }
    }
}
