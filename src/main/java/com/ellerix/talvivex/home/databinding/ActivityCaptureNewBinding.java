/*
 * Binds the activity_capture_new layout, a ConstraintLayout root holding two ImageViews. inflate
 * builds the tree and hands it to bind. bind resolves iv_download and then pv_capture, and throws
 * a NullPointerException naming whichever it fails to find first.
 */
package com.ellerix.talvivex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.home.R;

public final class ActivityCaptureNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView pvCapture;

  private ActivityCaptureNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDownload, @NonNull ImageView pvCapture) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.pvCapture = pvCapture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only supplies layout params. The result is attached through
    // addView below and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_capture_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureNewBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      // iv_download has already been found, so a failure from here names pv_capture. If both are
      // missing, only iv_download is reported.
      id = R.id.pv_capture;
      ImageView pvCapture = ViewBindings.findChildViewById(rootView, id);
      if (pvCapture == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ActivityCaptureNewBinding((ConstraintLayout) rootView, ivDownload, pvCapture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
