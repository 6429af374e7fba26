// Stand-in for play-services-base's status (the project's merged files read its code field).
package com.google.android.gms.common.api;

public final class Status {
    public final int zzc;

    public Status(int statusCode) {
        zzc = statusCode;
    }
}
