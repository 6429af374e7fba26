// Stand-in twin of gson's FieldAttributes: the project's merged zzi uses it as a mutable holder (gson itself builds one only for exclusion strategies, which the app sets none of).
package com.google.gson;

public final class FieldAttributes {
    public Object field;
}
