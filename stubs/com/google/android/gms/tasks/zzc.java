// Stand-in for play-services-tasks (the project's own zzg and zzi replace classes the served jar runs on).
package com.google.android.gms.tasks;

import com.google.android.gms.internal.ads.zzbsv;

final class zzc implements Runnable {
    final zzbsv zza;
    final String zzb;

    zzc(zzbsv engine, String html) {
        zza = engine;
        zzb = html;
    }

    @Override
    public void run() {
    }
}
