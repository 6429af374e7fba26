// Stand-in for play-services-tasks (the project's own zzg and zzi replace classes the served jar runs on).
package com.google.android.gms.tasks;

import com.google.android.gms.internal.ads.zzbsv;

final class zze implements Runnable {
    final zzbsv zza;
    final String zzb;

    zze(zzbsv engine, String script) {
        zza = engine;
        zzb = script;
    }

    @Override
    public void run() {
    }
}
