// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

public class zzcjx implements zzatz {
    public final Object[] zza;

    public zzcjx(Object context, zzatz parent, Object config, Object settings, zzcki owner, zzdwm observer) {
        zza = new Object[] {context, parent, config, settings, owner, observer};
    }
}
