/*
 * Binds the popup_select_type layout, a LinearLayout root with four TextViews, to typed final
 * fields. The inflate overloads inflate the layout and hand its root to bind, which finds each
 * TextView by id and passes them to the private constructor. bind can also wrap a view inflated
 * elsewhere.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.main.R;

public final class PopupSelectTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLastWeek;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvWeek;

  private PopupSelectTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLastWeek,
      @NonNull TextView tvMonth, @NonNull TextView tvToday, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.tvLastWeek = tvLastWeek;
    this.tvMonth = tvMonth;
    this.tvToday = tvToday;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_select_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectTypeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Lookups run in alphabetical id order and stop at the first null; if tv_month and tv_week are
    // both absent, the message names tv_month.
    missingId: {
      id = R.id.tv_last_week;
      TextView tvLastWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvLastWeek == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopupSelectTypeBinding((LinearLayout) rootView, tvLastWeek, tvMonth, tvToday,
          tvWeek);
    }
    // Reached only by a break, with id left at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
