/*
 * Wraps the view_dot layout, whose root LinearLayout is the only view this binding exposes. The
 * inflate overloads inflate the layout and pass the root to bind, which performs no child lookups.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.talvivex.main.R;

public final class ViewDotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private ViewDotBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDotBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is caught here rather than by a failed search.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout setUpRoot = (LinearLayout) rootView;
    // container and the root are the same object, so getRoot() and container return one
    // LinearLayout; a root of another type fails the cast.
    LinearLayout container = (LinearLayout) rootView;

    return new ViewDotBinding(setUpRoot, container);
  }
}
