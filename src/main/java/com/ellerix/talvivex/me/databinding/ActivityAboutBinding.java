/*
 * View binding for the activity_about layout: it inflates or wraps the layout and holds typed
 * references to its ConstraintLayout root and ten child views. Both inflate overloads inflate
 * without attaching, add the root to the parent only when attachToParent is true, and then call
 * bind. bind looks up each required id in a fixed order and builds the binding only if every one
 * is found. The first missing id stops the lookup and is reported by resource name in a
 * NullPointerException.
 */
package com.ellerix.talvivex.me.databinding;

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

import com.ellerix.talvivex.base.view.BackToolBar;
import com.ellerix.talvivex.me.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the passed view to ConstraintLayout, so binding a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final ImageView ivAppIcon;

  /**
   * Typed as the app's BackToolBar, so the view with the toolbar id must be that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final BackToolBar toolbar;

  @NonNull
  public final TextView tvAppVer;

  @NonNull
  public final TextView tvAppname;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvTextDesc;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final View vLine;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnUpdate,
      @NonNull ImageView ivAppIcon, @NonNull BackToolBar toolbar, @NonNull TextView tvAppVer,
      @NonNull TextView tvAppname, @NonNull TextView tvContactUs, @NonNull TextView tvCopyright,
      @NonNull TextView tvTextDesc, @NonNull TextView tvUpdate, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.ivAppIcon = ivAppIcon;
    this.toolbar = toolbar;
    this.tvAppVer = tvAppVer;
    this.tvAppname = tvAppname;
    this.tvContactUs = tvContactUs;
    this.tvCopyright = tvCopyright;
    this.tvTextDesc = tvTextDesc;
    this.tvUpdate = tvUpdate;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the XML root's layout attributes have no parent to resolve against
   * during inflation.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent can supply layout params during
    // inflation while the single addView below does the attaching. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // id lives outside the labelled block so the error path after it knows which lookup failed.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if several views are missing only the first one in
      // this order is named.
      id = R.id.btn_update;
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BackToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_app_ver;
      TextView tvAppVer = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVer == null) {
        break missingId;
      }

      id = R.id.tv_appname;
      TextView tvAppname = ViewBindings.findChildViewById(rootView, id);
      if (tvAppname == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_text_desc;
      TextView tvTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDesc == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new ActivityAboutBinding((ConstraintLayout) rootView, btnUpdate, ivAppIcon, toolbar,
          tvAppVer, tvAppname, tvContactUs, tvCopyright, tvTextDesc, tvUpdate, vLine);
    }
    // getResourceName gives the qualified name in package:type/entry form, for example ending in
    // id/btn_update when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
