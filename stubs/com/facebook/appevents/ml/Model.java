// Stand-in for the Facebook SDK (facebook-core holds twins of the project's own classes and keeps these members otherwise).
// A model built from named weights; the file's weight names are renamed through mapping.
package com.facebook.appevents.ml;

import java.util.HashMap;
import java.util.Map;

public class Model {
    public static final Map<String, String> mapping = new HashMap<>();

    static {
        mapping.put("embedding.weight", "embed.weight");
        mapping.put("dense1.weight", "fc1.weight");
        mapping.put("dense1.bias", "fc1.bias");
    }

    public final Map<String, MTensor> weights;

    public Model(Map<String, MTensor> weights) {
        if (weights.isEmpty()) throw new IllegalArgumentException("A model needs weights");
        this.weights = weights;
    }
}
