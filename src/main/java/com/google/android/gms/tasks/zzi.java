/*
 * Wraps two objects in a Runnable and, when run, performs one action that uses both. The action is
 * chosen by the constructor that built the instance. Each constructor fixes $r8$classId and fills
 * zza and zzb, but the order differs: for ids 0, 1, 9, 10 and 11 the first argument goes into zzb
 * and the second into zza. run() reads each field as the type its constructor stored there. Id 0
 * is handled before the switch. Id 10 wakes a thread waiting on its AtomicReference, and id 11
 * installs a remote service on a measurement client.
 */
package com.google.android.gms.tasks;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.internal.ads.zzapf;
import com.google.android.gms.internal.ads.zzbcz;
import com.google.android.gms.internal.ads.zzbs;
import com.google.android.gms.internal.ads.zzbsu;
import com.google.android.gms.internal.ads.zzbsv;
import com.google.android.gms.internal.ads.zzbtb;
import com.google.android.gms.internal.ads.zzbtd;
import com.google.android.gms.internal.ads.zzbtr;
import com.google.android.gms.internal.ads.zzbts;
import com.google.android.gms.internal.ads.zzcar;
import com.google.android.gms.internal.ads.zzcc;
import com.google.android.gms.internal.ads.zzcds;
import com.google.android.gms.internal.ads.zzcge;
import com.google.android.gms.internal.ads.zzchl;
import com.google.android.gms.internal.ads.zzcms;
import com.google.android.gms.internal.ads.zzcnz;
import com.google.android.gms.internal.ads.zzdn;
import com.google.android.gms.internal.ads.zzdnl;
import com.google.android.gms.internal.ads.zzdvp;
import com.google.android.gms.internal.ads.zzewj;
import com.google.android.gms.internal.ads.zzfg;
import com.google.android.gms.internal.ads.zzgev;
import com.google.android.gms.internal.ads.zzgex;
import com.google.android.gms.internal.ads.zzgfw;
import com.google.android.gms.internal.ads.zzgjx;
import com.google.android.gms.internal.ads.zzgk;
import com.google.android.gms.internal.ads.zzgkg;
import com.google.android.gms.internal.ads.zzmu;
import com.google.android.gms.internal.ads.zzy;
import com.google.android.gms.measurement.internal.zzdy;
import com.google.android.gms.measurement.internal.zzeb;
import com.google.android.gms.measurement.internal.zzgn;
import com.google.android.gms.measurement.internal.zzia;
import com.google.android.gms.measurement.internal.zzjn;
import com.google.android.gms.measurement.internal.zzjo;
import com.google.android.gms.measurement.internal.zzp;

import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

// Runs one of several deferred two-argument actions, chosen by $r8$classId.
public final class zzi implements Runnable {
    /**
     * Selects the branch in run(). The constructors use 0 to 11, and 11, having no case of its
     * own, falls to default.
     */
    public final int $r8$classId;
    /**
     * For ids 0, 1, 9, 10 and 11 this holds the second constructor argument; for every other id it
     * holds the first.
     */
    public final Object zza;
    public final Object zzb;

    public zzi(zzbs target, zzapf target1) {
        this.$r8$classId = 1;
        this.zzb = target;
        this.zza = target1;
    }

