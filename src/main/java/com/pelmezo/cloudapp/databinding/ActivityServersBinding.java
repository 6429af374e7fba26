package com.pelmezo.cloudapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the server list screen, fixed at construction.
 */
public final class ActivityServersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout toolBar;

  /**
   * rootView and toolBar share the type ConstraintLayout. Passing them swapped still compiles, but
   * getRoot would then return the toolbar.
   */
  public ActivityServersBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout toolBar) {
    this.rootView = rootView;
    this.back = back;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
