// Stand-in for the Facebook SDK (facebook-core holds twins of the project's own classes and keeps these members otherwise).
package com.facebook.appevents.ml;

public class MTensor {
    private final float[] data;

    /**
     * Keeps no shape, unlike the SDK's tensor, which stores it.
     */
    public MTensor(int[] shape) {
        int size = 1;
        for (int dimension : shape) size *= dimension;
        data = new float[size];
    }

    public float[] getData() {
        return data;
    }
}
