// Stand-in for Google datatransport (transport-runtime keeps these members private or names them otherwise).
package com.google.android.datatransport;

public final class Encoding {
    private final String name;

    /**
     * No null check here, unlike Encoding.of, which throws on a null name.
     */
    public Encoding(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
