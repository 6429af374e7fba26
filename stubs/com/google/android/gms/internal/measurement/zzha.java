// Stand-in for an internal class of Google Analytics for Firebase (measurement, not served at a usable version): plain members the project calls.
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

public class zzha {
    public static final String[] zza = {"key", "value"};
    public final ContentResolver zzc;
    public final Uri zzd;

    public zzha(ContentResolver resolver, Uri uri) {
        zzc = resolver;
        zzd = uri;
    }
}
