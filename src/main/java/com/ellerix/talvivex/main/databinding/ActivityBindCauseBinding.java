/*
 * Gives typed access to the views of activity_bind_cause: a button, an included title header, an
 * icon, a list and two text views. inflate builds the tree and passes its root to bind. bind
 * resolves each child by id in a fixed order and stops at the first one that is absent, throwing
 * with that id's resource name. The header's root view is wrapped by ContentTitleBackBinding.bind,
 * so its inner views are reached through includeHead.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.base.databinding.ContentTitleBackBinding;
import com.ellerix.talvivex.main.R;

public final class ActivityBindCauseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final ContentTitleBackBinding includeHead;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUnBind;

  private ActivityBindCauseBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBind,
      @NonNull ContentTitleBackBinding includeHead, @NonNull ImageView ivIcon,
      @NonNull RecyclerView rvData, @NonNull TextView tvTips, @NonNull TextView tvUnBind) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.includeHead = includeHead;
    this.ivIcon = ivIcon;
    this.rvData = rvData;
    this.tvTips = tvTips;
    this.tvUnBind = tvUnBind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindCauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindCauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for its layout parameters. With false, the call returns the inflated
    // root itself, which bind needs, and the root is added to parent afterwards only when asked.
    View root = inflater.inflate(R.layout.activity_bind_cause, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindCauseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block to the code after it. That code turns the last
    // stored id into a package:type/entry name for the message, for example ending in id/btn_bind
    // when the button is missing.
    missingId: {
      id = R.id.btn_bind;
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.include_head;
      View includeHead = ViewBindings.findChildViewById(rootView, id);
      if (includeHead == null) {
        break missingId;
      }
      // The included header's root is found first, then handed to its own binding so that its
      // children are looked up inside it.
      ContentTitleBackBinding binding_includeHead = ContentTitleBackBinding.bind(includeHead);

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_un_bind;
      TextView tvUnBind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnBind == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed, otherwise ClassCastException
      // is thrown.
      return new ActivityBindCauseBinding((ConstraintLayout) rootView, btnBind, binding_includeHead,
          ivIcon, rvData, tvTips, tvUnBind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
