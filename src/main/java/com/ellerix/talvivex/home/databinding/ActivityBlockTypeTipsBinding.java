/*
 * Binds the activity_block_type_tips layout, a ConstraintLayout root holding a BackToolBar and
 * three TextViews. Inflation and binding are split so that an existing view tree can also be
 * bound. bind looks the four children up in a fixed order and stops at the first one missing. That
 * missing child's resource name becomes the message of a NullPointerException.
 */
package com.ellerix.talvivex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.base.view.BackToolBar;
import com.ellerix.talvivex.home.R;

public final class ActivityBlockTypeTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackToolBar toolbarTitle;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvSAccess;

  @NonNull
  public final TextView tvSBlock;

  private ActivityBlockTypeTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackToolBar toolbarTitle, @NonNull TextView tvBlock, @NonNull TextView tvSAccess,
      @NonNull TextView tvSBlock) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
    this.tvBlock = tvBlock;
    this.tvSAccess = tvSAccess;
    this.tvSBlock = tvSBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockTypeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockTypeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent. That
    // is what bind expects to cast and search. Attaching, when asked, is done with addView
    // afterwards.
    View root = inflater.inflate(R.layout.activity_block_type_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockTypeTipsBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first missing view.
    int id;
    // Lookup order is toolbar_title, tv_block, tv_s_access, tv_s_block. For example, if only
    // tv_s_access is absent, the first two succeed, id holds R.id.tv_s_access, and the message
    // ends in its resource name.
    missingId: {
      id = R.id.toolbar_title;
      BackToolBar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_block;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_s_access;
      TextView tvSAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSAccess == null) {
        break missingId;
      }

      id = R.id.tv_s_block;
      TextView tvSBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvSBlock == null) {
        break missingId;
      }

      // All four views are non-null at this point. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityBlockTypeTipsBinding((ConstraintLayout) rootView, toolbarTitle, tvBlock,
          tvSAccess, tvSBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
