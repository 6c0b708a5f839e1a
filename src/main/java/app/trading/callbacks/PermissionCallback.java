/*
 * Single-method callback; PermissionDialog finds it by checking whether its activity implements
 * this interface.
 */
package app.trading.callbacks;

/**
 * Hears the outcome of the "run in the background" permission dialog (PermissionDialog).
 * requested comes first: it is reported before the dialog opens.
 */
public interface PermissionCallback {

    enum PermissionResult {
        requested, allowed, canceled, denied, error
    }

    void onResult(PermissionResult result);
}
