package com.pelmezo.cloudapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of the main screen. Every field is final and is assigned only by the
 * constructor.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout connectButton;

  @NonNull
  public final ImageView connectCityIcon;

  @NonNull
  public final TextView connectCityName;

  @NonNull
  public final RelativeLayout connectedCityContainer;

  @NonNull
  public final TextView downloadSpeedTextView;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final CardView nativeAdContainer;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final ImageView titleView;

  @NonNull
  public final TextView uploadSpeedTextView;

  @NonNull
  public final TextView vpnStatusButtonTextView;

  @NonNull
  public final ImageView vpnStatusImageView;

  @NonNull
  public final TextView vpnStatusTextView;

  // The layout passed here is accepted but not kept.
  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout connectButton, @NonNull ImageView connectCityIcon,
      @NonNull TextView connectCityName, @NonNull RelativeLayout connectedCityContainer,
      @NonNull TextView downloadSpeedTextView, @NonNull LottieAnimationView lottieAnim,
      @NonNull CardView nativeAdContainer, @NonNull ConstraintLayout serversButton,
      @NonNull ImageView statusImageView, @NonNull ImageView titleView,
      @NonNull TextView uploadSpeedTextView, @NonNull TextView vpnStatusButtonTextView,
      @NonNull ImageView vpnStatusImageView, @NonNull TextView vpnStatusTextView) {
    // Arguments are matched by position only. Five TextViews, four ImageViews and two
    // ConstraintLayouts share types, so swapping two of them still compiles but binds the wrong
    // view.
    this.rootView = rootView;
    this.connectButton = connectButton;
    this.connectCityIcon = connectCityIcon;
    this.connectCityName = connectCityName;
    this.connectedCityContainer = connectedCityContainer;
    this.downloadSpeedTextView = downloadSpeedTextView;
    this.lottieAnim = lottieAnim;
    this.nativeAdContainer = nativeAdContainer;
    this.statusImageView = statusImageView;
    this.titleView = titleView;
    this.uploadSpeedTextView = uploadSpeedTextView;
    this.vpnStatusButtonTextView = vpnStatusButtonTextView;
    this.vpnStatusImageView = vpnStatusImageView;
    this.vpnStatusTextView = vpnStatusTextView;
  }

  /**
   * Returns the root ConstraintLayout, never one of its child views.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
