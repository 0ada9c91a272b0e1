/*
 * Inflates the fragment_applimit_list_page layout, whose root is a MotionLayout, and gathers a
 * RelativeLayout, two TextView buttons, a CheckBox, a ConstraintLayout, an ImageView, a
 * RecyclerView and one more TextView into typed final fields. Calls go from inflate to bind to the
 * private constructor. bind stops at the first of its eight ids it cannot find and throws, so no
 * partly filled binding ever reaches a caller.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.home.R;

public final class FragmentApplimitListPageBinding implements ViewBinding {
  /**
   * Held as MotionLayout, so getRoot hands callers the MotionLayout type without a cast.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final RelativeLayout btnAddAppLimits;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ConstraintLayout clDelete;

  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, and reached only from bind after every lookup has returned non-null.
   */
  private FragmentApplimitListPageBinding(@NonNull MotionLayout rootView,
      @NonNull RelativeLayout btnAddAppLimits, @NonNull TextView btnDelete,
      @NonNull TextView btnEdit, @NonNull CheckBox cbSelectAll,
      @NonNull ConstraintLayout clDelete, @NonNull ImageView ivAddIcon,
      @NonNull RecyclerView rlList, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnAddAppLimits = btnAddAppLimits;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.cbSelectAll = cbSelectAll;
    this.clDelete = clDelete;
    this.ivAddIcon = ivAddIcon;
    this.rlList = rlList;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplimitListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplimitListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params, then attaches by hand. This keeps
    // the returned root the MotionLayout rather than parent, and it requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_applimit_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplimitListPageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in field order. If btn_delete is missing, for example, the break leaves id as
    // R.id.btn_delete, btn_edit and every later id are never searched, and btn_add_app_limits,
    // which was already found, is dropped.
    missingId: {
      id = R.id.btn_add_app_limits;
      RelativeLayout btnAddAppLimits = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAppLimits == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.cl_delete;
      // Looked up as ConstraintLayout, so a MotionLayout with this id would also pass, because
      // MotionLayout extends ConstraintLayout.
      ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
      if (clDelete == null) {
        break missingId;
      }

      id = R.id.iv_add_icon;
      ImageView ivAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddIcon == null) {
        break missingId;
      }

      id = R.id.rl_list;
      RecyclerView rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a MotionLayout; a plain ConstraintLayout
      // root would throw ClassCastException here, even though it would satisfy the type of the
      // cl_delete lookup.
      return new FragmentApplimitListPageBinding((MotionLayout) rootView, btnAddAppLimits,
          btnDelete, btnEdit, cbSelectAll, clDelete, ivAddIcon, rlList, tvEmpty);
    }
    // Turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
