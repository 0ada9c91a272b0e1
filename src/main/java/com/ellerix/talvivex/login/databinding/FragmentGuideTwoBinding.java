/*
 * Binds fragment_guide_two to typed fields for its five required children (glBottom, ivImage,
 * tvDesc, tvTitle1 and tvTitle2) under a ConstraintLayout root. inflate reads the layout and
 * passes the root to bind. bind checks each child in turn and builds the binding only after all
 * are found; otherwise it throws with the resource name of the first absent id. Its ids and fields
 * match the guide-one binding field for field, though the two classes share no type beyond
 * ViewBinding.
 */
package com.ellerix.talvivex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.login.R;

public final class FragmentGuideTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private FragmentGuideTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glBottom, @NonNull ImageView ivImage, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.glBottom = glBottom;
    this.ivImage = ivImage;
    this.tvDesc = tvDesc;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are generated for the root, and the root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always uses attachToRoot false, so root is the layout's own top view and not parent; bind
    // searches under that view and casts it.
    View root = inflater.inflate(R.layout.fragment_guide_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideTwoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.gl_bottom;
      // Assigned from the generic result as a Guideline, so a view of another class with this id
      // throws ClassCastException here.
      Guideline glBottom = ViewBindings.findChildViewById(rootView, id);
      if (glBottom == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentGuideTwoBinding((ConstraintLayout) rootView, glBottom, ivImage, tvDesc,
          tvTitle1, tvTitle2);
    }
    // id is set before each lookup, so it still names the failed child. getResourceName yields the
    // package:type/entry form; if only tv_title2 is missing, the message ends in "id/tv_title2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
