/*
 * Binds the layout_grade layout, a ConstraintLayout root with a Flow and five ImageViews, to typed
 * final fields. Both inflate overloads inflate the layout and hand the root to bind, which
 * resolves every child by id and builds the instance through the private constructor. bind can
 * also wrap a view that was inflated elsewhere.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.main.R;

public final class LayoutGradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow flowGrade;

  @NonNull
  public final ImageView ivGrade1;

  @NonNull
  public final ImageView ivGrade2;

  @NonNull
  public final ImageView ivGrade3;

  @NonNull
  public final ImageView ivGrade4;

  @NonNull
  public final ImageView ivGrade5;

  private LayoutGradeBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flowGrade,
      @NonNull ImageView ivGrade1, @NonNull ImageView ivGrade2, @NonNull ImageView ivGrade3,
      @NonNull ImageView ivGrade4, @NonNull ImageView ivGrade5) {
    this.rootView = rootView;
    this.flowGrade = flowGrade;
    this.ivGrade1 = ivGrade1;
    this.ivGrade2 = ivGrade2;
    this.ivGrade3 = ivGrade3;
    this.ivGrade4 = ivGrade4;
    this.ivGrade5 = ivGrade5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the new root; the root is attached in the next
    // step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGradeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each step sets id before its lookup, and the first null breaks out, so the exception names
    // the first missing view in this order; with iv_grade1 and iv_grade3 both absent, it names
    // iv_grade1.
    missingId: {
      id = R.id.flow_grade;
      Flow flowGrade = ViewBindings.findChildViewById(rootView, id);
      if (flowGrade == null) {
        break missingId;
      }

      id = R.id.iv_grade1;
      ImageView ivGrade1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGrade1 == null) {
        break missingId;
      }

      id = R.id.iv_grade2;
      ImageView ivGrade2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGrade2 == null) {
        break missingId;
      }

      id = R.id.iv_grade3;
      ImageView ivGrade3 = ViewBindings.findChildViewById(rootView, id);
      if (ivGrade3 == null) {
        break missingId;
      }

      id = R.id.iv_grade4;
      ImageView ivGrade4 = ViewBindings.findChildViewById(rootView, id);
      if (ivGrade4 == null) {
        break missingId;
      }

      id = R.id.iv_grade5;
      ImageView ivGrade5 = ViewBindings.findChildViewById(rootView, id);
      if (ivGrade5 == null) {
        break missingId;
      }

      // Because of this cast, a root that is not a ConstraintLayout throws ClassCastException even
      // when all six children were found.
      return new LayoutGradeBinding((ConstraintLayout) rootView, flowGrade, ivGrade1, ivGrade2,
          ivGrade3, ivGrade4, ivGrade5);
    }
    // Reached only by a break, so id still holds the id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
