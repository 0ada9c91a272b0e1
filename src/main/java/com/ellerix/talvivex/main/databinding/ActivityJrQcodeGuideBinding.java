/*
 * Binds the views of the activity_jr_qcode_guide layout to typed fields. Both inflate overloads
 * end in bind, which can also be called on a root inflated elsewhere. bind looks up the three
 * required children in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names its resource. The included title view is wrapped in a
 * ContentTitleBackBinding, so its children are reached through includeTitle.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.base.databinding.ContentTitleBackBinding;
import com.ellerix.talvivex.main.R;

public final class ActivityJrQcodeGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ContentTitleBackBinding includeTitle;

  @NonNull
  public final ImageView ivGif;

  private ActivityJrQcodeGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubmit, @NonNull ContentTitleBackBinding includeTitle,
      @NonNull ImageView ivGif) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.includeTitle = includeTitle;
    this.ivGif = ivGif;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJrQcodeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJrQcodeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters; attachment
    // happens below, which is why attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_jr_qcode_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJrQcodeGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break from this block leaves it holding the id that was
    // not found.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      ContentTitleBackBinding binding_includeTitle = ContentTitleBackBinding.bind(includeTitle);

      id = R.id.iv_gif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityJrQcodeGuideBinding((ConstraintLayout) rootView, btnSubmit,
          binding_includeTitle, ivGif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
