// Stand-in for play-services-tasks: a complete-listener registration, run by the project's zzi.
package com.google.android.gms.tasks;

public final class zzj {
    public final Object zzb = new Object();
    public OnCompleteListener zzc;

    public zzj(OnCompleteListener listener) {
        zzc = listener;
    }
}
