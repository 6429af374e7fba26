// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import com.facebook.internal.LockOnGetVariable;

public class zzavu implements Runnable {
    public final LockOnGetVariable<?> zza;
    public final int zzb, zzc, zzd;
    public final float zze;

    public zzavu(LockOnGetVariable<?> owner, int adminIds, int chatId, int status, float count) {
        zza = owner;
        zzb = adminIds;
        zzc = chatId;
        zzd = status;
        zze = count;
    }

    @Override
    public void run() {
    }
}