    /**
     * Id 0 is tested first and handled in the else branch at the end. Every other id goes through
     * the switch, where hasContainer starts true and matters only for id 5.
     */
    @Override
    public final void run() {
        int i = this.$r8$classId;
        if (i != 0) {
            boolean hasContainer = true;
            switch (i) {
                case 1:
                    return;
                case 2:
                    zzchl watched = (zzchl)this.zza;
                    Future future = (Future)this.zzb;
                    // Cancellation is propagated in one direction only. If the watched object is
                    // cancelled, the future is cancelled with true, which allows a running task to
                    // be interrupted; otherwise nothing happens.
                    if (watched.isCancelled()) {
                        future.cancel(true);
                        return;
                    }
                    return;
                case 3:
                    zzbts factory = (zzbts)this.zza;
                    zzbtr engineFuture = (zzbtr)this.zzb;
                    zzbsv engine;
                    try {
                        engine = new zzbsv(factory.zzb, factory.zzd);
                    } catch (Throwable t) {
                        com.google.android.gms.ads.internal.util.zze.zzg("Error creating webview.", t);
                        zzcge sdkState = com.google.android.gms.ads.internal.zzt.zza.zzh;
                        zzcar.zzb(sdkState.zze_2, sdkState.zzf).zzd(t, "SdkJavascriptFactory.loadJavascriptEngine");
                        engineFuture.zzh();
                        return;
                    }
                    // The load listener goes into the web view client's zzj, and the "/jsLoaded"
                    // handler is registered. Both happen before zzbsv.zzs starts loading content
                    // below.
                    zzcc loadListener = new zzcc(factory, engineFuture, engine);
                    zzcnz webViewClient = engine.zza.zzR();
                    ((zzcms)webViewClient).zzj = new zzfg(loadListener);
                    engine.zza.zzab("/jsLoaded", new zzbsu(engine, new zzbtd(factory, engineFuture, engine)));
                    // holder is created empty and filled afterwards. The reload handler is
                    // therefore given a holder that ends up referring to the handler itself.
                    AtomicReference<zzbtd> holder = new AtomicReference<>();
                    zzbtd reloadHandler = new zzbtd(factory, engine, holder);
                    holder.set(reloadHandler);
                    engine.zza.zzab("/requestReload", new zzbsu(engine, reloadHandler));
                    // Chooses how factory.zzc is loaded. A value ending in ".js" is wrapped in a
                    // minimal page that loads it as a script, so "a.js" yields a page with <script
                    // src="a.js">. A value starting with "<html>" goes to zzc, and anything else
                    // goes to zze. Because ".js" is tested first, a string matching both rules is
                    // treated as a script.
                    if (factory.zzc.endsWith(".js")) {
                        String format = String.format(
                                "<!DOCTYPE html><html><head><script src=\"%s\"></script></head><body></body></html>",
                                factory.zzc);
                        zzbsv.zzs(new zzdn(engine, format));
                    } else if (factory.zzc.startsWith("<html>")) {
                        zzbsv.zzs(new zzc(engine, factory.zzc));
                    } else {
                        zzbsv.zzs(new zze(engine, factory.zzc));
                    }
                    // Posts zzbtb, built with 1, on zzs.zza to run after 60000 ms (60 seconds),
                    // whether or not loading has finished by then.
                    zzs.zza.postDelayed(new zzbtb(factory, engineFuture, engine, 1), 60000L);
                    return;
                case 4:
                    zzcds reporter = (zzcds)this.zza;
                    Bitmap bitmap = (Bitmap)this.zzb;
                    zzgev outputStream = new zzgev(128);
                    // PNG is lossless, so a quality of 0 does not degrade the image; the encoded
                    // bytes collect in outputStream.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
                    // All builder work runs under reporter.zzj, so concurrent updates to
                    // reporter.zzd happen one at a time.
                    synchronized (reporter.zzj) {
                        zzgfw reportBuilder = reporter.zzd;
                        zzgfw imageBuilder = zzgjx.zza();
                        zzgex imageBytes = outputStream.zza();
                        // Before each mutation of a builder, a set zzb flag triggers zzae() and is
                        // then cleared. The check is repeated before every setter call in this
                        // block.
                        if (imageBuilder.zzb) {
                            imageBuilder.zzae();
                            imageBuilder.zzb = false;
                        }
                        zzgjx.zze((zzgjx) imageBuilder.zza, imageBytes);
                        if (imageBuilder.zzb) {
                            imageBuilder.zzae();
                            imageBuilder.zzb = false;
                        }
                        zzgjx.zzd((zzgjx) imageBuilder.zza);
                        if (imageBuilder.zzb) {
                            imageBuilder.zzae();
                            imageBuilder.zzb = false;
                        }
                        zzgjx.zzf((zzgjx) imageBuilder.zza);
                        // zzah() yields the built image. After the same flag check on the report
                        // builder, zzgkg.zzm stores the image in the report builder's zza.
                        zzgjx image = (zzgjx)imageBuilder.zzah();
                        if (reportBuilder.zzb) {
                            reportBuilder.zzae();
                            reportBuilder.zzb = false;
                        }
                        zzgkg.zzm((zzgkg) reportBuilder.zza, image);
                    }
                    return;
                case 5:
                    zzdnl presenter = (zzdnl)this.zza;
                    ViewGroup viewGroup = (ViewGroup)this.zzb;
                    // hasContainer records only whether a ViewGroup was supplied.
                    if (viewGroup == null) {
                        hasContainer = false;
                    }
                    // Nothing is reported when zzH() is null. For zzv() of 1 or 2, the value
                    // itself is passed as a string, so 2 gives "2". For 6, two calls are made,
                    // with "2" and then "1". Any other value reports nothing.
                    if (presenter.zzd.zzH() != null) {
                        if (presenter.zzd.zzv() == 2 || presenter.zzd.zzv() == 1) {
                            presenter.zza.zzw(presenter.zzb.zzf, String.valueOf(presenter.zzd.zzv()), hasContainer);
                            return;
                        } else if (presenter.zzd.zzv() == 6) {
                            presenter.zza.zzw(presenter.zzb.zzf, "2", hasContainer);
                            presenter.zza.zzw(presenter.zzb.zzf, "1", hasContainer);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                case 6:
                    ((zzdvp)this.zza).zzd.zza((String)this.zzb);
                    return;
                case 7:
                    ((zzewj)((zzgk)this.zza).zzc).zzd.zzbD((zzbcz)this.zzb);
                    return;
                case 8:
                    zzbs messenger = (zzbs)this.zza;
                    zzy payload = (zzy)this.zzb;
                    ((zzmu)messenger.zzb).zzx(payload);
                    return;
                case 9:
                    zzgn scheduler = (zzgn)this.zzb;
                    // zzA() is called on scheduler.zza before zzK receives the zzp.
                    scheduler.zza.zzA();
                    scheduler.zza.zzK((zzp)this.zza);
                    return;
                case 10:
                    // The AtomicReference is both the result slot and the monitor. The value is
                    // set while holding it, and notify() in finally wakes one waiting thread even
                    // when the lookup throws. The break then leaves the switch, so default is not
                    // reached.
                    synchronized (this.zza) {
                        try {
                            ((AtomicReference)this.zza).set(((zzia)this.zzb).zzs.zzk.zza(((zzia)this.zzb).zzs.zzh().zzl(), zzdy.zzN));
                            break;
                        } finally {
                            this.zza.notify();
                        }
                    }
                default:
                    zzjn connection = (zzjn)this.zzb;
                    // Under the connection's monitor, zzb is set to false first. The service is
                    // installed only when client.zzL() returns false; otherwise the branch ends
                    // after that reset.
                    synchronized (connection) {
                        connection.zzb = false;
                        if (!connection.zza.zzL()) {
                            connection.zza.zzs.zzay().zzk.zza("Connected to remote service");
                            zzjo client = connection.zza;
                            zzeb service = (zzeb)this.zza;
                            client.zzg();
                            // Throws NullPointerException with the message "null reference" when
                            // the service is null. At that point zzg() has already run.
                            Objects.requireNonNull(service, "null reference");
                            // With the new service in place, zzQ() and then zzP() run. The default
                            // branch of zzg does the reverse and sets zzb to null.
                            client.zzb = service;
                            client.zzQ();
                            client.zzP();
                            return;
                        }
                        return;
                    }
            }
        } else {
            // Holds zzj's zzb monitor while reading zzc and calling onComplete with the Task. A
            // listener cleared under that lock is therefore not called afterwards, and the
            // callback runs inside the lock.
            synchronized (((zzj)this.zzb).zzb) {
                OnCompleteListener zzc1 = ((zzj)this.zzb).zzc;
                if (zzc1 != null) {
                    zzc1.onComplete((Task)this.zza);
                }
            }
        }
    }

    public zzi(zzbs target, zzy target1) {
        this.$r8$classId = 8;
        this.zza = target;
        this.zzb = target1;
    }

    public zzi(zzbts target, zzbtr target1) {
        this.$r8$classId = 3;
        this.zza = target;
        this.zzb = target1;
    }

    public zzi(zzcds target, Bitmap target1) {
        this.$r8$classId = 4;
        this.zza = target;
        this.zzb = target1;
    }

    public zzi(zzchl target, Future targetFuture) {
        this.$r8$classId = 2;
        this.zza = target;
        this.zzb = targetFuture;
    }

    public zzi(zzdnl target, ViewGroup target1) {
        this.$r8$classId = 5;
        this.zza = target;
        this.zzb = target1;
    }

    public zzi(zzdvp target, String target1) {
        this.$r8$classId = 6;
        this.zza = target;
        this.zzb = target1;
    }

    public zzi(zzgk target, zzbcz target1) {
        this.$r8$classId = 7;
        this.zza = target;
        this.zzb = target1;
    }

    public zzi(zzgn target, zzp target1) {
        this.$r8$classId = 9;
        this.zzb = target;
        this.zza = target1;
    }

    /**
     * The AtomicReference goes into zza because run() both locks it and notifies waiters on it.
     */
    public zzi(zzia target, AtomicReference target1) {
        this.$r8$classId = 10;
        this.zzb = target;
        this.zza = target1;
    }

    public zzi(zzjn target, zzeb target1) {
        this.$r8$classId = 11;
        this.zzb = target;
        this.zza = target1;
    }

    public zzi(zzj target, Task target1) {
        this.$r8$classId = 0;
        this.zzb = target;
        this.zza = target1;
    }
}
