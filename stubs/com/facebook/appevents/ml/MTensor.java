// Stand-in for the Facebook SDK (facebook-core holds twins of the project's own classes and keeps these members otherwise).
package com.facebook.appevents.ml;

public class MTensor {
    private final int[] shape;
    private final float[] data;

    public MTensor(int[] shape) {
        this.shape = shape;
        int size = 1;
        for (int dimension : shape) size *= dimension;
        data = new float[size];
    }

    public int[] getShape() {
        return shape;
    }

    public float[] getData() {
        return data;
    }
}
