/*
 * Binds the activity_select_device_child layout, a ConstraintLayout root with a submit TextView,
 * an included title bar, an ImageView and a tip TextView, to typed fields. Both inflate overloads
 * create the tree and pass it to bind, which can also wrap an existing root. bind checks the four
 * children in order and stops at the first one missing, throwing a NullPointerException with that
 * id's resource name.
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

import com.ellerix.talvivex.base.databinding.ContentTitleBackBinding;
import com.ellerix.talvivex.main.R;

public final class ActivitySelectDeviceChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ContentTitleBackBinding includeTitle;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTip;

  private ActivitySelectDeviceChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubmit, @NonNull ContentTitleBackBinding includeTitle,
      @NonNull ImageView ivLogo, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.includeTitle = includeTitle;
    this.ivLogo = ivLogo;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDeviceChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDeviceChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies only layout parameters; attaching is done separately so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.activity_select_device_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDeviceChildBinding bind(@NonNull View rootView) {
    int id;
    // Tracking id across the steps lets the single error path after this block report whichever
    // lookup returned null.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include is wrapped right after it is found, before iv_logo and tv_tip are searched.
      ContentTitleBackBinding binding_includeTitle = ContentTitleBackBinding.bind(includeTitle);

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // This line runs only when every lookup succeeded; a root that is not a ConstraintLayout
      // makes the cast throw ClassCastException.
      return new ActivitySelectDeviceChildBinding((ConstraintLayout) rootView, btnSubmit,
          binding_includeTitle, ivLogo, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
