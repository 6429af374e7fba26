// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzbmx {
    String zze() throws RemoteException;
    String zzg() throws RemoteException;
    String zzi() throws RemoteException;
    Object zzF() throws RemoteException;
}
