/*
 * Binds the activity_scan_result layout to typed fields: an included title bar wrapped as
 * ContentTitleBackBinding and three TextViews. inflate always ends in bind, which searches for
 * ll_title, tv_copy, tv_jump and tv_msg in that order and throws a NullPointerException naming the
 * first absent id. A returned binding therefore has no null field.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.base.databinding.ContentTitleBackBinding;
import com.ellerix.talvivex.main.R;

public final class ActivityScanResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentTitleBackBinding llTitle;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvMsg;

  private ActivityScanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentTitleBackBinding llTitle, @NonNull TextView tvCopy, @NonNull TextView tvJump,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.tvCopy = tvCopy;
    this.tvJump = tvJump;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the root by hand instead of letting the inflater attach it keeps the returned view
    // the layout root; attachToParent true with a null parent throws here.
    View root = inflater.inflate(R.layout.activity_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanResultBinding bind(@NonNull View rootView) {
    int id;
    // ll_title is checked first, so a layout lacking both it and tv_msg reports only ll_title.
    missingId: {
      id = R.id.ll_title;
      View llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }
      ContentTitleBackBinding binding_llTitle = ContentTitleBackBinding.bind(llTitle);

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Construction happens only after all four lookups succeed; the cast needs a
      // ConstraintLayout root.
      return new ActivityScanResultBinding((ConstraintLayout) rootView, binding_llTitle, tvCopy,
          tvJump, tvMsg);
    }
    // id still holds the value set just before the failed lookup, which is what makes this name
    // accurate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
