package app.trading;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import app.trading.callbacks.PermissionCallback;

public class AllowClickListener implements DialogInterface.OnClickListener {
    public final PermissionDialog owner;

    public AllowClickListener(PermissionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // allowed is reported before the settings screen opens. If building or starting the intent
        // throws, the callback receives error after allowed. The dismissal that follows the click
        // reports nothing more.
        ((Dialog) dialog).setOnDismissListener(null);
        try {
            if (owner.callback != null) {
                owner.callback.onResult(PermissionCallback.PermissionResult.allowed);
            }

            Intent intent = owner.buildSettingsIntent();

            owner.activity.startActivity(intent);
        }catch(Exception ex){
            if(owner.callback != null){
                owner.callback.onResult(PermissionCallback.PermissionResult.error);
            }
        }
    }
}
