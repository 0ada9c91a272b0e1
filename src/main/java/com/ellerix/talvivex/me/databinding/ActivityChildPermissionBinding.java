package com.ellerix.talvivex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ellerix.talvivex.base.databinding.ContentTitleBackBinding;
import com.ellerix.talvivex.me.R;

/**
 * Binding for activity_child_permission.xml.
 */
public final class ActivityChildPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentTitleBackBinding include;

  @NonNull
  public final ConstraintLayout clError;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final RecyclerView rvPermission;

  @NonNull
  public final ConstraintLayout clFinish;

  @NonNull
  public final TextView tvOk;

  private ActivityChildPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull ContentTitleBackBinding include, @NonNull ConstraintLayout clError, @NonNull LinearLayout llContent, @NonNull TextView tvTip, @NonNull RecyclerView rvPermission, @NonNull ConstraintLayout clFinish, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.include = include;
    this.clError = clError;
    this.llContent = llContent;
    this.tvTip = tvTip;
    this.rvPermission = rvPermission;
    this.clFinish = clFinish;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_child_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ContentTitleBackBinding binding_include = ContentTitleBackBinding.bind(include);

      id = R.id.cl_error;
      ConstraintLayout clError = ViewBindings.findChildViewById(rootView, id);
      if (clError == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.rv_permission;
      RecyclerView rvPermission = ViewBindings.findChildViewById(rootView, id);
      if (rvPermission == null) {
        break missingId;
      }

      id = R.id.cl_finish;
      ConstraintLayout clFinish = ViewBindings.findChildViewById(rootView, id);
      if (clFinish == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new ActivityChildPermissionBinding((ConstraintLayout) rootView, binding_include, clError, llContent, tvTip, rvPermission, clFinish, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
