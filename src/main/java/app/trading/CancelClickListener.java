package app.trading;

import android.content.DialogInterface;

import app.trading.callbacks.PermissionCallback;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public final PermissionDialog owner;

    public CancelClickListener(PermissionDialog owner) {
        this.owner = owner;
    }

    /**
     * Reports canceled to the dialog's callback, if one is set. Nothing else happens on this
     * button.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
        if(owner.callback != null){
            owner.callback.onResult(PermissionCallback.PermissionResult.canceled);
        }
    }
}
