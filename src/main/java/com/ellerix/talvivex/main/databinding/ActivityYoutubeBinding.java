/*
 * Binds the activity_youtube layout into five typed fields, including a WebView and a
 * ContentTitleBackBinding for the include_head include, so callers need no id lookups. inflate
 * builds the tree and hands it to bind. bind checks full_web, include_head, iv_bg, tv_tips and web
 * in that order and throws NullPointerException naming the first one absent, so a returned
 * instance has no null fields.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.base.databinding.ContentTitleBackBinding;
import com.ellerix.talvivex.main.R;

public final class ActivityYoutubeBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot; bind fills it by casting to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fullWeb;

  @NonNull
  public final ContentTitleBackBinding includeHead;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvTips;

  /**
   * Held as a plain reference; nothing in this class configures the WebView.
   */
  @NonNull
  public final WebView web;

  private ActivityYoutubeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fullWeb,
      @NonNull ContentTitleBackBinding includeHead, @NonNull ImageView ivBg,
      @NonNull TextView tvTips, @NonNull WebView web) {
    this.rootView = rootView;
    this.fullWeb = fullWeb;
    this.includeHead = includeHead;
    this.ivBg = ivBg;
    this.tvTips = tvTips;
    this.web = web;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller decides where the root goes and its layout_
    // attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the parent only supplies layout parameters; attaching below
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.full_web;
      FrameLayout fullWeb = ViewBindings.findChildViewById(rootView, id);
      if (fullWeb == null) {
        break missingId;
      }

      id = R.id.include_head;
      View includeHead = ViewBindings.findChildViewById(rootView, id);
      if (includeHead == null) {
        break missingId;
      }
      // Bound before iv_bg, tv_tips and web are looked up, so a fault inside the included layout
      // is reported ahead of any later missing id.
      ContentTitleBackBinding binding_includeHead = ContentTitleBackBinding.bind(includeHead);

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.web;
      // A view under this id that is not a WebView fails with ClassCastException here, not through
      // the missing-id path.
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // Reached only when all five lookups pass; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new ActivityYoutubeBinding((ConstraintLayout) rootView, fullWeb, binding_includeHead,
          ivBg, tvTips, web);
    }
    // If only tv_tips is absent, the first three lookups pass, id holds tv_tips, and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
