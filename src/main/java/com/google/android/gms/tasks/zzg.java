/*
 * Wraps one target object in a Runnable and, when run, performs one action on it. The action
 * depends on which constructor built the instance. Each constructor fixes $r8$classId to its own
 * value and stores its argument in zza. run() switches on that value and casts zza back to the
 * matching type, so the two fields must always agree. Most branches forward a single call. A few
 * do more: resolving a method by reflection and releasing waiters, checking stored settings,
 * attaching a spacer view, clearing expired app set ID preferences, or dropping a measurement
 * client's service reference.
 */
package com.google.android.gms.tasks;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzaaw;
import com.google.android.gms.internal.ads.zzabs;
import com.google.android.gms.internal.ads.zzaby;
import com.google.android.gms.internal.ads.zzacy;
import com.google.android.gms.internal.ads.zzbia;
import com.google.android.gms.internal.ads.zzbs;
import com.google.android.gms.internal.ads.zzcig;
import com.google.android.gms.internal.ads.zzcih;
import com.google.android.gms.internal.ads.zzcip;
import com.google.android.gms.internal.ads.zzcrf;
import com.google.android.gms.internal.ads.zzddr;
import com.google.android.gms.internal.ads.zzdds;
import com.google.android.gms.internal.ads.zzdgl;
import com.google.android.gms.internal.ads.zzdmu;
import com.google.android.gms.internal.ads.zzdnh;
import com.google.android.gms.internal.ads.zzdtk;
import com.google.android.gms.internal.ads.zzdym;
import com.google.android.gms.internal.ads.zzeag;
import com.google.android.gms.internal.ads.zzeke;
import com.google.android.gms.internal.ads.zzeli;
import com.google.android.gms.internal.ads.zzevf;
import com.google.android.gms.internal.ads.zzeyc;
import com.google.android.gms.internal.ads.zzezc;
import com.google.android.gms.internal.ads.zzfrz;
import com.google.android.gms.measurement.internal.zzjn;
import com.google.android.gms.measurement.internal.zzjo;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

// Runs one of several deferred actions, chosen by $r8$classId.
public final class zzg implements Runnable {
    /**
     * Selects the branch taken in run(). Only the constructors set it, and each uses a different
     * value. Values not listed in the switch reach default, and among the constructors only the
     * zzjn one (22) does that.
     */
    public final int $r8$classId;
    /**
     * The target the action works on, stored as Object and cast back in run(). For id 11 it holds
     * a WeakReference around the zzddr rather than the zzddr itself.
     */
    public final Object zza;

    public zzg(com.google.android.gms.ads.internal.overlay.zzl target) {
        this.$r8$classId = 1;
        this.zza = target;
    }

