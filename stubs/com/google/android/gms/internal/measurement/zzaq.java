// Stand-in for an internal class of Google Analytics for Firebase (measurement, not served at a usable version): plain members the project calls.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

// A call: the command's name and its arguments.
public class zzaq implements zzap {
    public final String zza;
    public final ArrayList<zzap> zzb;

    public zzaq(String name, ArrayList<zzap> args) {
        zza = name;
        zzb = args;
    }
}
