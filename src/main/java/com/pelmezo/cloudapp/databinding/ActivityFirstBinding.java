package com.pelmezo.cloudapp.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one screen. Each field is final, set once in the constructor and never
 * replaced.
 */
public final class ActivityFirstBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ProgressBar progressBar;

  public ActivityFirstBinding(@NonNull ConstraintLayout rootView, @NonNull TextView loadingText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.progressBar = progressBar;
  }

  /**
   * Always returns the same root that was passed in.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
