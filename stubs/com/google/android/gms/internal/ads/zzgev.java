// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import java.io.ByteArrayOutputStream;

public class zzgev extends ByteArrayOutputStream {
    public zzgev(int size) {
        super(size);
    }

    public zzgex zza() {
        return new zzgex(size());
    }
}
