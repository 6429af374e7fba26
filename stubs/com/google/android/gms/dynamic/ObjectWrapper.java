// Stand-in for play-services-basement's object wrapper (Google Mobile Ads, not rebuilt).
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> implements IObjectWrapper {
    public final T zza;

    public ObjectWrapper(T object) {
        zza = object;
    }
}
