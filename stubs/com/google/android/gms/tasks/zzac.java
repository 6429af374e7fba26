// Stand-in for play-services-tasks' precondition helper.
package com.google.android.gms.tasks;

public final class zzac {
    public static <T> T zzc(T reference) {
        if (reference == null) throw new NullPointerException("null reference");
        return reference;
    }
}
