// Stand-in for Firebase Remote Config's value (its server is out of reach).
package com.google.firebase.remoteconfig;

/**
 * Only asString here, whereas Firebase's interface also declares asLong, asDouble, asBoolean and
 * getSource.
 */
public interface FirebaseRemoteConfigValue {
    String asString();
}
