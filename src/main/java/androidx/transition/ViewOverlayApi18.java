/*
 * One class plays many unrelated roles: every constructor except the int one stores its argument
 * in mViewOverlay and sets a fixed tag in classId, and zza(), zzb(Object) and zza(Object) switch
 * on that tag to cast the delegate and choose the call to forward. Other methods cast mViewOverlay
 * without checking the tag, so each works only on an instance built by the matching constructor;
 * startThread needs tag 9 and pushBalanced tag 29, both from the int constructor, which creates
 * its own state. Beyond forwarding, it orders visible root views by elevation and keeps a stack of
 * byte-string pieces balanced.
 */
package androidx.transition;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzafe;
import com.google.android.gms.internal.ads.zzago;
import com.google.android.gms.internal.ads.zzahd;
import com.google.android.gms.internal.ads.zzahi;
import com.google.android.gms.internal.ads.zzahj;
import com.google.android.gms.internal.ads.zzalc;
import com.google.android.gms.internal.ads.zzalj;
import com.google.android.gms.internal.ads.zzawc;
import com.google.android.gms.internal.ads.zzawd;
import com.google.android.gms.internal.ads.zzazu;
import com.google.android.gms.internal.ads.zzbdn;
import com.google.android.gms.internal.ads.zzbgw;
import com.google.android.gms.internal.ads.zzbjj;
import com.google.android.gms.internal.ads.zzblu;
import com.google.android.gms.internal.ads.zzbml;
import com.google.android.gms.internal.ads.zzbtm;
import com.google.android.gms.internal.ads.zzbxq;
import com.google.android.gms.internal.ads.zzcgy;
import com.google.android.gms.internal.ads.zzchl;
import com.google.android.gms.internal.ads.zzchn;
import com.google.android.gms.internal.ads.zzcir;
import com.google.android.gms.internal.ads.zzcmb;
import com.google.android.gms.internal.ads.zzcxg;
import com.google.android.gms.internal.ads.zzdbc;
import com.google.android.gms.internal.ads.zzdbg;
import com.google.android.gms.internal.ads.zzdbx;
import com.google.android.gms.internal.ads.zzddr;
import com.google.android.gms.internal.ads.zzddx;
import com.google.android.gms.internal.ads.zzdfm;
import com.google.android.gms.internal.ads.zzdgj;
import com.google.android.gms.internal.ads.zzdgl;
import com.google.android.gms.internal.ads.zzdh;
import com.google.android.gms.internal.ads.zzdkf;
import com.google.android.gms.internal.ads.zzdkm;
import com.google.android.gms.internal.ads.zzdrw;
import com.google.android.gms.internal.ads.zzdsr;
import com.google.android.gms.internal.ads.zzeam;
import com.google.android.gms.internal.ads.zzedq;
import com.google.android.gms.internal.ads.zzeli;
import com.google.android.gms.internal.ads.zzelt;
import com.google.android.gms.internal.ads.zzelx;
import com.google.android.gms.internal.ads.zzerf;
import com.google.android.gms.internal.ads.zzexb;
import com.google.android.gms.internal.ads.zzezw;
import com.google.android.gms.internal.ads.zzfal;
import com.google.android.gms.internal.ads.zzfdw;
import com.google.android.gms.internal.ads.zzfdy;
import com.google.android.gms.internal.ads.zzfem;
import com.google.android.gms.internal.ads.zzfet;
import com.google.android.gms.internal.ads.zzfgg;
import com.google.android.gms.internal.ads.zzfgr;
import com.google.android.gms.internal.ads.zzfgz;
import com.google.android.gms.internal.ads.zzfha;
import com.google.android.gms.internal.ads.zzfhu;
import com.google.android.gms.internal.ads.zzfmj;
import com.google.android.gms.internal.ads.zzfrj;
import com.google.android.gms.internal.ads.zzfrz;
import com.google.android.gms.internal.ads.zzfsd;
import com.google.android.gms.internal.ads.zzfsm;
import com.google.android.gms.internal.ads.zzgex;
import com.google.android.gms.internal.ads.zzghy;
import com.google.android.gms.internal.ads.zzwg;
import com.google.android.gms.internal.ads.zzwl;

