// Stand-in for Firebase Remote Config's fetched values (its server is out of reach).
package com.google.firebase.remoteconfig.internal;

import java.util.Date;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigContainer {
    private final JSONObject configs;
    private final Date fetchTime;
    private final JSONArray abtExperiments;

    /**
     * Public and limited to three fields here, whereas Firebase builds containers through
     * newBuilder() and keeps further metadata.
     */
    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray abtExperiments) {
        this.configs = configs;
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
    }

    public JSONObject getConfigs() {
        return configs;
    }

    public Date getFetchTime() {
        return fetchTime;
    }

    public JSONArray getAbtExperiments() {
        return abtExperiments;
    }

    public String toJson() throws JSONException {
        return new JSONObject().put("configs", configs).put("fetchTime", fetchTime.getTime())
                .put("abt", abtExperiments).toString();
    }

    public static ConfigContainer fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new ConfigContainer(object.getJSONObject("configs"), new Date(object.getLong("fetchTime")),
                object.getJSONArray("abt"));
    }
}
