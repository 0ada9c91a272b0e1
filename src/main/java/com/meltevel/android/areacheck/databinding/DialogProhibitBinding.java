/*
 * Wraps the inflated prohibit-dialog layout, whose root must be a LinearLayout holding the exit
 * button. Both inflate overloads end in bind, which looks the button up and either returns a
 * binding or throws naming the missing ID.
 */
package com.meltevel.android.areacheck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltevel.android.areacheck.R;

public final class DialogProhibitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnExit;

  private DialogProhibitBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnExit) {
    this.rootView = rootView;
    this.btnExit = btnExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProhibitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProhibitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand makes inflate return the layout's own root rather
    // than the parent, so bind receives the right view.
    View root = inflater.inflate(R.layout.dialog_prohibit, parent, false);
    if (attachToParent) {
      // Callers must supply a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProhibitBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to reach the error path.
    missingId: {
      id = R.id.btn_exit;
      AppCompatButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      return new DialogProhibitBinding((LinearLayout) rootView, btnExit);
    }
    // Turns the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
