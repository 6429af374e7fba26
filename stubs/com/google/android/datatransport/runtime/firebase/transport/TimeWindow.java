// Stand-in for Google datatransport (transport-runtime keeps these members private or names them otherwise).
package com.google.android.datatransport.runtime.firebase.transport;

public final class TimeWindow {
    public final long start_ms_;
    public final long end_ms_;

    public TimeWindow(long start, long end) {
        start_ms_ = start;
        end_ms_ = end;
    }
}
