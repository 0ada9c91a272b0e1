/*
 * View binding for the popupwindow_geofench_search layout, exposing its root LinearLayout and its
 * RecyclerView. Both inflate overloads end in bind. bind looks up rv_text under the given root and
 * casts the root to LinearLayout. If the child is absent, bind throws a NullPointerException
 * naming the missing resource id.
 */
package com.ellerix.talvivex.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.map.R;

public final class PopupwindowGeofenchSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvText;

  private PopupwindowGeofenchSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvText) {
    this.rootView = rootView;
    this.rvText = rvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowGeofenchSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowGeofenchSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root is added by hand only when attachToParent is true;
    // parent must then be non-null for addView to work.
    View root = inflater.inflate(R.layout.popupwindow_geofench_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowGeofenchSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump straight to the shared error path, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.rv_text;
      RecyclerView rvText = ViewBindings.findChildViewById(rootView, id);
      if (rvText == null) {
        break missingId;
      }

      return new PopupwindowGeofenchSearchBinding((LinearLayout) rootView, rvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
