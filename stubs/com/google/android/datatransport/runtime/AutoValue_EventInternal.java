// Stand-in for Google datatransport (transport-runtime keeps these members private or names them otherwise).
package com.google.android.datatransport.runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no equals or hashCode, so events compare by identity, unlike AutoValue classes, which
 * compare by value.
 */
public final class AutoValue_EventInternal extends EventInternal {
    private final String transportName;
    private final Integer code;
    private final EncodedPayload encodedPayload;
    private final long eventMillis;
    private final long uptimeMillis;
    private final Map<String, String> autoMetadata;

    AutoValue_EventInternal(Builder builder) {
        transportName = builder.transportName;
        code = builder.code;
        encodedPayload = builder.encodedPayload;
        eventMillis = builder.eventMillis;
        uptimeMillis = builder.uptimeMillis;
        autoMetadata = builder.autoMetadata;
    }

    public String getTransportName() { return transportName; }
    public Integer getCode() { return code; }
    public EncodedPayload getEncodedPayload() { return encodedPayload; }
    public long getEventMillis() { return eventMillis; }
    public long getUptimeMillis() { return uptimeMillis; }
    public Map<String, String> getAutoMetadata() { return autoMetadata; }

    public static final class Builder extends EventInternal.Builder {
        private String transportName;
        private Integer code;
        private EncodedPayload encodedPayload;
        private long eventMillis;
        private long uptimeMillis;
        private final Map<String, String> autoMetadata = new HashMap<>();

        public Builder setTransportName(String name) { transportName = name; return this; }
        public Builder setEventMillis(long millis) { eventMillis = millis; return this; }
        public Builder setUptimeMillis(long millis) { uptimeMillis = millis; return this; }
        public Builder setEncodedPayload(EncodedPayload payload) { encodedPayload = payload; return this; }
        public Builder addMetadata(String key, String value) { autoMetadata.put(key, value); return this; }
        public Integer getCode() { return code; }
        public void setCode(Integer code) { this.code = code; }

        public EventInternal build() {
            // Event and uptime times left unset pass as 0, while AutoValue's builder also rejects
            // them as missing.
            if (transportName == null || encodedPayload == null) throw new IllegalStateException("Missing required properties");
            return new AutoValue_EventInternal(this);
        }
    }
}
