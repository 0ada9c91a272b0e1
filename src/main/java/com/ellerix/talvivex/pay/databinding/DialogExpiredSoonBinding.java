/*
 * Binds the dialog_expired_soon layout: a RelativeLayout root holding a CardView, a
 * ConstraintLayout, eight ImageViews and four TextViews, each exposed as a public final field.
 * inflate builds the tree and passes its root to bind. bind finds the fourteen children one after
 * another, in a fixed order, and builds the binding only when all of them are present. Callers
 * read and change the dialog's views through these fields, and getRoot gives the tree's top view
 * for showing the dialog. Field names follow the layout's IDs, so renaming an ID in the XML
 * changes the field name as well.
 */
package com.ellerix.talvivex.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.pay.R;

public final class DialogExpiredSoonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cdBg;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivAppfuntion1;

  @NonNull
  public final ImageView ivAppfuntion2;

  @NonNull
  public final ImageView ivAppfuntion3;

  @NonNull
  public final ImageView ivAppfuntion4;

  @NonNull
  public final ImageView ivAppfuntion5;

  @NonNull
  public final ImageView ivAppfuntion6;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvBuyPrice;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root and fourteen views in the same order bind resolves them. Keep both orders in
   * step when adding a view, because several arguments share a type, and a swap would still
   * compile.
   */
  private DialogExpiredSoonBinding(@NonNull RelativeLayout rootView, @NonNull CardView cdBg,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivAppfuntion1,
      @NonNull ImageView ivAppfuntion2, @NonNull ImageView ivAppfuntion3,
      @NonNull ImageView ivAppfuntion4, @NonNull ImageView ivAppfuntion5,
      @NonNull ImageView ivAppfuntion6, @NonNull ImageView ivClose, @NonNull ImageView ivLine,
      @NonNull TextView tvBuy, @NonNull TextView tvBuyPrice, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cdBg = cdBg;
    this.clMain = clMain;
    this.ivAppfuntion1 = ivAppfuntion1;
    this.ivAppfuntion2 = ivAppfuntion2;
    this.ivAppfuntion3 = ivAppfuntion3;
    this.ivAppfuntion4 = ivAppfuntion4;
    this.ivAppfuntion5 = ivAppfuntion5;
    this.ivAppfuntion6 = ivAppfuntion6;
    this.ivClose = ivClose;
    this.ivLine = ivLine;
    this.tvBuy = tvBuy;
    this.tvBuyPrice = tvBuyPrice;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the RelativeLayout root given to bind, not the cd_bg card or the cl_main layout inside
   * it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpiredSoonBinding inflate(@NonNull LayoutInflater inflater) {
    // Two-argument-free overload: inflates detached, with no parent, so the caller attaches the
    // root, for example through a dialog's setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpiredSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Adding to it is done below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_expired_soon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpiredSoonBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A missing view exits this block through break. No field is left null; bind throws instead.
    missingId: {
      id = R.id.cd_bg;
      CardView cdBg = ViewBindings.findChildViewById(rootView, id);
      if (cdBg == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // The six ivAppfuntion views are looked up from 1 to 6. If several are missing, the
      // lowest-numbered one appears in the error.
      id = R.id.iv_appfuntion_1;
      ImageView ivAppfuntion1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAppfuntion1 == null) {
        break missingId;
      }

      id = R.id.iv_appfuntion_2;
      ImageView ivAppfuntion2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAppfuntion2 == null) {
        break missingId;
      }

      id = R.id.iv_appfuntion_3;
      ImageView ivAppfuntion3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAppfuntion3 == null) {
        break missingId;
      }

      id = R.id.iv_appfuntion_4;
      ImageView ivAppfuntion4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAppfuntion4 == null) {
        break missingId;
      }

      id = R.id.iv_appfuntion_5;
      ImageView ivAppfuntion5 = ViewBindings.findChildViewById(rootView, id);
      if (ivAppfuntion5 == null) {
        break missingId;
      }

      id = R.id.iv_appfuntion_6;
      ImageView ivAppfuntion6 = ViewBindings.findChildViewById(rootView, id);
      if (ivAppfuntion6 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_buy_price;
      TextView tvBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // tv_title is the last lookup, so it is reported only when all thirteen views before it were
      // found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every argument has passed its null check by now. The root cast requires the layout's root
      // to be a RelativeLayout.
      return new DialogExpiredSoonBinding((RelativeLayout) rootView, cdBg, clMain, ivAppfuntion1,
          ivAppfuntion2, ivAppfuntion3, ivAppfuntion4, ivAppfuntion5, ivAppfuntion6, ivClose,
          ivLine, tvBuy, tvBuyPrice, tvDesc, tvTitle);
    }
    // getResourceName turns the int ID into its full name. Example: if cd_bg is missing, no other
    // lookup runs, and the message names cd_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
