/*
 * Gives typed access to a layout with five rating RadioButtons. inflate builds the view tree from
 * R.layout.view_feedback_rating and passes its root to bind, which looks up each button by ID and
 * hands all five to the private constructor. getRoot returns the LinearLayout that holds them.
 */
package com.ellerix.talvivex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.me.R;

public final class ViewFeedbackRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton ivRating1;

  @NonNull
  public final RadioButton ivRating2;

  @NonNull
  public final RadioButton ivRating3;

  @NonNull
  public final RadioButton ivRating4;

  @NonNull
  public final RadioButton ivRating5;

  /**
   * Private, so instances come only from bind, after every button has been found.
   */
  private ViewFeedbackRatingBinding(@NonNull LinearLayout rootView, @NonNull RadioButton ivRating1,
      @NonNull RadioButton ivRating2, @NonNull RadioButton ivRating3,
      @NonNull RadioButton ivRating4, @NonNull RadioButton ivRating5) {
    this.rootView = rootView;
    this.ivRating1 = ivRating1;
    this.ivRating2 = ivRating2;
    this.ivRating3 = ivRating3;
    this.ivRating4 = ivRating4;
    this.ivRating5 = ivRating5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedbackRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container supplies layout params, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedbackRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent lets it build the root's layout params, and false keeps the
    // root detached. Attaching happens on the next line, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_feedback_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedbackRatingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this labelled block and skips the constructor. id still
    // holds the ID that failed.
    missingId: {
      id = R.id.iv_rating_1;
      RadioButton ivRating1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRating1 == null) {
        break missingId;
      }

      id = R.id.iv_rating_2;
      RadioButton ivRating2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRating2 == null) {
        break missingId;
      }

      id = R.id.iv_rating_3;
      RadioButton ivRating3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRating3 == null) {
        break missingId;
      }

      id = R.id.iv_rating_4;
      RadioButton ivRating4 = ViewBindings.findChildViewById(rootView, id);
      if (ivRating4 == null) {
        break missingId;
      }

      id = R.id.iv_rating_5;
      RadioButton ivRating5 = ViewBindings.findChildViewById(rootView, id);
      if (ivRating5 == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewFeedbackRatingBinding((LinearLayout) rootView, ivRating1, ivRating2, ivRating3,
          ivRating4, ivRating5);
    }
    // Example: if iv_rating_1 and iv_rating_2 are found but iv_rating_3 is not, id is
    // R.id.iv_rating_3, and the message ends with its full name in package:id/iv_rating_3 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
