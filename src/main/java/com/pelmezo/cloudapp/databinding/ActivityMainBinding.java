/*
 * Gives typed access to the views of the activity_main layout: connect controls, city display,
 * speed readouts, status views, an animation view and an ad container. inflate creates the layout
 * without a parent and hands its root to bind. bind looks up fourteen child ids in a fixed order
 * and stops at the first one that is absent. Only when all are present does it build the binding,
 * whose final fields then stay fixed for its whole life.
 */
package com.pelmezo.cloudapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmezo.cloudapp.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same view that getRoot returns; bind supplies it, so it is the root of the inflated
   * layout.
   */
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

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the returned view is the layout root itself and is left
    // unattached; bind then casts that root.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, then breaks out of this labeled block if the view is
    // null. Control therefore reaches the throw with id naming the first missing view. Views later
    // in the order are never checked. For example, if everything up to downloadSpeedTextView is
    // present but lottieAnim is absent, the message names lottieAnim, whether or not later views
    // exist.
    missingId: {
      id = R.id.connectButton;
      // findChildViewById returns null when no view with this id exists under rootView, and that
      // null is what ends binding here.
      FrameLayout connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.connectCityIcon;
      ImageView connectCityIcon = ViewBindings.findChildViewById(rootView, id);
      if (connectCityIcon == null) {
        break missingId;
      }

      id = R.id.connectCityName;
      TextView connectCityName = ViewBindings.findChildViewById(rootView, id);
      if (connectCityName == null) {
        break missingId;
      }

      id = R.id.connectedCityContainer;
      RelativeLayout connectedCityContainer = ViewBindings.findChildViewById(rootView, id);
      if (connectedCityContainer == null) {
        break missingId;
      }

      id = R.id.downloadSpeedTextView;
      TextView downloadSpeedTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadSpeedTextView == null) {
        break missingId;
      }

      id = R.id.lottieAnim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
        break missingId;
      }

      id = R.id.nativeAdContainer;
      // The lookup's type comes from the variable it is assigned to, so a view with this id but a
      // different class fails with ClassCastException, not with the missing-view exception.
      CardView nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      // This lookup still makes serversButton mandatory: if it is absent, bind throws just as for
      // any stored view.
      id = R.id.serversButton;
      ConstraintLayout serversButton = ViewBindings.findChildViewById(rootView, id);
      if (serversButton == null) {
        break missingId;
      }

      id = R.id.statusImageView;
      ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.titleView;
      ImageView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.uploadSpeedTextView;
      TextView uploadSpeedTextView = ViewBindings.findChildViewById(rootView, id);
      if (uploadSpeedTextView == null) {
        break missingId;
      }

      id = R.id.vpnStatusButtonTextView;
      TextView vpnStatusButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (vpnStatusButtonTextView == null) {
        break missingId;
      }

      id = R.id.vpnStatusImageView;
      ImageView vpnStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (vpnStatusImageView == null) {
        break missingId;
      }

      id = R.id.vpnStatusTextView;
      TextView vpnStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (vpnStatusTextView == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, with serversButton ninth. The cast
      // requires the inflated root to be a ConstraintLayout, or ClassCastException is thrown after
      // every child lookup has already succeeded.
      return new ActivityMainBinding((ConstraintLayout) rootView, connectButton, connectCityIcon, connectCityName, connectedCityContainer, downloadSpeedTextView, lottieAnim, nativeAdContainer, serversButton, statusImageView, titleView, uploadSpeedTextView, vpnStatusButtonTextView, vpnStatusImageView, vpnStatusTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry resource name, so the
    // message is readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
