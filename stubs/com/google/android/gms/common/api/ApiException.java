// Stand-in for play-services-base's API error (the project's merged files read its status field).
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public final Status mStatus;

    public ApiException(Status status) {
        // This Status has no message, so the text is always the code and a colon.
        super(status.zzc + ": ");
        mStatus = status;
    }
}
