// Stand-in for Google datatransport (transport-runtime keeps these members private or names them otherwise).
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

/**
 * Has no equals or hashCode, unlike the AutoValue class in the library, so equal contexts compare
 * unequal.
 */
public final class TransportContext {
    private final String backendName;
    private final byte[] extras;
    private final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public String getBackendName() { return backendName; }
    public byte[] getExtras() { return extras; }
    public Priority getPriority() { return priority; }
}