import java.security.interfaces.ECPrivateKey;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ViewOverlayApi18 implements zzwg, zzblu, zzalj, zzfmj, zzchn, SignalCallbacks, zzdgl, zzfrz, zzfdw, zzelx, zzfrj, zzexb, zzfha {
    public static ViewOverlayApi18 sharedInstance;
    /**
     * Tag fixed by the constructor; the switch methods branch on it, and a tag with no case of its
     * own falls to their default branch.
     */
    public final int classId;
    /**
     * The wrapped delegate or state; its runtime type depends on which constructor ran, and each
     * method casts it to the type it needs, so a mismatched call fails with ClassCastException.
     */
    public final Object mViewOverlay;

    public ViewOverlayApi18(Context context) {
        this.classId = 13;
        this.mViewOverlay = context;
    }

    /**
     * Valid only on an instance built from a zzdfm (tag 15); sets that delegate's zzb and returns
     * this for chaining.
     */
    public ViewOverlayApi18 setCallback(zzeli callback) {
        ((zzdfm) this.mViewOverlay).zzb = callback;
        return this;
    }

    public Thread startThread(Context context, String str) {
        // compareAndSet lets only the first call on this instance start a thread, and every later
        // call returns null; needs the tag-9 instance, whose constructor creates the AtomicBoolean
        // as false.
        if (!((AtomicBoolean) this.mViewOverlay).compareAndSet(false, true)) {
            return null;
        }
        Thread thread = new Thread(new zzdh(this, context, str));
        thread.start();
        return thread;
    }

    /**
     * Needs an instance from the int constructor with a tag other than 9 or 29, the only kind
     * holding a zzalc; builds a new zzahi from its zzb() on each call.
     */
    public zzahi createResult() {
        return new zzahi(((zzalc) this.mViewOverlay).zzb());
    }

    @Override
    public zzfsm zza_3() {
        return zzfsd.zza(null);
    }

    /**
     * Needs the zzbjj instance (tag 7): reads the "flag_configuration" string from the delegate's
     * zze, with "{}" as the default value.
     */
    @Override
    public Object zza_4() {
        return ((zzbjj) this.mViewOverlay).zze.getString("flag_configuration", "{}");
    }

    // Collects the visible root views, ordered by elevation, and hands each one on.
    @Override
    public void zzb(View view, JSONObject jSONObject, zzfgz processor, boolean z) {
        ArrayList rootViews = new ArrayList();
        zzfgr registry = zzfgr.zza;
        // With no registry the list stays empty and the processor is never called.
        if (registry != null) {
            Collection<zzfgg> entries = registry.zzf();
            int size = entries.size();
            // Keyed by identity so each root is added once even when several entries share it; the
            // capacity hint is twice the entry count plus three, e.g. 23 for 10 entries.
            IdentityHashMap seenRoots = new IdentityHashMap((size + size) + 3);
            outer:
            for (zzfgg entry : entries) {
                View entryView = entry.zzi();
                // Entries without a view, or whose view is detached or not shown, are skipped.
                if (entryView != null && entryView.isAttachedToWindow() && entryView.isShown()) {
                    View current = entryView;
                    // Walks from the view up through every View ancestor; a fully transparent one
                    // anywhere on the chain skips this entry entirely via continue outer.
                    while (current != null) {
                        if (current.getAlpha() == 0.0f) {
                            continue outer;
                        }
                        ViewParent parent = current.getParent();
                        if (parent instanceof View) {
                            current = (View) parent;
                            continue;
                        }
                        current = null;
                    }
                    View rootView = entryView.getRootView();
                    if (rootView != null && !seenRoots.containsKey(rootView)) {
                        seenRoots.put(rootView, rootView);
                        float rootZ = rootView.getZ();
                        int insertAt;
                        int i;
                        // Insertion sort: steps back over roots with a higher Z and inserts after
                        // the last one whose Z is not higher, so the list stays in ascending Z
                        // with ties in arrival order. With Zs [0, 2, 5] and a new root at 2, index
                        // 2 (Z 5) is passed, index 1 (Z 2) stops the scan, and the root goes in at
                        // index 2.
                        for (insertAt = rootViews.size(); insertAt > 0; insertAt = i) {
                            i = insertAt - 1;
                            if (!(((View) rootViews.get(i)).getZ() > rootZ)) {
                                break;
                            }
                        }
                        rootViews.add(insertAt, rootView);
                    }
                }
            }
        }
        int count = rootViews.size();
        for (int j = 0; j < count; j++) {
            View rootView = (View) rootViews.get(j);
            // Casts the delegate to zzfha on each pass, so this method needs the tag-27 instance;
            // roots go out from lowest to highest Z, each with the same JSON object.
            zzfha listener = (zzfha) this.mViewOverlay;
            ((zzfhu) processor).zza(rootView, listener, jSONObject);
        }
    }

    public ViewOverlayApi18(zzawc delegate) {
        this.classId = 17;
        this.mViewOverlay = delegate;
    }

    /**
     * Needs the zzcgy instance (tag 20): treats the argument as a SQLiteDatabase and hands it with
     * the delegate to zzedq.zzj; always returns null.
     */
    @Override
    public Object zza_5(Object obj) {
        zzcgy delegate = (zzcgy) this.mViewOverlay;
        zzedq.zzj((SQLiteDatabase) obj, delegate);
        return null;
    }

    public ViewOverlayApi18(zzdkm delegate) {
        this.classId = 12;
        this.mViewOverlay = delegate;
    }

    public ViewOverlayApi18(zzdkf delegate) {
        this.classId = 21;
        this.mViewOverlay = delegate;
    }

    /**
     * Dispatches on classId: tags 8, 18 and 22 have their own cases and every other tag takes the
     * zzezw branch.
     */
    @Override
    public void zza() {
        switch (this.classId) {
            case 8:
                zze.zza("Rejecting reference for JS Engine.");
                ((zzbtm) this.mViewOverlay).zzh();
                return;
            case 18:
                ((zzdsr) this.mViewOverlay).zzc.zzk(zzdbc::zzh);
                return;
            case 22:
                synchronized (((zzelt) this.mViewOverlay)) {
                }
                return;
            // Clears zzd while holding the same lock that zzb(Object) uses to set it, so a clear
            // never lands between that method's assignment and its zzS call.
            default:
                synchronized (((zzezw) this.mViewOverlay)) {
                    ((zzezw) this.mViewOverlay).zzd = null;
                }
                return;
        }
    }

    /**
     * Tag 19 forwards the object to the zzeam delegate; tag 22 and the default branch both store
     * state and call zzS while holding the delegate's lock.
     */
    @Override
    public void zzb(Object obj) {
        switch (this.classId) {
            case 19:
                zzfal request = (zzfal) obj;
                ((zzeam) this.mViewOverlay).zzc.zzq(request);
                return;
            case 22:
                synchronized (((zzelt) this.mViewOverlay)) {
                    ((zzelt) this.mViewOverlay).zzc = ((zzcxg) obj).zzf;
                    ((zzcxg) obj).zzS();
                }
                return;
            default:
                // Assigns first and then calls zzS through the field, both inside the lock, so zzd
                // is the object just stored when zzS runs.
                zzdrw result = (zzdrw) obj;
                synchronized (((zzezw) this.mViewOverlay)) {
                    Object obj2 = this.mViewOverlay;
                    ((zzezw) obj2).zzd = result;
                    ((zzezw) obj2).zzd.zzS();
                }
                return;
        }
    }

    @Override
    public void zza(Throwable th) {
    }

    @Override
    public void zza(Object listener) {
        // Each case casts the delegate to the type its constructor stored and passes it to the
        // listener cast to the matching type; a wrong listener type throws ClassCastException into
        // the catch below.
        try {
            switch (this.classId) {
                case 4:
                    zzago source = (zzago) this.mViewOverlay;
                    ((zzahj) listener).zzU(source);
                    return;
                case 5:
                    zzahd format = (zzahd) this.mViewOverlay;
                    ((zzahj) listener).zzQ(zzafe.zzR(format));
                    return;
                case 12:
                    zzdkm delegate = (zzdkm) this.mViewOverlay;
                    ((zzdbg) listener).zzb(delegate);
                    return;
                case 13:
                    Context context = (Context) this.mViewOverlay;
                    ((zzdbx) listener).zzb(context);
                    return;
                case 14:
                    zzfal request = (zzfal) this.mViewOverlay;
                    ((zzddx) listener).zzq(request);
                    return;
                case 16:
                    zzazu event = (zzazu) this.mViewOverlay;
                    ((zzdgj) listener).zze(event);
                    return;
                case 17:
                    zzawc event2 = (zzawc) this.mViewOverlay;
                    ((zzawd) listener).zzc(event2);
                    return;
                case 24:
                    zzbdn info = (zzbdn) this.mViewOverlay;
                    ((zzbgw) listener).zze(info);
                    return;
                // Tags without a case of their own, such as 26, land here and must hold a zzfdy:
                // its zza and zzb fields are passed as two arguments to zzbE.
                default:
                    zzfdy holder = (zzfdy) this.mViewOverlay;
                    zzfet target = (zzfet) listener;
                    Object first = holder.zza;
                    String second = holder.zzb;
                    target.zzbE((zzfem) first, second);
                    return;
            }
        } catch (Throwable th) {
            // rethrow never returns; writing throw only satisfies the compiler, and the caught
            // throwable leaves unchanged, checked exceptions included.
            throw rethrow(th);
        }
    }

    public ViewOverlayApi18(zzdfm delegate) {
        this.classId = 15;
        this.mViewOverlay = delegate;
    }

    public void forwardToDelegate(boolean z, long value) {
        // Needs the zzcmb instance (tag 11); the call is dropped while zzm is null.
        zzcir delegate = ((zzcmb) this.mViewOverlay).zzm;
        if (delegate != null) {
            delegate.zza(z, value);
        }
    }

    @Override
    public JSONObject zza(View view) {
        throw null;
    }

    // Pushes a byte string piece onto the stack, merging smaller pieces to keep the tree balanced.
    public void pushBalanced(zzgex piece) {
        // Pieces for which zzg() is true are placed as a unit; otherwise a zzghy is split into its
        // two halves, zzd before zze, so pieces still arrive in order, and any other type is
        // rejected.
        if (piece.zzg()) {
            int length = piece.zzc();
            // On a miss binarySearch returns -(insertion point) - 1, and this maps it to the index
            // just below the insertion point, e.g. a return of -5 gives depth 3; an exact hit
            // keeps its own index.
            int depth = Arrays.binarySearch(zzghy.zza, length);
            if (depth < 0) {
                depth = -(depth + 1) - 1;
            }
            int minLength = zzghy.zzG(depth + 1);
            // If the piece on top of the stack is shorter than the threshold for the next depth,
            // stacked pieces are merged with this one instead of pushing it alone.
            if (!((ArrayDeque) this.mViewOverlay).isEmpty() && ((zzgex) ((ArrayDeque) this.mViewOverlay).peek()).zzc() < minLength) {
                int lowerLength = zzghy.zzG(depth);
                zzgex left = (zzgex) ((ArrayDeque) this.mViewOverlay).pop();
                // Gathers earlier pieces shorter than zzG(depth); each popped piece is older, so
                // it becomes the left child and the original order is kept.
                while (!((ArrayDeque) this.mViewOverlay).isEmpty() && ((zzgex) ((ArrayDeque) this.mViewOverlay).peek()).zzc() < lowerLength) {
                    zzgex popped = (zzgex) ((ArrayDeque) this.mViewOverlay).pop();
                    left = new zzghy(popped, left);
                }
                zzghy merged = new zzghy(left, piece);
                // Keeps absorbing the stack top while it is shorter than the threshold recomputed
                // from the merged length, stopping at the first piece long enough or when the
                // stack empties.
                while (!((ArrayDeque) this.mViewOverlay).isEmpty()) {
                    int mergedLength = merged.zzc;
                    int mergedDepth = Arrays.binarySearch(zzghy.zza, mergedLength);
                    if (mergedDepth < 0) {
                        mergedDepth = -(mergedDepth + 1) - 1;
                    }
                    int mergedMinLength = zzghy.zzG(mergedDepth + 1);
                    if (((zzgex) ((ArrayDeque) this.mViewOverlay).peek()).zzc() >= mergedMinLength) {
                        break;
                    }
                    zzgex popped = (zzgex) ((ArrayDeque) this.mViewOverlay).pop();
                    merged = new zzghy(popped, merged);
                }
                ((ArrayDeque) this.mViewOverlay).push(merged);
                return;
            }
            ((ArrayDeque) this.mViewOverlay).push(piece);
        } else if (piece instanceof zzghy) {
            zzghy rope = (zzghy) piece;
            pushBalanced(rope.zzd);
            pushBalanced(rope.zze);
        } else {
            throw new IllegalArgumentException("Has a new type of ByteString been created? Found ".concat(String.valueOf(piece.getClass())));
        }
    }

    public void setMediaViewImageScaleType(ImageView.ScaleType scaleType) {
        zzbml delegate = ((NativeAdView) this.mViewOverlay).zzb;
        // Needs the NativeAdView instance (tag 3); nothing happens when the view has no zzb
        // delegate or scaleType is null.
        if (delegate != null && scaleType != null) {
            try {
                delegate.zzbu(new ObjectWrapper<>(scaleType));
            } catch (RemoteException e) {
                // A RemoteException is logged and swallowed, so the caller never sees the failure.
                zze.zzg("Unable to call setMediaViewImageScaleType on delegate", e);
            }
        }
    }

    /**
     * Builds its own state instead of taking one: an AtomicBoolean starting false for tag 9, an
     * empty ArrayDeque for tag 29, and a fresh zzalc for any other tag.
     */
    public ViewOverlayApi18(int id) {
        this.classId = id;
        if (id != 9) {
            if (id != 29) {
                this.mViewOverlay = new zzalc();
                return;
            }
            this.mViewOverlay = new ArrayDeque<>();
            return;
        }
        this.mViewOverlay = new AtomicBoolean(false);
    }

    public ViewOverlayApi18(ECPrivateKey privateKey) {
        this.classId = 28;
        this.mViewOverlay = privateKey;
    }

    public ViewOverlayApi18(zzbtm delegate) {
        this.classId = 8;
        this.mViewOverlay = delegate;
    }

    public ViewOverlayApi18(zzazu delegate) {
        this.classId = 16;
        this.mViewOverlay = delegate;
    }

    public ViewOverlayApi18(zzbjj delegate) {
        this.classId = 7;
        this.mViewOverlay = delegate;
    }

    public ViewOverlayApi18(zzcgy delegate) {
        this.classId = 20;
        this.mViewOverlay = delegate;
    }

    public ViewOverlayApi18(zzbdn delegate) {
        this.classId = 24;
        this.mViewOverlay = delegate;
    }

    public ViewOverlayApi18(zzddr delegate) {
        this.classId = 1;
        this.mViewOverlay = delegate;
    }

    public ViewOverlayApi18(zzfha delegate) {
        this.classId = 27;
        this.mViewOverlay = delegate;
    }

    public ViewOverlayApi18(zzchl delegate) {
        this.classId = 2;
        this.mViewOverlay = delegate;
    }

    public ViewOverlayApi18(zzfdy delegate) {
        this.classId = 26;
        this.mViewOverlay = delegate;
    }

    public ViewOverlayApi18(zzcmb delegate) {
        this.classId = 11;
        this.mViewOverlay = delegate;
    }

    public ViewOverlayApi18(zzdsr delegate) {
        this.classId = 18;
        this.mViewOverlay = delegate;
    }

    public ViewOverlayApi18(zzeam delegate) {
        this.classId = 19;
        this.mViewOverlay = delegate;
    }

    public ViewOverlayApi18(zzelt delegate) {
        this.classId = 22;
        this.mViewOverlay = delegate;
    }

    public ViewOverlayApi18(zzezw delegate) {
        this.classId = 25;
        this.mViewOverlay = delegate;
    }

    public ViewOverlayApi18(zzbxq delegate) {
        this.classId = 10;
        this.mViewOverlay = delegate;
    }

    public ViewOverlayApi18(NativeAdView nativeAdView) {
        this.classId = 3;
        this.mViewOverlay = nativeAdView;
    }

    public ViewOverlayApi18(zzerf delegate) {
        this.classId = 23;
        this.mViewOverlay = delegate;
    }

    public ViewOverlayApi18(zzago delegate) {
        this.classId = 4;
        this.mViewOverlay = delegate;
    }

    public ViewOverlayApi18(zzahd delegate) {
        this.classId = 5;
        this.mViewOverlay = delegate;
    }

    public ViewOverlayApi18(zzfal delegate) {
        this.classId = 14;
        this.mViewOverlay = delegate;
    }

    /**
     * Needs the zzchl instance (tag 2) and passes the request straight to its zzd.
     */
    @Override
    public void zza(zzwl request) {
        ((zzchl) this.mViewOverlay).zzd(request);
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and not checked at run time, so any throwable passes through;
        // the declared return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
