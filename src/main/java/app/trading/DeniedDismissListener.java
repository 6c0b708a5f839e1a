package app.trading;

import android.content.DialogInterface;

import app.trading.callbacks.PermissionCallback;

public class DeniedDismissListener implements DialogInterface.OnDismissListener {
    public final PermissionDialog owner;

    public DeniedDismissListener(PermissionDialog owner) {
        this.owner = owner;
    }

    /**
     * Reports denied on every dismissal of the dialog this is attached to, however it was closed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.callback != null) {
            owner.callback.onResult(PermissionCallback.PermissionResult.denied);
        }
    }
}
