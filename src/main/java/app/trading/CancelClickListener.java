package app.trading;

import android.app.Dialog;
import android.content.DialogInterface;

import app.trading.callbacks.PermissionCallback;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public final PermissionDialog owner;

    public CancelClickListener(PermissionDialog owner) {
        this.owner = owner;
    }

    /**
     * Reports canceled to the dialog's callback, if one is set. Nothing else happens on this
     * button: the dismissal that follows the click reports nothing more.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
        ((Dialog) dialog).setOnDismissListener(null);
        if(owner.callback != null){
            owner.callback.onResult(PermissionCallback.PermissionResult.canceled);
        }
    }
}
