/*
 * Binds the item_applimit_single_app layout to five required child views. Its root is a
 * RelativeLayout rather than the ConstraintLayout used by the other bindings here. bind finds the
 * views in declaration order and throws on the first missing id; otherwise it returns a binding
 * with every field set.
 */
package com.ellerix.talvivex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.home.R;

public final class ItemApplimitSingleAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbDelete;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivNotVip;

  @NonNull
  public final TextView tvAppName;

  private ItemApplimitSingleAppBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbDelete, @NonNull ImageView ivAppIcon, @NonNull ImageView ivEdit,
      @NonNull ImageView ivNotVip, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.cbDelete = cbDelete;
    this.ivAppIcon = ivAppIcon;
    this.ivEdit = ivEdit;
    this.ivNotVip = ivNotVip;
    this.tvAppName = tvAppName;
  }

  /**
   * Returns the RelativeLayout type, narrowing the View return type of ViewBinding.getRoot, so
   * callers get RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplimitSingleAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplimitSingleAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the item's own root for bind. The parent is added to
    // by hand afterwards and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_applimit_single_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplimitSingleAppBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id holds the id of the current search, so a break leaves it on the failing view. For
    // example, if iv_not_vip is missing, the first three lookups succeed and the message names
    // iv_not_vip.
    missingId: {
      id = R.id.cb_delete;
      CheckBox cbDelete = ViewBindings.findChildViewById(rootView, id);
      if (cbDelete == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_not_vip;
      ImageView ivNotVip = ViewBindings.findChildViewById(rootView, id);
      if (ivNotVip == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all five views were found, so a root of another
      // type throws ClassCastException here rather than the missing-view error.
      return new ItemApplimitSingleAppBinding((RelativeLayout) rootView, cbDelete, ivAppIcon,
          ivEdit, ivNotVip, tvAppName);
    }
    // Turns the failing id into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
