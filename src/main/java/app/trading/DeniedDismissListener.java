package app.trading;

import android.content.DialogInterface;

import app.trading.callbacks.PermissionCallback;

public class DeniedDismissListener implements DialogInterface.OnDismissListener {
    public final PermissionDialog owner;

    public DeniedDismissListener(PermissionDialog owner) {
        this.owner = owner;
    }

    /**
     * Reports denied when the dialog is dismissed other than by its buttons, which detach this
     * listener before they report their own result.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.callback != null) {
            owner.callback.onResult(PermissionCallback.PermissionResult.denied);
        }
    }
}
