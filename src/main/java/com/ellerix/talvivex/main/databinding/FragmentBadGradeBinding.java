/*
 * Gives typed access to the fragment_bad_grade layout: return and submit text buttons, a feedback
 * input field, a FlowGradeViewGroup from the app's view package, and a text view tv1. inflate
 * builds the tree, bind checks the five children in order, and the private constructor stores them
 * in final fields.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.main.R;
import com.ellerix.talvivex.main.view.FlowGradeViewGroup;

public final class FragmentBadGradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btReturn;

  @NonNull
  public final TextView btSubmit;

  /**
   * EditText for the feedback; the binding only holds the reference and neither reads nor checks
   * its text.
   */
  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final FlowGradeViewGroup flowGrade;

  @NonNull
  public final TextView tv1;

  private FragmentBadGradeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btReturn,
      @NonNull TextView btSubmit, @NonNull EditText etFeedback,
      @NonNull FlowGradeViewGroup flowGrade, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.btReturn = btReturn;
    this.btSubmit = btSubmit;
    this.etFeedback = etFeedback;
    this.flowGrade = flowGrade;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBadGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBadGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. Attachment is done separately, so bind gets
    // the layout's root even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_bad_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBadGradeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.bt_return;
      TextView btReturn = ViewBindings.findChildViewById(rootView, id);
      if (btReturn == null) {
        break missingId;
      }

      id = R.id.bt_submit;
      TextView btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.flow_grade;
      // Cast to FlowGradeViewGroup on assignment, so the layout must use that class under
      // flow_grade or this line throws ClassCastException.
      FlowGradeViewGroup flowGrade = ViewBindings.findChildViewById(rootView, id);
      if (flowGrade == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; rootView must be a ConstraintLayout for the
      // cast.
      return new FragmentBadGradeBinding((ConstraintLayout) rootView, btReturn, btSubmit, etFeedback,
          flowGrade, tv1);
    }
    // id still holds the failed lookup, so a missing et_feedback gives a message ending in
    // id/et_feedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
