/*
 * Offers two static helpers: one reports whether the app runs as an instant app and caches the
 * answer for the last application context seen, and one fills in an editor's missing hint from the
 * nearest ancestor view implementing WithHint.
 */
package androidx.tracing;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import com.google.android.gms.common.util.PlatformVersion;

public class TraceApi18Impl {
    public static Context cachedContext;
    public static Boolean cachedInstantApp;

    public static synchronized boolean isInstantApp(Context context) {
        synchronized (TraceApi18Impl.class) {
            Context applicationContext = context.getApplicationContext();
            Context context2 = cachedContext;
            // The cached answer is reused only when it was computed for this same application
            // context, compared by identity.
            if (context2 != null && cachedInstantApp != null && context2 == applicationContext) {
                return cachedInstantApp.booleanValue();
            }
            cachedInstantApp = null;
            // From Android O the package manager answers directly; on older versions the answer is
            // whether the instant-apps runtime class can be loaded.
            if (PlatformVersion.isAtLeastO()) {
                cachedInstantApp = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
            } else {
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantApp = true;
                } catch (ClassNotFoundException e) {
                    cachedInstantApp = false;
                }
            }
            cachedContext = applicationContext;
            return cachedInstantApp.booleanValue();
        }
    }

    public static InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        // A null connection or an already set hint leaves editorInfo untouched; the same
        // connection is returned in every case.
        if (inputConnection != null && editorInfo.hintText == null) {
            // Climbs while the parent is a View and stops at the first WithHint, so the closest
            // hint wins.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof WithHint) {
                    editorInfo.hintText = ((WithHint) parent).getHint();
                    return inputConnection;
                }
            }
        }
        return inputConnection;
    }
}
