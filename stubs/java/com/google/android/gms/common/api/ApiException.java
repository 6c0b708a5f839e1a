// Stand-in for Play services' ApiException.
package com.google.android.gms.common.api;

import com.google.android.gms.common.api.Status;

/** A failed API call: carries the Status it failed with. */
public class ApiException extends Exception {
    public final Status a;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.a = status;
    }

    public int getStatusCode() {
        return a.getStatusCode();
    }
}
