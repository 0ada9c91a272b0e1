package com.ellerix.talvivex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ellerix.talvivex.base.databinding.ContentTitleBackBinding;
import com.ellerix.talvivex.me.R;

/**
 * Binding for activity_id_check.xml.
 */
public final class ActivityIdCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentTitleBackBinding includeTitle;

  @NonNull
  public final EditText etPsw1;

  @NonNull
  public final EditText etPsw2;

  @NonNull
  public final EditText etPsw3;

  @NonNull
  public final EditText etPsw4;

  @NonNull
  public final ProgressBar pgTime;

  @NonNull
  public final TextView tvTime;

  private ActivityIdCheckBinding(@NonNull ConstraintLayout rootView, @NonNull ContentTitleBackBinding includeTitle, @NonNull EditText etPsw1, @NonNull EditText etPsw2, @NonNull EditText etPsw3, @NonNull EditText etPsw4, @NonNull ProgressBar pgTime, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.etPsw1 = etPsw1;
    this.etPsw2 = etPsw2;
    this.etPsw3 = etPsw3;
    this.etPsw4 = etPsw4;
    this.pgTime = pgTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_id_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      ContentTitleBackBinding binding_includeTitle = ContentTitleBackBinding.bind(includeTitle);

      id = R.id.et_psw1;
      EditText etPsw1 = ViewBindings.findChildViewById(rootView, id);
      if (etPsw1 == null) {
        break missingId;
      }

      id = R.id.et_psw2;
      EditText etPsw2 = ViewBindings.findChildViewById(rootView, id);
      if (etPsw2 == null) {
        break missingId;
      }

      id = R.id.et_psw3;
      EditText etPsw3 = ViewBindings.findChildViewById(rootView, id);
      if (etPsw3 == null) {
        break missingId;
      }

      id = R.id.et_psw4;
      EditText etPsw4 = ViewBindings.findChildViewById(rootView, id);
      if (etPsw4 == null) {
        break missingId;
      }

      id = R.id.pg_time;
      ProgressBar pgTime = ViewBindings.findChildViewById(rootView, id);
      if (pgTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ActivityIdCheckBinding((ConstraintLayout) rootView, binding_includeTitle, etPsw1, etPsw2, etPsw3, etPsw4, pgTime, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
