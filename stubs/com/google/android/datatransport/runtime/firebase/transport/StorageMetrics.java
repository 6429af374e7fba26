// Stand-in for Google datatransport (transport-runtime keeps these members private or names them otherwise).
package com.google.android.datatransport.runtime.firebase.transport;

public final class StorageMetrics {
    public final long current_cache_size_bytes_;
    public final long max_cache_size_bytes_;

    public StorageMetrics(long current, long max) {
        current_cache_size_bytes_ = current;
        max_cache_size_bytes_ = max;
    }
}
