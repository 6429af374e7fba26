// Stand-in for Firebase A/B Testing's error (its servers are out of reach).
package com.google.firebase.abt;

public class AbtException extends Exception {
    public AbtException(String message) {
        super(message);
    }
}
