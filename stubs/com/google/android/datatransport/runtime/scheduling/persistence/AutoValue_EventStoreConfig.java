// Stand-in for Google datatransport (transport-runtime keeps these members private or names them otherwise).
package com.google.android.datatransport.runtime.scheduling.persistence;

/**
 * Holds two limits; equals here compares identity, unlike AutoValue's value equality.
 */
public final class AutoValue_EventStoreConfig extends EventStoreConfig {
    private final long maxStorageSizeInBytes;
    private final int maxBlobByteSizePerRow;

    public AutoValue_EventStoreConfig(long maxStorageSizeInBytes, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    public long getMaxStorageSizeInBytes() { return maxStorageSizeInBytes; }
    public int getMaxBlobByteSizePerRow() { return maxBlobByteSizePerRow; }
}
