/*
 * Gives typed access to the fragment_advanced_guide layout: a guide image, a guide text, a tip
 * text and a text view used as a button. inflate builds the tree, bind finds the four children in
 * order, and the private constructor stores them in final fields that never change.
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

public final class FragmentAdvancedGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGuide;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvTipGuide;

  private FragmentAdvancedGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGuide, @NonNull ImageView ivGuide, @NonNull TextView tvGuide,
      @NonNull TextView tvTipGuide) {
    this.rootView = rootView;
    this.btnGuide = btnGuide;
    this.ivGuide = ivGuide;
    this.tvGuide = tvGuide;
    this.tvTipGuide = tvTipGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvancedGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvancedGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here. Attaching happens on the next
    // lines, so the returned root is always the layout's own.
    View root = inflater.inflate(R.layout.fragment_advanced_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvancedGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The order of these four lookups fixes which id is reported: if both btn_guide and
      // tv_tip_guide are missing, the error names btn_guide.
      id = R.id.btn_guide;
      TextView btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_tip_guide;
      TextView tvTipGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvTipGuide == null) {
        break missingId;
      }

      // Only reachable after all four views are found; any earlier null jumps past this return to
      // the throw below.
      return new FragmentAdvancedGuideBinding((ConstraintLayout) rootView, btnGuide, ivGuide,
          tvGuide, tvTipGuide);
    }
    // Builds the message from the resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
