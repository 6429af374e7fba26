// Stand-in for Google datatransport (transport-runtime keeps these members private or names them otherwise).
package com.google.android.datatransport.runtime.firebase.transport;

import java.util.List;

public final class LogSourceMetrics {
    public final String log_source_;
    public final List<LogEventDropped> log_event_dropped_;

    public LogSourceMetrics(String logSource, List<LogEventDropped> dropped) {
        log_source_ = logSource;
        log_event_dropped_ = dropped;
    }
}