    /**
     * Performs the action for $r8$classId on zza and keeps no state of its own. Running the same
     * instance again repeats the action. The casts rely on each constructor pairing its id with
     * the matching argument type.
     */
    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                // Holds the target's zzb monitor while reading zzc and calling onCanceled. Because
                // of this, the listener cannot be replaced between the null check and the call.
                // The callback itself also runs inside that lock.
                synchronized (((zzh)this.zza).zzb) {
                    OnCanceledListener onCanceledListener = ((zzh)this.zza).zzc;
                    if (onCanceledListener != null) {
                        onCanceledListener.onCanceled();
                    }
                }
                return;
            case 1:
                ((com.google.android.gms.ads.internal.overlay.zzl)this.zza).zzA();
                return;
            case 2:
                ((com.google.android.gms.ads.internal.util.zzj)this.zza).zzb();
                return;
            case 3:
                ((zzaby)this.zza).zzg();
                return;
            case 4:
                zzacy resolver = (zzacy)this.zza;
                // Lookup failures leave zze unset; the latch is released in every case.
                try {
                    // The class name and the method name both come from zzc(...) applied with zzh:
                    // the class name uses zzc and the method name uses zzd. The class is loaded
                    // through zzf, and the resolver's zzf supplies the parameter types passed to
                    // getMethod.
                    Class loadClass = resolver.zzb.zzf.loadClass(resolver.zzc(resolver.zzb.zzh, resolver.zzc));
                    if (loadClass != null) {
                        resolver.zze = loadClass.getMethod(resolver.zzc(resolver.zzb.zzh, resolver.zzd), resolver.zzf);
                    }
                } catch (zzaaw | UnsupportedEncodingException | ClassNotFoundException | NoSuchMethodException e) {
                } catch (NullPointerException e) {
                } finally {
                    resolver.zzg.countDown();
                }
                return;
            case 5:
                return;
            case 6:
                zzbia notifier = (zzbia)this.zza;
                // With no remote listener in notifier.zza.zza there is nothing to notify, and the
                // branch ends. Otherwise zzc is called with 1, and a RemoteException from the
                // remote side is logged instead of thrown.
                if (notifier.zza.zza != null) {
                    try {
                        notifier.zza.zza.zzc(1);
                    } catch (RemoteException e) {
                        com.google.android.gms.ads.internal.util.zze.zzj("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                return;
            case 7:
                // If zzs_2 is null nothing happens. Otherwise the listener is treated as a zzcip
                // and zzd() is called on it.
                zzcih listener = ((zzcig)this.zza).zzs_2;
                if (listener != null) {
                    ((zzcip)listener).zzd();
                    return;
                }
                return;
            case 8:
                // Hands the wrapper to zzg() on zzx of the shared zzt.zza instance.
                com.google.android.gms.ads.internal.zzt.zza.zzx.zzg((IObjectWrapper)this.zza);
                return;
            case 9:
                zzcrf owner = (zzcrf)this.zza;
                com.google.android.gms.ads.internal.zzt services = com.google.android.gms.ads.internal.zzt.zza;
                // zzN() is called on the settings before each read. Each field is read while
                // holding settings.zza, so the value is consistent with other code that holds that
                // lock.
                com.google.android.gms.ads.internal.util.zzj settings = (com.google.android.gms.ads.internal.util.zzj)services.zzh.zzp();
                settings.zzN();
                boolean enabled;
                synchronized (settings.zza) {
                    enabled = settings.zzw;
                }
                // Only when zzw is true does the branch go on to read zzx; when zzw is false
                // nothing else happens.
                if (enabled) {
                    com.google.android.gms.ads.internal.util.zzj currentSettings = (com.google.android.gms.ads.internal.util.zzj)services.zzh.zzp();
                    currentSettings.zzN();
                    String storedValue;
                    synchronized (currentSettings.zza) {
                        storedValue = currentSettings.zzx;
                    }
                    // zzn.zze is given owner.zza, the stored zzx value and owner.zzb.zza. When it
                    // returns false, the settings are reset through zzJ(false) and zzL(""). When
                    // it returns true nothing changes.
                    if (!services.zzn.zze(owner.zza, storedValue, owner.zzb.zza)) {
                        ((com.google.android.gms.ads.internal.util.zzj)services.zzh.zzp()).zzJ(false);
                        ((com.google.android.gms.ads.internal.util.zzj)services.zzh.zzp()).zzL("");
                        return;
                    }
                    return;
                }
                return;
            case 10:
                ((zzfrz)this.zza).zza(new zzdym(3));
                return;
            case 11:
                // get() returns null once the zzddr has been garbage-collected, since a weak
                // reference does not keep it reachable. In that case this branch does nothing.
                zzddr eventSource = (zzddr)((WeakReference)this.zza).get();
                if (eventSource != null) {
                    // zzk receives the method reference zzdds::zza, typed as a zzdgl.
                    eventSource.zzk((zzdgl<zzdds>) zzdds::zza);
                    return;
                }
                return;
            case 12:
                ((zzdmu)this.zza).zzy();
                return;
            case 13:
                zzdnh overlay = (zzdnh)this.zza;
                // The spacer view is created once, lazily, with the context of the container zzd.
                // A width of -1 is MATCH_PARENT, so it spans the full width with zero height.
                if (overlay.zzg == null) {
                    View view = new View(overlay.zzd.getContext());
                    overlay.zzg = view;
                    view.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
                }
                // Adding only when zzd is not already the parent stops repeated runs from adding
                // the same view twice; addView rejects a view that already has a parent.
                if (overlay.zzd != overlay.zzg.getParent()) {
                    overlay.zzd.addView(overlay.zzg);
                    return;
                }
                return;
            case 14:
                ((zzdtk)this.zza).zzg();
                return;
            case 15:
                ((zzeag)this.zza).zza();
                return;
            case 16:
                ((zzeke)this.zza).zzf();
                return;
            case 17:
                ((zzevf)this.zza).zzd.zzbD(zzabs.zzd(6, null, null));
                return;
            case 18:
                ((zzeli)this.zza).zzf();
                return;
            case 19:
                ((zzeyc)this.zza).zzd.zzbD(zzabs.zzd(6, null, null));
                return;
            case 20:
                ((zzezc)this.zza).zzf();
                return;
            case 21:
                com.google.android.gms.internal.appset.zzl appSetIdStore = (com.google.android.gms.internal.appset.zzl)this.zza;
                // A value of -1 from zza() skips everything. Otherwise both keys are removed only
                // once the current time is later than it. For example, an expiry of 1000 with a
                // current time of 1001 clears them, but a current time of 1000 does not.
                long expiry = appSetIdStore.zza();
                if (expiry != -1) {
                    if (System.currentTimeMillis() > expiry) {
                        Context context = appSetIdStore.zzb;
                        // Each key is removed in its own edit, and commit() writes synchronously
                        // and returns false on failure. A failure is only logged under the tag
                        // "AppSet", and the second removal is still attempted.
                        if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id").commit()) {
                            String tag = "AppSet";
                            // String.valueOf turns a null package name into "null". With an empty
                            // name the message is the prefix alone.
                            String message = String.valueOf(context.getPackageName());
                            int length = message.length();
                            if (length != 0) {
                                message = "Failed to clear app set ID generated for App ".concat(message);
                            } else {
                                message = new String("Failed to clear app set ID generated for App ");
                            }
                            Log.e(tag, message);
                        }
                        if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                            String lastUsedTag = "AppSet";
                            String lastUsedMessage = String.valueOf(context.getPackageName());
                            int length2 = lastUsedMessage.length();
                            if (length2 != 0) {
                                lastUsedMessage = "Failed to clear app set ID last used time for App ".concat(lastUsedMessage);
                            } else {
                                lastUsedMessage = new String("Failed to clear app set ID last used time for App ");
                            }
                            Log.e(lastUsedTag, lastUsedMessage);
                        }
                    }
                }
                return;
            default:
                // Reached for id 22. It clears the client's zzb reference and then calls zzP().
                // The default branch of zzi does the opposite and sets zzb to a service.
                zzjn connection = (zzjn)this.zza;
                zzjo client = connection.zza;
                client.zzb = null;
                client.zzP();
                return;
        }
    }

    public zzg(com.google.android.gms.ads.internal.util.zzj target) {
        this.$r8$classId = 2;
        this.zza = target;
    }

    public zzg(zzbs target) {
        this.$r8$classId = 5;
        this.zza = target;
    }

    public zzg(zzaby target) {
        this.$r8$classId = 3;
        this.zza = target;
    }

    public zzg(zzacy target) {
        this.$r8$classId = 4;
        this.zza = target;
    }

    public zzg(zzbia target) {
        this.$r8$classId = 6;
        this.zza = target;
    }

    public zzg(zzcig target) {
        this.$r8$classId = 7;
        this.zza = target;
    }

    public zzg(IObjectWrapper target) {
        this.$r8$classId = 8;
        this.zza = target;
    }

    public zzg(zzcrf target) {
        this.$r8$classId = 9;
        this.zza = target;
    }

    public zzg(zzdmu target) {
        this.$r8$classId = 12;
        this.zza = target;
    }

    public zzg(zzdnh target) {
        this.$r8$classId = 13;
        this.zza = target;
    }

    public zzg(zzdtk target) {
        this.$r8$classId = 14;
        this.zza = target;
    }

    public zzg(zzeag target) {
        this.$r8$classId = 15;
        this.zza = target;
    }

    public zzg(zzeke target) {
        this.$r8$classId = 16;
        this.zza = target;
    }

    public zzg(zzeli target) {
        this.$r8$classId = 18;
        this.zza = target;
    }

    public zzg(zzevf target) {
        this.$r8$classId = 17;
        this.zza = target;
    }

    public zzg(zzeyc target) {
        this.$r8$classId = 19;
        this.zza = target;
    }

    public zzg(zzezc target) {
        this.$r8$classId = 20;
        this.zza = target;
    }

    public zzg(zzfrz target) {
        this.$r8$classId = 10;
        this.zza = target;
    }

    public zzg(com.google.android.gms.internal.appset.zzl target) {
        this.$r8$classId = 21;
        this.zza = target;
    }

    public zzg(zzjn target) {
        this.$r8$classId = 22;
        this.zza = target;
    }

    public zzg(zzh target) {
        this.$r8$classId = 0;
        this.zza = target;
    }

    /**
     * Unlike every other constructor, this one wraps the target in a WeakReference, so a pending
     * runnable does not keep the zzddr reachable. run() must unwrap it before use.
     */
    public zzg(zzddr target) {
        this.$r8$classId = 11;
        this.zza = new WeakReference<>(target);
    }
}
