// Stand-in for an internal class of Google Analytics for Firebase (measurement, not served at a usable version): plain members the project calls.
package com.google.android.gms.internal.measurement;

public class zzbl {
    public final Object zzaq;

    public zzbl(Object name) {
        zzaq = name;
    }
}
