/*
 * Binds the view_lock_screen_wheel layout, a LinearLayout root with two IWheelView children,
 * wheelview_hour and wheelview_min, to typed final fields. The inflate overloads inflate the
 * layout and pass its root to bind, which resolves both children by id and fills the private
 * constructor. bind also takes a view inflated elsewhere.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.base.view.IWheelView;
import com.ellerix.talvivex.main.R;

public final class ViewLockScreenWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IWheelView wheelviewHour;

  @NonNull
  public final IWheelView wheelviewMin;

  private ViewLockScreenWheelBinding(@NonNull LinearLayout rootView,
      @NonNull IWheelView wheelviewHour, @NonNull IWheelView wheelviewMin) {
    this.rootView = rootView;
    this.wheelviewHour = wheelviewHour;
    this.wheelviewMin = wheelviewMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLockScreenWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLockScreenWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching waits for the check below.
    View root = inflater.inflate(R.layout.view_lock_screen_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLockScreenWheelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // wheelview_hour is looked up first, so when both wheels are missing the exception names
    // wheelview_hour.
    missingId: {
      id = R.id.wheelview_hour;
      IWheelView wheelviewHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelviewHour == null) {
        break missingId;
      }

      id = R.id.wheelview_min;
      IWheelView wheelviewMin = ViewBindings.findChildViewById(rootView, id);
      if (wheelviewMin == null) {
        break missingId;
      }

      // A root other than a LinearLayout fails this cast with ClassCastException.
      return new ViewLockScreenWheelBinding((LinearLayout) rootView, wheelviewHour, wheelviewMin);
    }
    // Runs only after a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
