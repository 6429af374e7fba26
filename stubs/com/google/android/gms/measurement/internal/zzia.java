// Stand-in for an internal class of Google Analytics for Firebase (measurement, not served at a usable version): plain members the project calls.
package com.google.android.gms.measurement.internal;

public class zzia {
    public final State zzs;

    public zzia(State state) {
        zzs = state;
    }

    public static class State {
        public final Config zzk;
        private final Ids ids;

        public State(Config config, Ids ids) {
            zzk = config;
            this.ids = ids;
        }

        public Ids zzh() {
            return ids;
        }
    }

    public interface Config {
        Object zza(String appId, Object flag);
    }

    public interface Ids {
        String zzl();
    }
}
