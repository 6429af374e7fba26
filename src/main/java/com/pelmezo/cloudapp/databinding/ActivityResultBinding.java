/*
 * Gives typed access to the views of the activity_result layout: a back image, an ad container, a
 * result image and text, and a toolbar container. inflate creates the layout without a parent and
 * passes its root to bind. bind checks each required child in order and fails on the first one
 * that is absent. Only a complete set of views produces a binding.
 */
package com.pelmezo.cloudapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmezo.cloudapp.R;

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

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the returned root unattached, and bind receives that root directly.
    return bind(inflater.inflate(R.layout.activity_result, null, false));
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup in the order back, nativeAdContainer, resultImageView,
    // resultTextView, toolBar. A break therefore leaves id naming the first view that was missing.
    // For example, if back and nativeAdContainer are found but resultImageView is not, the
    // exception names resultImageView, and resultTextView and toolBar are never looked up.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.nativeAdContainer;
      CardView nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.resultImageView;
      ImageView resultImageView = ViewBindings.findChildViewById(rootView, id);
      if (resultImageView == null) {
        break missingId;
      }

      id = R.id.resultTextView;
      TextView resultTextView = ViewBindings.findChildViewById(rootView, id);
      if (resultTextView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ConstraintLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // toolBar is a separate ConstraintLayout found under the root. The root itself must also be
      // a ConstraintLayout, or this cast throws.
      return new ActivityResultBinding((ConstraintLayout) rootView, back, nativeAdContainer, resultImageView, resultTextView, toolBar);
    }
    // The id left by the break is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
