// Stand-in for Firebase Remote Config (its server is out of reach). Defaults come from an XML
// resource; fetchAndActivate reads the values from a JSON file on this machine named by the
// system property cloudapp.remoteConfig, and fails when there is none. Activation runs through
// the project's RequestHelperLambda0 and MainActivityCallback, as the real SDK's continuations.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.pelmezo.cloudapp.adCore.RequestHelperLambda0;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    public static final String SETTING = "cloudapp.remoteConfig";
    private static FirebaseRemoteConfig instance;

    public final Context context;
    public final Executor executor = Runnable::run;
    public final ConfigCacheClient fetchedConfigsCache;
    public final ConfigCacheClient activatedConfigsCache;
    public final FirebaseABTesting firebaseAbt = new FirebaseABTesting();
    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
        fetchedConfigsCache = new ConfigCacheClient(new ConfigStorageClient(context, "frc_fetch.json"));
        activatedConfigsCache = new ConfigCacheClient(new ConfigStorageClient(context, "frc_activate.json"));
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        Context context = FirebaseApp.getInstance().context;
        if (instance == null || instance.context != context) instance = new FirebaseRemoteConfig(context);
        return instance;
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null && value != null) defaults.put(key, value);
                    if ("entry".equals(parser.getName())) key = value = null;
                    tag = null;
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            // A parse error fails the task here; Firebase Remote Config logs it and keeps the
            // entries read so far.
            return Tasks.forException(e);
        }
    }

    public Task<Boolean> fetchAndActivate() {
        String path = System.getProperty(SETTING);
        if (path == null) return Tasks.forException(new IllegalStateException("No remote config: set -D" + SETTING));
        try {
            JSONObject values = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            Task<ConfigContainer> fetched = fetchedConfigsCache.put(new ConfigContainer(values, new Date(), new JSONArray()));
            if (!fetched.isSuccessful()) return Tasks.forException(fetched.getException());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        return activate();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<Boolean> activate() {
        Task<ConfigContainer> fetched = fetchedConfigsCache.get();
        return fetched.continueWithTask(executor, (Continuation) new RequestHelperLambda0(this, fetched, activatedConfigsCache.get()));
    }

    private JSONObject activated() {
        Task<ConfigContainer> task = activatedConfigsCache.get();
        return task.isSuccessful() && task.getResult() != null ? task.getResult().getConfigs() : new JSONObject();
    }

    /** A key with no activated and no default value can't be read. */
    public String getString(String key) {
        JSONObject values = activated();
        if (values.has(key)) return values.optString(key);
        if (defaults.containsKey(key)) return defaults.get(key);
        // A missing key throws here; Firebase Remote Config returns an empty string.
        throw new IllegalArgumentException("No value for remote config key " + key);
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : defaults.keySet()) all.put(key, () -> getString(key));
        for (Iterator<String> keys = activated().keys(); keys.hasNext(); ) {
            String key = keys.next();
            all.put(key, () -> getString(key));
        }
        return all;
    }

    public static List<Map<String, String>> toExperimentInfoMaps(JSONArray experiments) throws JSONException {
        List<Map<String, String>> maps = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = experiment.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            maps.add(map);
        }
        return maps;
    }
}
