/*
 * Wraps the item_web layout in an object that holds its ConstraintLayout root plus an image view,
 * a text view and a plain view as final fields. Inflation goes through bind, which finds
 * iv_delete, tv_web_name and v_line in that order. bind throws naming the first one missing, so no
 * partly filled holder is ever returned.
 */
package com.ellerix.talvivex.main.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.main.R;

/**
 * A view binding class for the layout file item_web.xml.
 * @see #inflate(LayoutInflater) 
 * @see #inflate(LayoutInflater, ViewGroup, boolean) 
 * @see #bind(View) 
 */
public final class ItemWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvWebName;

  /**
   * Kept as a plain View, so the lookup accepts whatever view type the layout gives v_line.
   */
  @NonNull
  public final View vLine;

  private ItemWebBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull TextView tvWebName, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvWebName = tvWebName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it to a parent.
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ItemWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the layout contents to a {@link ViewGroup}.
   */
  @NonNull
  @SuppressLint("UseRequireInsteadOfGet")
  public static ItemWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the parent only supplies layout params
    // here. The check below calls addView on the parent, which must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind to an existing View and returns the corresponding {@link ViewBinding} object for it.
   */
  @NonNull
  public static ItemWebBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on a break, the error path knows which view was
    // absent. For example, a layout lacking only tv_web_name throws with that name and skips
    // v_line.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_web_name;
      TextView tvWebName = ViewBindings.findChildViewById(rootView, id);
      if (tvWebName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast happens only after all three views are found, so a missing child is reported
      // before a wrong root type would be.
      return new ItemWebBinding((ConstraintLayout) rootView, ivDelete, tvWebName, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
