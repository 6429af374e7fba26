// Stand-in for Google datatransport (transport-runtime keeps these members private or names them otherwise).
package com.google.android.datatransport.runtime.firebase.transport;

import java.util.ArrayList;
import java.util.List;

public final class ClientMetrics {
    public final TimeWindow window_;
    public final List<LogSourceMetrics> log_source_metrics_;
    public final GlobalMetrics global_metrics_;
    public final String app_namespace_;

    public ClientMetrics(TimeWindow window, List<LogSourceMetrics> logSourceMetrics, GlobalMetrics globalMetrics, String appNamespace) {
        window_ = window;
        log_source_metrics_ = logSourceMetrics;
        global_metrics_ = globalMetrics;
        app_namespace_ = appNamespace;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The builder here has public fields but no setters or build method, unlike the library's.
     */
    public static final class Builder {
        public TimeWindow window_;
        public List<LogSourceMetrics> log_source_metrics_ = new ArrayList<>();
        public GlobalMetrics global_metrics_;
        public String app_namespace_ = "";
    }
}
