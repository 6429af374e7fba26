// Stand-in for the Facebook SDK (facebook-core holds twins of the project's own classes and keeps these members otherwise).
// The set of objects whose code crashed: their calls are skipped from then on.
package com.facebook.internal.instrument.crashshield;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashShieldHandler {
    private static final Set<Object> crashingObjects = Collections.newSetFromMap(new WeakHashMap<>());

    public static boolean isObjectCrashing(Object o) {
        return crashingObjects.contains(o);
    }

    /**
     * Ignores e and records o even when the shield is disabled; the SDK checks that switch first.
     */
    public static void handleThrowable(Throwable e, Object o) {
        crashingObjects.add(o);
    }

}
