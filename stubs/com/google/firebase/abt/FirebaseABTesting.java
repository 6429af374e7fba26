// Stand-in for Firebase A/B Testing (its servers are out of reach): it keeps the experiments that
// remote config activates.
package com.google.firebase.abt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseABTesting {
    public final List<Map<String, String>> experiments = new ArrayList<>();

    public void replaceAllExperiments(List<Map<String, String>> replacement) throws AbtException {
        for (Map<String, String> experiment : replacement) {
            // Only experimentId is checked; Firebase A/B Testing requires more keys.
            if (!experiment.containsKey("experimentId")) throw new AbtException("Experiment without experimentId");
        }
        experiments.clear();
        experiments.addAll(replacement);
    }
}
