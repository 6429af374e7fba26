/*
 * Builds coroutine supervisor jobs and picks the loader used for app-open ad requests.
 * createAppOpenLoader first reads a configuration object from a shared utility object. It then
 * checks two flags and that object's enabled field. From these it returns either a full loader
 * assembled around a builder-produced request loader or a bare zzexd.
 */
@file:JvmName("R\$dimen")

package androidx.browser

import android.content.Context

import com.google.android.gms.ads.internal.util.zzj
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.internal.ads.zzbet
import com.google.android.gms.internal.ads.zzbjd
import com.google.android.gms.internal.ads.zzbjl
import com.google.android.gms.internal.ads.zzcfz
import com.google.android.gms.internal.ads.zzchg
import com.google.android.gms.internal.ads.zzcxg
import com.google.android.gms.internal.ads.zzdal
import com.google.android.gms.internal.ads.zzewp
import com.google.android.gms.internal.ads.zzewu
import com.google.android.gms.internal.ads.zzexa
import com.google.android.gms.internal.ads.zzexd
import com.google.android.gms.internal.ads.zzexe
import com.google.android.gms.internal.ads.zzexo
import com.google.android.gms.internal.ads.zzfby
import com.google.android.gms.internal.ads.zzfcd
import com.google.android.gms.internal.ads.zzfcg
import com.google.android.gms.internal.ads.zzfcp
import com.google.android.gms.internal.ads.zzfcq
import com.google.android.gms.internal.ads.zzfsn
import com.google.android.gms.internal.ads.zzmf

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/**
 * Returns a supervisor job, a child of parent when one is passed in.
 */
fun SupervisorJob(parent: Job? = null): CompletableJob
{
    // Delegates to the kotlinx.coroutines function of the same name, so one child failing does not
    // cancel the parent or its siblings.
    return kotlinx.coroutines.SupervisorJob(parent)
}
 fun <AppOpenAdRequestComponent : zzdal<AppOpenAd>, AppOpenAd : zzcxg> createAppOpenLoader(context: Context, clientConfig: zzfby, adLoaderBuilder: zzfcq): zzexo<AppOpenAdRequestComponent, AppOpenAd> {
    val flag: zzbjd<Boolean> = zzbjl.zzeF
    val flags = zzbet.zza
    // A boolean flag chooses how the config is read: through zzn() directly, or by reading zzl
    // while holding the lock on zza of the same utility object.
    val config: zzcfz? = if (flags.zzd.zzc(flag)) {
        (zzt.zza.zzh.zzp() as zzj).zzn()
    } else {
        val util = zzt.zza.zzh.zzp() as zzj
        synchronized(util.zza) {
            util.zzl
        }
    }
    // A null config counts as disabled, so with the gate flag on, a null config leads to the bare
    // zzexd.
    val configEnabled = config != null && config.zzj
    val limitFlag: zzbjd<Int> = zzbjl.zzeV
    // A limit of zero or less skips both checks and returns the bare zzexd at the end.
    if (flags.zzd.zzc(limitFlag) > 0) {
        val gateFlag: zzbjd<Boolean> = zzbjl.zzeE
        // Only the case of gate flag on with config disabled falls through. For example, gate true
        // and config null gives zzexd, while gate false builds the loader regardless of config.
        if (!flags.zzd.zzc(gateFlag) || configEnabled) {
            val holder = zzewp<AppOpenAdRequestComponent, AppOpenAd>()
            val format = zzfcg.AppOpen
            val callback = zzmf(holder)
            val loader: zzfcp = adLoaderBuilder.zza(format, context, clientConfig, callback)
            val executor: zzfsn = zzchg.zza
            // The same executor goes to both zzexa and zzewu. loader.zza must be a zzfcd, or this
            // cast throws ClassCastException.
            return zzewu(zzexe(zzexd()), zzexa(loader.zza, executor), loader.zzb, (loader.zza as zzfcd).zzb.zzf, executor)
        }
    }
    return zzexd()
}
