// Stand-in for play-services-tasks: a canceled-listener registration, run by the project's zzg.
package com.google.android.gms.tasks;

public final class zzh {
    public final Object zzb = new Object();
    public OnCanceledListener zzc;

    public zzh(OnCanceledListener listener) {
        zzc = listener;
    }
}
