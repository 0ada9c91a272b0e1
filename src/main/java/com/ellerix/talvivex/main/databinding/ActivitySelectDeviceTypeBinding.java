/*
 * Gives callers typed, non-null references to the views of the activity_select_device_type layout,
 * so they need no repeated id lookups. An instance comes from inflate, which builds the view tree
 * and passes it to bind, or from bind on a tree the caller already holds. bind searches for each
 * required id in a fixed order and throws on the first one absent, so no instance is built with a
 * missing view. The layout under include_title is wrapped in its own ContentTitleBackBinding
 * instead of being exposed as a raw View.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.base.databinding.ContentTitleBackBinding;
import com.ellerix.talvivex.main.R;

public final class ActivitySelectDeviceTypeBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot; bind fills it by casting the given view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final FrameLayout cvChild;

  @NonNull
  public final FrameLayout cvParents;

  @NonNull
  public final ContentTitleBackBinding includeTitle;

  @NonNull
  public final ImageView ivChilds;

  @NonNull
  public final ImageView ivParents;

  @NonNull
  public final RadioButton rbChilds;

  @NonNull
  public final RadioButton rbParents;

  @NonNull
  public final RadioGroup rgDeviceType;

  @NonNull
  public final TextView tvChilds;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvParents;

  /**
   * Private, so bind is the only caller, and bind has already null-checked every argument.
   */
  private ActivitySelectDeviceTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubmit, @NonNull FrameLayout cvChild, @NonNull FrameLayout cvParents,
      @NonNull ContentTitleBackBinding includeTitle, @NonNull ImageView ivChilds,
      @NonNull ImageView ivParents, @NonNull RadioButton rbChilds, @NonNull RadioButton rbParents,
      @NonNull RadioGroup rgDeviceType, @NonNull TextView tvChilds, @NonNull TextView tvHint,
      @NonNull TextView tvParents) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cvChild = cvChild;
    this.cvParents = cvParents;
    this.includeTitle = includeTitle;
    this.ivChilds = ivChilds;
    this.ivParents = ivParents;
    this.rbChilds = rbChilds;
    this.rbParents = rbParents;
    this.rgDeviceType = rgDeviceType;
    this.tvChilds = tvChilds;
    this.tvHint = tvHint;
    this.tvParents = tvParents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element have no container to resolve
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so a given parent only supplies layout parameters; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_select_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups use ViewBindings.findChildViewById, which searches the views beneath rootView. A view
   * found under an id but of another class fails with ClassCastException at its typed assignment,
   * not through the missing-id path.
   */
  @NonNull
  public static ActivitySelectDeviceTypeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cv_child;
      FrameLayout cvChild = ViewBindings.findChildViewById(rootView, id);
      if (cvChild == null) {
        break missingId;
      }

      id = R.id.cv_parents;
      FrameLayout cvParents = ViewBindings.findChildViewById(rootView, id);
      if (cvParents == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include is bound before the remaining lookups, so a fault inside it is reported by
      // ContentTitleBackBinding.bind even if later ids are also missing.
      ContentTitleBackBinding binding_includeTitle = ContentTitleBackBinding.bind(includeTitle);

      id = R.id.iv_childs;
      ImageView ivChilds = ViewBindings.findChildViewById(rootView, id);
      if (ivChilds == null) {
        break missingId;
      }

      id = R.id.iv_parents;
      ImageView ivParents = ViewBindings.findChildViewById(rootView, id);
      if (ivParents == null) {
        break missingId;
      }

      id = R.id.rb_childs;
      RadioButton rbChilds = ViewBindings.findChildViewById(rootView, id);
      if (rbChilds == null) {
        break missingId;
      }

      id = R.id.rb_parents;
      RadioButton rbParents = ViewBindings.findChildViewById(rootView, id);
      if (rbParents == null) {
        break missingId;
      }

      id = R.id.rg_device_type;
      RadioGroup rgDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (rgDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_childs;
      TextView tvChilds = ViewBindings.findChildViewById(rootView, id);
      if (tvChilds == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_parents;
      TextView tvParents = ViewBindings.findChildViewById(rootView, id);
      if (tvParents == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivitySelectDeviceTypeBinding((ConstraintLayout) rootView, btnSubmit, cvChild,
          cvParents, binding_includeTitle, ivChilds, ivParents, rbChilds, rbParents, rgDeviceType,
          tvChilds, tvHint, tvParents);
    }
    // Converts the int id into its resource name, so a missing tv_hint is reported in the form
    // package:id/tv_hint and not as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
