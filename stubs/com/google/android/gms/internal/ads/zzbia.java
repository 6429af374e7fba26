// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzbia {
    public final Holder zza = new Holder();

    public static class Holder {
        public Listener zza;
    }

    public interface Listener {
        void zzc(int code) throws RemoteException;
    }
}
