/*
 * Wraps a loaded native ad for an AdBean and turns it into an inflated NativeAdView for a
 * placement. The home position gets the small layout with description, icon, headline and action
 * text. Every other position gets the big layout with icon, headline, action text and a media
 * view. Each text and media value is read by casting nativeAd to zzbyu and calling through its
 * zza, and a RemoteException leaves that value null. nativeAd must be assigned before
 * setVideoMediaView, setListener or createAdView can act on an ad.
 */
package com.pelmezo.cloudapp.adCore

import android.graphics.drawable.Drawable
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.zzbhw
import com.google.android.gms.internal.ads.zzbyu
import com.pelmezo.cloudapp.R
import com.pelmezo.cloudapp.app.App
import timber.log.Timber

class ThunderNativeAd(override val adBean: AdBean) : ThunderAd(adBean) {

    init {
        // Set once in init, so each instance carries its construction time in epoch milliseconds
        // without callers setting it.
        createTime = System.currentTimeMillis()
    }

    /**
     * Null until a caller assigns the loaded ad; the lookups below use safe calls, so a null ad
     * yields null values rather than a crash.
     */
    @JvmField
    var nativeAd: NativeAd? = null//广告数据

    /**
     * Video in the ad's media starts muted.
     */
    fun setVideoMediaView() {
        // Does nothing when the ad, its media content or its video controller is absent.
        nativeAd?.mediaContent?.videoController?.mute(true)
    }

    /**
     * Logs what the ad earned when the SDK reports a paid event.
     */
    fun setListener() {
        // valueMicros is in millionths of the currency unit, so a logged value of 1500000 with
        // code USD means 1.5 USD.
        nativeAd?.setOnPaidEventListener { value ->
            Timber.e("${adBean.position.name} 广告收益 id==${adBean.id} value=${value.valueMicros} ${value.currencyCode}")
        }
    }
    /**
     * Returns null without inflating anything while AdReader.isLimit() is true. Otherwise it picks
     * the layout by position and returns the populated view. It throws NullPointerException when a
     * required child is missing from the inflated layout.
     */
    fun createAdView(position: AdPosition): View? {
        if (AdReader.isLimit()) return null
        val nativeAdView: NativeAdView
        if (position == AdPosition.home) {
            // Inflated with a null parent, so the root's layout params are not applied until the
            // caller attaches the view.
            val view = LayoutInflater.from(App.instance).inflate(R.layout.ad_small, null)
            // Required views are checked in this order; the first missing one is reported
            val desc = ViewBindings.findChildViewById<TextView>(view, R.id.adDesc)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.adDesc))
            val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.adIcon)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.adIcon))
            val tag = ViewBindings.findChildViewById<TextView>(view, R.id.adTag)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.adTag))
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.adTitle)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.adTitle))
            val content = ViewBindings.findChildViewById<TextView>(view, R.id.ctxButton)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ctxButton))
            // Assumes the layout's root is a NativeAdView; any other root throws
            // ClassCastException here.
            nativeAdView = view as NativeAdView

            // Assumes the ad is a zzbyu; a different NativeAd implementation would throw
            // ClassCastException. A null ad gives a null drawable, which clears the icon.
            val iconDrawable: Drawable? = (nativeAd as zzbyu?)?.zzc?.zzb
            icon.setImageDrawable(iconDrawable)
            title.text = nativeAd?.let {
                try {
                    (it as zzbyu).zza.zze()
                } catch (e: RemoteException) {
                    // The exception goes to zze.zzg, and the headline is left null instead of
                    // failing the whole view.
                    zze.zzg("", e)
                    null
                }
            }
            desc.text = nativeAd?.let {
                try {
                    (it as zzbyu).zza.zzg()
                } catch (e: RemoteException) {
                    zze.zzg("", e)
                    null
                }
            }
            content.text = nativeAd?.let {
                try {
                    (it as zzbyu).zza.zzi()
                } catch (e: RemoteException) {
                    zze.zzg("", e)
                    null
                }
            }

            // Asset views are registered before setNativeAd is called; this layout registers no
            // media view.
            nativeAdView.bodyView = desc
            nativeAdView.headlineView = title
            nativeAdView.iconView = icon
            nativeAdView.callToActionView = content
            nativeAdView.setNativeAd(nativeAd)
        } else {
            // The big layout reads and registers no description.
            val view = LayoutInflater.from(App.instance).inflate(R.layout.ad_big, null)
            // Required views are checked in this order; the first missing one is reported
            val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.adIcon)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.adIcon))
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.adTitle)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.adTitle))
            val content = ViewBindings.findChildViewById<TextView>(view, R.id.callToActionButton)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.callToActionButton))
            val mediaView = ViewBindings.findChildViewById<MediaView>(view, R.id.mediaView)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.mediaView))
            nativeAdView = view as NativeAdView
            val iconDrawable: Drawable? = (nativeAd as zzbyu?)?.zzc?.zzb
            icon.setImageDrawable(iconDrawable)
            title.text = nativeAd?.let {
                try {
                    (it as zzbyu).zza.zze()
                } catch (e: RemoteException) {
                    zze.zzg("", e)
                    null
                }
            }
            val mediaContent: zzbhw? = nativeAd?.let {
                try {
                    // zzF is called twice, once for the null test and once for the wrap; a null
                    // result passes null media content to the view.
                    if ((it as zzbyu).zza.zzF() != null) zzbhw(it.zza.zzF()) else null
                } catch (e: RemoteException) {
                    zze.zzg("", e)
                    null
                }
            }
            mediaView.setMediaContent(mediaContent)

            content.text = nativeAd?.let {
                try {
                    (it as zzbyu).zza.zzi()
                } catch (e: RemoteException) {
                    zze.zzg("", e)
                    null
                }
            }

            nativeAdView.headlineView = title
            nativeAdView.iconView = icon
            nativeAdView.callToActionView = content
            // Unlike the small layout, a media view is registered here alongside headline, icon
            // and call to action.
            nativeAdView.mediaView = mediaView
            nativeAdView.setNativeAd(nativeAd)

        }
        return nativeAdView
    }
}
