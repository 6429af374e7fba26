// Stand-in for Google datatransport (transport-runtime keeps these members private or names them otherwise).
package com.google.android.datatransport.runtime.firebase.transport;

public final class GlobalMetrics {
    public final StorageMetrics storage_metrics_;

    public GlobalMetrics(StorageMetrics storage) {
        storage_metrics_ = storage;
    }
}
