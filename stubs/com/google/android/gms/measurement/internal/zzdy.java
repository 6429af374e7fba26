// Stand-in for an internal class of Google Analytics for Firebase (measurement, not served at a usable version): plain members the project calls.
package com.google.android.gms.measurement.internal;

public final class zzdy {
    public static final Object zzN = "measurement.test.string_flag";
}
