package com.ellerix.talvivex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.home.R;

/**
 * Binds item_set_rule_app: one app icon of a rule, with the dot that removes it.
 */
public final class ItemSetRuleAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivDeleteDot;

  private ItemSetRuleAppBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAppIcon, @NonNull ImageView ivDeleteDot) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivDeleteDot = ivDeleteDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetRuleAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetRuleAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_set_rule_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetRuleAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_delete_dot;
      ImageView ivDeleteDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteDot == null) {
        break missingId;
      }

      return new ItemSetRuleAppBinding((FrameLayout) rootView, ivAppIcon, ivDeleteDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
