// Stand-in for Google Play services app set ID (not served at a usable version).
package com.google.android.gms.appset;

import com.google.android.gms.tasks.Task;

public interface AppSetIdClient {
    Task<?> getAppSetIdInfo();
}
