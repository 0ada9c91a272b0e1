/*
 * Binds the view_dot layout, whose root LinearLayout is also exposed as container, so both fields
 * refer to one view. Both inflate overloads end in bind(), which only checks for null and casts,
 * so a root of any other type fails with ClassCastException.
 */
package com.ellerix.talvivex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ellerix.talvivex.login.R;

public final class ViewDotBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;

  public final android.widget.LinearLayout container;

  private ViewDotBinding(android.widget.LinearLayout rootView, android.widget.LinearLayout container
  ) {
    this.rootView = rootView;

    this.container = container;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static ViewDotBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds to parent afterwards only when the flag is true, so
   * passing true requires a non-null parent.
   */
  public static ViewDotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewDotBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }


    android.widget.LinearLayout container = (android.widget.LinearLayout) rootView;

    return new ViewDotBinding((android.widget.LinearLayout) rootView, container);
  }
}
