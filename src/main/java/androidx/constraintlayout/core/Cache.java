/*
 * Keeps four untyped fields whose real types are set by whichever constructor ran, so one class
 * serves several unrelated roles. In the graph form, addNode fills an adjacency map and dfs walks
 * it to emit nodes after their dependencies, while getEmptyList and poolList recycle lists. In the
 * scope form, each Cache holds its own name-to-value map and a parent link, and zzd, zzh, zze and
 * zzg look names up or write them along that chain. The error form snapshots a Throwable and its
 * causes. Every method casts the fields to the types its own constructor stored.
 */
package androidx.constraintlayout.core;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;
import android.util.SparseArray;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

import com.facebook.internal.LockOnGetVariable;
import com.google.android.gms.internal.measurement.zzae;
import com.google.android.gms.internal.measurement.zzag;
import com.google.android.gms.internal.measurement.zzap;
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class Cache {
    /**
     * Scope form: the parent Cache, or null at the root. Graph form: a pool of reusable lists.
     * Error form: the localized message.
     */
    public Object optimizedArrayRowPool;
    /**
     * Graph form: a map from each node to its list of dependencies. Scope form: the evaluator
     * shared with child scopes. Error form: the exception class name.
     */
    public Object arrayRowPool;
    /**
     * Scope form: this scope's own name-to-value map. Error form: the trimmed stack trace.
     */
    public Object solverVariablePool;
    /**
     * Scope form: zze and zzg skip any name that is a key here. Error form: a Cache for the cause,
     * or null when there is none.
     */
    public Object mIndexedVariables;

    public Cache(ICustomTabsService service, ICustomTabsCallback callback, ComponentName componentName) {
        this.optimizedArrayRowPool = new Object();
        this.arrayRowPool = service;
        this.solverVariablePool = ((ICustomTabsCallback)callback);
        this.mIndexedVariables = componentName;
    }

    // The kind selects which set of containers the four fields hold.
    public Cache(int kind) {
        // Kind 2 builds the graph form. Kind 3 builds array-backed maps. Any other value builds
        // three pools of capacity 256 plus a 32-slot SolverVariable array.
        if (kind != 2) {
            if (kind != 3) {
                final Pools.SimplePool optimizedPool = new Pools.SimplePool(256);
                this.optimizedArrayRowPool = optimizedPool;
                final Pools.SimplePool rowPool = new Pools.SimplePool(256);
                this.arrayRowPool = rowPool;
                final Pools.SimplePool variablePool = new Pools.SimplePool(256);
                this.solverVariablePool = variablePool;
                this.mIndexedVariables = new SolverVariable[32];
            }
            else {
                this.optimizedArrayRowPool = new ArrayMap();
                this.arrayRowPool = new SparseArray();
                this.solverVariablePool = new LongSparseArray(10);
                this.mIndexedVariables = new ArrayMap();
            }
        }
        else {
            // The pool keeps at most 10 released lists. Further releases are not stored, so those
            // lists are simply dropped.
            final Pools.SimplePool listPool = new Pools.SimplePool(10);
            this.optimizedArrayRowPool = listPool;
            this.arrayRowPool = new SimpleArrayMap<Object, ArrayList<Object>>();
            this.solverVariablePool = new ArrayList<Object>();
            this.mIndexedVariables = new HashSet<Object>();
        }
    }

    /**
     * Both maps start empty. The evaluator is shared by reference, so a child scope evaluates in
     * the same way as its parent.
     */
    public Cache(Cache parent, LockOnGetVariable evaluator) {
        this.solverVariablePool = new HashMap<Object, Object>();
        this.mIndexedVariables = new HashMap<Object, Object>();
        this.optimizedArrayRowPool = parent;
        this.arrayRowPool = evaluator;
    }

    public Cache(Throwable error, StackTraceTrimmingStrategy strategy) {
        this.optimizedArrayRowPool = error.getLocalizedMessage();
        this.arrayRowPool = error.getClass().getName();
        this.solverVariablePool = strategy.getTrimmedStackTrace(error.getStackTrace());
        Throwable cause = error.getCause();
        Object causeInfo;
        if (cause != null) {
            // Recursion builds one Cache per cause, so the chain ends at a Cache whose fourth
            // field is null.
            causeInfo = new Cache(cause, strategy);
        } else {
            causeInfo = null;
        }
        this.mIndexedVariables = causeInfo;
    }

    public void addNode(final Object o) {
        // The node is only added when absent, with a null edge list, so adding it again keeps any
        // edges it already has.
        if (((SimpleArrayMap)this.arrayRowPool).indexOfKey(o) < 0) {
            ((SimpleArrayMap)this.arrayRowPool).put(o, null);
        }
    }

    // Depth-first visit that appends a node after its dependencies and rejects cycles.
    public void dfs(final Object o, final ArrayList list, final HashSet set) {
        // Nodes already in the output are skipped, so a dependency shared by several nodes is
        // emitted once.
        if (list.contains(o)) {
            return;
        }
        // The set holds the nodes on the current path, so meeting one again means a back edge. For
        // A->B and B->A, dfs(A) visits B, then meets A again and throws.
        if (set.contains(o)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        set.add(o);
        // A node that is unknown, or was added by addNode without edges, yields null and is
        // treated as having no dependencies.
        final ArrayList edges = (ArrayList)((SimpleArrayMap)this.arrayRowPool).getOrDefault(o, null);
        if (edges != null) {
            int size = edges.size();
            for (int i = 0; i < size; i++) {
                dfs(edges.get(i), list, set);
            }
        }
        // The node leaves the path before it is appended, so reaching it again by another path
        // hits the output check instead of the cycle check. For A->B, A->C, B->D, C->D the order
        // is D, B, C, A.
        set.remove(o);
        list.add(o);
    }

    public Cache zza() {
        // The child shares this scope's evaluator. Its own map starts empty, and lookups fall back
        // to this scope.
        return new Cache(this, (LockOnGetVariable)this.arrayRowPool);
    }

    public zzap zzb(zzap value) {
        return ((LockOnGetVariable)this.arrayRowPool).evaluate(this, value);
    }

    /**
     * Evaluates entries in iterator order and returns the last result, stopping early at the first
     * zzag instance. With no entries the result is zzap.zzf.
     */
    public zzap zzc(final zzae block) {
        zzap result = zzap.zzf;
        final Iterator<Integer> iterator = block.zzk();
        while (iterator.hasNext()) {
            final zzap evaluated = ((LockOnGetVariable)this.arrayRowPool).evaluate(this, block.zze(iterator.next().intValue()));
            result = evaluated;
            if (evaluated instanceof zzag) {
                break;
            }
        }
        return result;
    }

    public ArrayList getEmptyList() {
        // acquire returns null when the pool is empty, and a fresh list is made in that case.
        final ArrayList list = (ArrayList)((Pools.SimplePool)this.optimizedArrayRowPool).acquire();
        return list == null ? new ArrayList<>() : list;
    }

    public zzap zzd(final String s) {
        // containsKey is checked before get, so a name found here never reaches the parent.
        // Unresolved names climb the parent chain and throw IllegalArgumentException at the root.
        if (((Map)this.solverVariablePool).containsKey(s)) {
            return (zzap)((Map)this.solverVariablePool).get(s);
        }
        final Cache parent = (Cache) this.optimizedArrayRowPool;
        if (parent == null) {
            throw new IllegalArgumentException(String.format("%s is not defined", s));
        }
        return parent.zzd(s);
    }

    public boolean zzh(final String s) {
        if (((Map)this.solverVariablePool).containsKey(s)) {
            return true;
        }
        final Cache parent = (Cache) this.optimizedArrayRowPool;
        if (parent != null) {
            return parent.zzh(s);
        }
        return false;
    }

    public void poolList(final ArrayList list) {
        // Clearing before release means the next getEmptyList caller receives an empty list.
        list.clear();
        ((Pools.SimplePool)this.optimizedArrayRowPool).release(list);
    }

    /**
     * Defines the name in this scope only. A null value removes the local binding, which lets zzd
     * see a parent's value again.
     */
    public void zze(final String s, final zzap value) {
        if (((Map)this.mIndexedVariables).containsKey(s)) {
            return;
        }
        if (value == null) {
            ((Map)this.solverVariablePool).remove(s);
            return;
        }
        ((Map)this.solverVariablePool).put(s, value);
    }

    public void zzg(final String s, final zzap value) {
        // Assignment goes to the nearest scope that already has the name. If root holds x and the
        // child does not, child.zzg("x", v) updates root. If no scope has it, it is created here.
        if (!((Map)this.solverVariablePool).containsKey(s)) {
            final Cache parent = (Cache) this.optimizedArrayRowPool;
            if (parent != null && parent.zzh(s)) {
                ((Cache)this.optimizedArrayRowPool).zzg(s, value);
                return;
            }
        }
        // The skip-name check applies in the scope where the write finally lands.
        if (((Map)this.mIndexedVariables).containsKey(s)) {
            return;
        }
        if (value == null) {
            ((Map)this.solverVariablePool).remove(s);
            return;
        }
        ((Map)this.solverVariablePool).put(s, value);
    }
}
