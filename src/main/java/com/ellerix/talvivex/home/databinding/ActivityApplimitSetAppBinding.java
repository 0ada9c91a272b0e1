/*
 * Binds the activity_applimit_set_app layout, a ConstraintLayout root with a FrameLayout and a
 * BackToolBar stored as toolbarTitle. Inflating always goes through bind, which resolves both
 * children by id. If a child is missing, bind throws a NullPointerException naming the first one
 * not found, so no half-filled binding is returned.
 */
package com.ellerix.talvivex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.base.view.BackToolBar;
import com.ellerix.talvivex.home.R;

public final class ActivityApplimitSetAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final BackToolBar toolbarTitle;

  private ActivityApplimitSetAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull BackToolBar toolbarTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplimitSetAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplimitSetAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params. The view is then added by
    // hand, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_applimit_set_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplimitSetAppBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // Reaching this line means fl_container was found, so a failure from here on names
      // toolbar_title.
      id = R.id.toolbar_title;
      BackToolBar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActivityApplimitSetAppBinding((ConstraintLayout) rootView, flContainer,
          toolbarTitle);
    }
    // getResourceName turns the int id into its full name, of the form package:id/toolbar_title,
    // and that name is appended to the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
