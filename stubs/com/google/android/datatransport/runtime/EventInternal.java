// Stand-in for Google datatransport (transport-runtime keeps these members private or names them otherwise).
package com.google.android.datatransport.runtime;

import java.util.Map;

/**
 * Event record and builder; builder() skips the library's setting of an empty metadata map.
 */
public abstract class EventInternal {
    public abstract String getTransportName();
    public abstract Integer getCode();
    public abstract EncodedPayload getEncodedPayload();
    public abstract long getEventMillis();
    public abstract long getUptimeMillis();
    public abstract Map<String, String> getAutoMetadata();

    public static Builder builder() {
        return new AutoValue_EventInternal.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setTransportName(String name);
        public abstract Builder setEventMillis(long millis);
        public abstract Builder setUptimeMillis(long millis);
        public abstract Builder setEncodedPayload(EncodedPayload payload);
        public abstract Builder addMetadata(String key, String value);
        public abstract EventInternal build();
    }
}
