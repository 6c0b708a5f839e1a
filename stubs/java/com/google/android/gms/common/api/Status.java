// Stand-in for Play services' Status, with the minified members the app calls
// (u = RESULT_SUCCESS, w = RESULT_INTERNAL_ERROR, H = isSuccess).
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

/** The outcome of an API call: a status code (0 or less is success) and an optional message. */
public final class Status implements Parcelable {
    public static final int SUCCESS = 0;
    public static final int INTERNAL_ERROR = 8;
    public static final int CANCELED = 16;

    public static final Status u = new Status(SUCCESS);
    public static final Status w = new Status(INTERNAL_ERROR);

    private final int code;
    private final String message;

    public Status(int code) {
        this(code, null);
    }

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean H() {
        return code <= 0;
    }

    public int getStatusCode() {
        return code;
    }

    public String getStatusMessage() {
        return message;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Status)) {
            return false;
        }
        Status status = (Status) other;
        return code == status.code && (message == null ? status.message == null : message.equals(status.message));
    }

    @Override
    public int hashCode() {
        return code * 31 + (message == null ? 0 : message.hashCode());
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + code + ", message=" + message + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the code and message are parcelled, where the real Status also parcels a pending
        // intent and a connection result, so the two parcel formats differ.
        out.writeInt(code);
        out.writeString(message);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
