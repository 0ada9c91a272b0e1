/*
 * Binds the view_report_app layout, a ConstraintLayout root with a CardView and a TextView, to
 * typed final fields. The inflate overloads inflate the layout and pass its root to bind, which
 * finds both children by id and builds the instance through the private constructor. bind can also
 * wrap a view inflated elsewhere.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.main.R;

public final class ViewReportAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvItemReportAppTime;

  @NonNull
  public final TextView tvItemReportAppTime;

  private ViewReportAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvItemReportAppTime, @NonNull TextView tvItemReportAppTime) {
    this.rootView = rootView;
    this.cvItemReportAppTime = cvItemReportAppTime;
    this.tvItemReportAppTime = tvItemReportAppTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReportAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; the root is added by addView below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_report_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReportAppBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // The CardView is looked up before the TextView, so if both are missing the message names
    // cv_item_report_app_time.
    missingId: {
      id = R.id.cv_item_report_app_time;
      CardView cvItemReportAppTime = ViewBindings.findChildViewById(rootView, id);
      if (cvItemReportAppTime == null) {
        break missingId;
      }

      id = R.id.tv_item_report_app_time;
      TextView tvItemReportAppTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemReportAppTime == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ViewReportAppBinding((ConstraintLayout) rootView, cvItemReportAppTime,
          tvItemReportAppTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
