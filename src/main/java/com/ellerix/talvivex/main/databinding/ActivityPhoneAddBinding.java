/*
 * Binds the activity_phone_add layout to typed fields: two text inputs, an OK text view, and an
 * included title bar wrapped as ContentTitleBackBinding. inflate passes the new tree to bind,
 * which searches for each child in turn and throws a NullPointerException naming the first id it
 * cannot find. A returned binding therefore has every field set.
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

import com.ellerix.talvivex.base.databinding.ContentTitleBackBinding;
import com.ellerix.talvivex.main.R;

public final class ActivityPhoneAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final ContentTitleBackBinding llTitle;

  @NonNull
  public final TextView tvOk;

  private ActivityPhoneAddBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etName,
      @NonNull EditText etNumber, @NonNull ContentTitleBackBinding llTitle,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.etName = etName;
    this.etNumber = etNumber;
    this.llTitle = llTitle;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; the root is attached
    // afterwards if requested.
    View root = inflater.inflate(R.layout.activity_phone_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.ll_title;
      // The include is located as a plain View first, so a missing include is reported by its own
      // id before any nested binding is attempted.
      View llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }
      // Wrapping happens immediately, before tv_ok is checked, so any failure inside the nested
      // bind surfaces ahead of a missing tv_ok.
      ContentTitleBackBinding binding_llTitle = ContentTitleBackBinding.bind(llTitle);

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new ActivityPhoneAddBinding((ConstraintLayout) rootView, etName, etNumber,
          binding_llTitle, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
