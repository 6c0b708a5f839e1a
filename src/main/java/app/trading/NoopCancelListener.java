/*
 * A cancel listener for the permission dialog that takes no action. Its owner argument is accepted
 * but not stored.
 */
package app.trading;

import android.content.DialogInterface;

public class NoopCancelListener implements DialogInterface.OnCancelListener {

    public NoopCancelListener(PermissionDialog owner) {

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        //do nothing
    }
}
