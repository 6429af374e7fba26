// Stand-in for an internal class of Google Mobile Ads (an ad service, not rebuilt): plain members the project calls.
package com.google.android.gms.internal.ads;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

// Resolves a class and a method by names it decodes; zzc(key, name) gives the plain name.
public class zzacy {
    public final Loader zzb;
    public final String zzc;
    public final String zzd;
    public Method zze;
    public final Class<?>[] zzf;
    public final CountDownLatch zzg = new CountDownLatch(1);

    public zzacy(Loader loader, String className, String methodName, Class<?>... parameterTypes) {
        zzb = loader;
        zzc = className;
        zzd = methodName;
        zzf = parameterTypes;
    }

    public String zzc(byte[] key, String name) throws zzaaw, UnsupportedEncodingException {
        if (name == null) throw new zzaaw();
        return name;
    }

    public static class Loader {
        public final ClassLoader zzf;
        public final byte[] zzh;

        public Loader(ClassLoader loader, byte[] key) {
            zzf = loader;
            zzh = key;
        }
    }
}
