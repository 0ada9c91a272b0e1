/*
 * Gives typed access to the views of the activity_benefits layout. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind looks up each required child by id
 * and builds the holder only when all of them are found. The included title header is wrapped in
 * its own ContentTitleBackBinding, so its inner views are reached through includeHead. A missing
 * child stops construction with an exception that names the absent id.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ellerix.talvivex.base.databinding.ContentTitleBackBinding;
import com.ellerix.talvivex.main.R;
import com.ellerix.talvivex.main.view.DotView;

public final class ActivityBenefitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentTitleBackBinding includeHead;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final DotView viewDot;

  @NonNull
  public final ViewPager viewPager;

  private ActivityBenefitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentTitleBackBinding includeHead, @NonNull TextView tvTips,
      @NonNull DotView viewDot, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.includeHead = includeHead;
    this.tvTips = tvTips;
    this.viewDot = viewDot;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is what bind needs. A non-null parent still supplies layout parameters, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_benefits, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBenefitsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, id still names the view that
      // was not found.
      id = R.id.include_head;
      View includeHead = ViewBindings.findChildViewById(rootView, id);
      if (includeHead == null) {
        break missingId;
      }
      ContentTitleBackBinding binding_includeHead = ContentTitleBackBinding.bind(includeHead);

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_dot;
      DotView viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityBenefitsBinding((ConstraintLayout) rootView, binding_includeHead,
          tvTips, viewDot, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
