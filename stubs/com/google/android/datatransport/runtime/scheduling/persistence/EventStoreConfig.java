// Stand-in for Google datatransport (transport-runtime keeps these members private or names them otherwise).
package com.google.android.datatransport.runtime.scheduling.persistence;

public abstract class EventStoreConfig {
    public static final EventStoreConfig DEFAULT = new AutoValue_EventStoreConfig(10 * 1024 * 1024L, 80 * 1024);

    public abstract long getMaxStorageSizeInBytes();
    public abstract int getMaxBlobByteSizePerRow();
}
