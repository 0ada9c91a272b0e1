/*
 * Holds typed references to the views of the item_home_page_history layout: a ConstraintLayout
 * root with one ImageView, two TextViews and two plain Views. Both inflate overloads build the
 * tree and pass it to bind. bind looks up every required child by id and hands them to the private
 * constructor, and it can also wrap a tree that was inflated elsewhere.
 */
package com.ellerix.talvivex.main.databinding;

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
 * A view binding class for the layout file {@code item_home_page_history.xml}.
 *
 * This class provides convenient access to views declared in the XML layout via the
 * [getRoot] method. Root View is not in a tag of &lt;merge&gt;.
 */
public final class ItemHomePageHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vTopLine;

  private ItemHomePageHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStatus, @NonNull TextView tvLocation, @NonNull TextView tvTime,
      @NonNull View vBottomLine, @NonNull View vTopLine) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvLocation = tvLocation;
    this.tvTime = tvTime;
    this.vBottomLine = vBottomLine;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater a parent lets it create layout params suited to that parent without
    // adding the view. Adding happens below, only when attachToParent is true, and in that case
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_home_page_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePageHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id set to the first missing
    // view. For example, with iv_status present and tv_location absent, the checks stop at
    // tv_location and the exception names it.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      return new ItemHomePageHistoryBinding((ConstraintLayout) rootView, ivStatus, tvLocation,
          tvTime, vBottomLine, vTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
