// Stand-in for an internal class of Google Analytics for Firebase (measurement, not served at a usable version): plain members the project calls.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// A block of statements, run in order.
public class zzae implements zzap {
    private final List<zzap> statements;

    public zzae(List<zzap> statements) {
        this.statements = statements;
    }

    public Iterator<Integer> zzk() {
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < statements.size(); i++) indexes.add(i);
        return indexes.iterator();
    }

    public zzap zze(int index) {
        return statements.get(index);
    }
}
