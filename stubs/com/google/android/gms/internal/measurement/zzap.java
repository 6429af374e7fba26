// Stand-in for an internal class of Google Analytics for Firebase (measurement, not served at a usable version): plain members the project calls.
package com.google.android.gms.internal.measurement;

public interface zzap {
    zzap zzf = new zzap() {
    };
}
