/*
 * Binds the view_select_child_popupwindow layout, a ConstraintLayout root holding one
 * MaxHeightRecyclerView, to a typed final field. The inflate overloads inflate the layout and hand
 * its root to bind, which can also wrap a view inflated elsewhere.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.base.view.MaxHeightRecyclerView;
import com.ellerix.talvivex.main.R;

public final class ViewSelectChildPopupwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView rvViewSelectChild;

  private ViewSelectChildPopupwindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaxHeightRecyclerView rvViewSelectChild) {
    this.rootView = rootView;
    this.rvViewSelectChild = rvViewSelectChild;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectChildPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectChildPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added to it by addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_select_child_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectChildPopupwindowBinding bind(@NonNull View rootView) {
    // With one required child, the lookup throws at once on null, and the message names
    // rv_view_select_child.
    int id = R.id.rv_view_select_child;
    MaxHeightRecyclerView rvViewSelectChild = ViewBindings.findChildViewById(rootView, id);
    if (rvViewSelectChild == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of another type fails this cast with ClassCastException.
    return new ViewSelectChildPopupwindowBinding((ConstraintLayout) rootView, rvViewSelectChild);
  }
}
