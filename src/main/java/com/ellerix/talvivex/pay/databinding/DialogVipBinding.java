/*
 * Holds typed references to the views of the dialog_vip layout, so callers reach them without
 * repeated id lookups. Both inflate overloads create the layout and hand its root to bind. Bind
 * looks up fourteen child views by id. It passes them, with the root cast to RelativeLayout, to
 * the private constructor. As a result, a binding is built only from a view tree that contains
 * every listed id.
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

public final class DialogVipBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It stays private and is exposed only through getRoot, which returns
   * it as a RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cdBg;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * The six ivAppfuntion image views are bound in numeric order, from the ids iv_appfuntion_1
   * through iv_appfuntion_6.
   */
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

  /**
   * Declared as TextView although its name begins with iv. It is found under the id iv_title, and
   * the generic lookup casts it to TextView when it is assigned.
   */
  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvBuyPrice;

  @NonNull
  public final TextView tvDesc;

  private DialogVipBinding(@NonNull RelativeLayout rootView, @NonNull CardView cdBg,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivAppfuntion1,
      @NonNull ImageView ivAppfuntion2, @NonNull ImageView ivAppfuntion3,
      @NonNull ImageView ivAppfuntion4, @NonNull ImageView ivAppfuntion5,
      @NonNull ImageView ivAppfuntion6, @NonNull ImageView ivClose, @NonNull ImageView ivLine,
      @NonNull TextView ivTitle, @NonNull TextView tvBuy, @NonNull TextView tvBuyPrice,
      @NonNull TextView tvDesc) {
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
    this.ivTitle = ivTitle;
    this.tvBuy = tvBuy;
    this.tvBuyPrice = tvBuyPrice;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to build LayoutParams from,
   * and the view is returned detached.
   */
  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the XML layout_ attributes produce matching LayoutParams. Attach
    // stays false so that bind receives the layout's own root rather than the parent. Attaching,
    // when asked for, happens separately below.
    View root = inflater.inflate(R.layout.dialog_vip, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the first
    // missing view, and later views are not searched. For example, if cl_main is absent, cd_bg is
    // found, id becomes R.id.cl_main, and the exception reports that id's resource name.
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

      id = R.id.iv_title;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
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

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new DialogVipBinding((RelativeLayout) rootView, cdBg, clMain, ivAppfuntion1,
          ivAppfuntion2, ivAppfuntion3, ivAppfuntion4, ivAppfuntion5, ivAppfuntion6, ivClose,
          ivLine, ivTitle, tvBuy, tvBuyPrice, tvDesc);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
