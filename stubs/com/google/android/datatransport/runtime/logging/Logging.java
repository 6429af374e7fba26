// Stand-in for Google datatransport (transport-runtime keeps these members private or names them otherwise).
package com.google.android.datatransport.runtime.logging;

import android.util.Log;

public final class Logging {
    public static void d(String tag, String message, Object argument) {
        Log.d("TransportRuntime." + tag, String.format(message, argument));
    }
}
