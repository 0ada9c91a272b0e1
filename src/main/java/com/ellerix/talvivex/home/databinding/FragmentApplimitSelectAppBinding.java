/*
 * Inflates the fragment_applimit_select_app layout and holds typed references to its eleven child
 * views under a ConstraintLayout root. inflate inflates the layout detached, attaches it when
 * asked and hands it to bind. bind resolves each id in a fixed order and throws
 * NullPointerException with the resource name of the first one missing, so the private constructor
 * only ever receives non-null views. After that the binding is fixed, because all fields are final
 * and the class exposes no setters.
 */
package com.ellerix.talvivex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.home.R;

public final class FragmentApplimitSelectAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final CheckBox cbbSelectAll;

  /**
   * A ConstraintLayout Group is a helper view that controls the visibility of the views it
   * references. It is still found like any child, so the layout must contain it under the root or
   * bind fails.
   */
  @NonNull
  public final Group gpTitle;

  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  /**
   * Typed as plain View, so v_dash matches whatever view class the layout uses.
   */
  @NonNull
  public final View vDash;

  /**
   * Private, so the only path to an instance is bind after all eleven lookups have succeeded.
   */
  private FragmentApplimitSelectAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull CheckBox cbbSelectAll, @NonNull Group gpTitle,
      @NonNull ImageView ivStep1, @NonNull ImageView ivStep2, @NonNull LinearLayout rl,
      @NonNull RecyclerView rvApps, @NonNull TextView tvEmpty, @NonNull TextView tvStep1,
      @NonNull TextView tvStep2, @NonNull View vDash) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbbSelectAll = cbbSelectAll;
    this.gpTitle = gpTitle;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.rl = rl;
    this.rvApps = rvApps;
    this.tvEmpty = tvEmpty;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.vDash = vDash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplimitSelectAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplimitSelectAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the layout root itself and takes layout
    // params from parent. The manual addView below then needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_applimit_select_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplimitSelectAppBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Example: if rv_apps is absent, the six lookups before it succeed, id becomes R.id.rv_apps,
    // the break skips tv_empty through v_dash, and the exception names rv_apps.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cbb_select_all;
      CheckBox cbbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbbSelectAll == null) {
        break missingId;
      }

      id = R.id.gp_title;
      // The generic result is cast on assignment, so a view with id gp_title that is not a Group
      // throws ClassCastException here rather than breaking out.
      Group gpTitle = ViewBindings.findChildViewById(rootView, id);
      if (gpTitle == null) {
        break missingId;
      }

      id = R.id.iv_step1;
      ImageView ivStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep1 == null) {
        break missingId;
      }

      id = R.id.iv_step2;
      ImageView ivStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep2 == null) {
        break missingId;
      }

      id = R.id.rl;
      LinearLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_step1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.v_dash;
      View vDash = ViewBindings.findChildViewById(rootView, id);
      if (vDash == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups are non-null, and the ConstraintLayout cast
      // on the root is checked last.
      return new FragmentApplimitSelectAppBinding((ConstraintLayout) rootView, btnNext, cbbSelectAll,
          gpTitle, ivStep1, ivStep2, rl, rvApps, tvEmpty, tvStep1, tvStep2, vDash);
    }
    // The message carries the full resource name of the id left in place by the break, not the raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
