// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import android.content.Context;
import com.google.android.gms.ads.internal.util.zzj;

public class zzcge {
    public Context zze_2;
    public Object zzf;
    public final zzj zza = new zzj();

    public Object zzp() {
        return zza;
    }
}
