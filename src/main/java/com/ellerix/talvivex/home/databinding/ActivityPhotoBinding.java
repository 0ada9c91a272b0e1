/*
 * Binds the activity_photo layout, a ConstraintLayout root holding an ImageView, a PhotoViewPager
 * and a TextView. The root is also exposed as layoutPhoto. bind finds the three children in order
 * and throws a NullPointerException with the resource name of the first absent one. Both inflate
 * overloads funnel through bind.
 */
package com.ellerix.talvivex.home.databinding;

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

import com.ellerix.talvivex.home.R;
import com.ellerix.talvivex.home.view.PhotoViewPager;

public final class ActivityPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  /**
   * Holds the same object as rootView, so getRoot and layoutPhoto return one view.
   */
  @NonNull
  public final ConstraintLayout layoutPhoto;

  @NonNull
  public final PhotoViewPager pvp;

  @NonNull
  public final TextView tvNum;

  private ActivityPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDownload,
      @NonNull ConstraintLayout layoutPhoto, @NonNull PhotoViewPager pvp, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.layoutPhoto = layoutPhoto;
    this.pvp = pvp;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the inflated root. The addView below attaches it
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      // The layout_photo view is the root itself.
      ConstraintLayout layoutPhoto = (ConstraintLayout) rootView;

      // Because layout_photo takes no lookup, a failure before this point can only name
      // iv_download. From here id is overwritten for pvp and then tv_num.
      id = R.id.pvp;
      PhotoViewPager pvp = ViewBindings.findChildViewById(rootView, id);
      if (pvp == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as layoutPhoto, so both fields hold
      // the same ConstraintLayout.
      return new ActivityPhotoBinding((ConstraintLayout) rootView, ivDownload, layoutPhoto, pvp,
          tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
