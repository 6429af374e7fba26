// Stand-in for Google datatransport (transport-runtime keeps these members private or names them otherwise).
package com.google.android.datatransport.runtime.firebase.transport;

public final class LogEventDropped {
    public enum Reason {
        REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR;

        public int getNumber() {
            return ordinal();
        }
    }

    public final long events_dropped_count_;
    public final Reason reason_;

    public LogEventDropped(long count, Reason reason) {
        events_dropped_count_ = count;
        reason_ = reason;
    }
}
