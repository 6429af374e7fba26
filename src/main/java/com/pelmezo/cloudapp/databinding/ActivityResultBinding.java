package com.pelmezo.cloudapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the result screen. The fields are final and assigned once here.
 */
public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CardView nativeAdContainer;

  @NonNull
  public final ImageView resultImageView;

  @NonNull
  public final TextView resultTextView;

  @NonNull
  public final ConstraintLayout toolBar;

  /**
   * rootView and toolBar are both ConstraintLayouts, and the two ImageViews share a type too.
   * Swapped arguments compile but bind the wrong views.
   */
  public ActivityResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull CardView nativeAdContainer, @NonNull ImageView resultImageView,
      @NonNull TextView resultTextView, @NonNull ConstraintLayout toolBar) {
    this.rootView = rootView;
    this.back = back;
    this.nativeAdContainer = nativeAdContainer;
    this.resultImageView = resultImageView;
    this.resultTextView = resultTextView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
