/*
 * Wraps the activity_buy_product layout in an object with one typed field per required child view.
 * The view tree flows in one direction: inflate creates it and calls bind, bind resolves nine
 * views by ID, and the private constructor stores them next to the ConstraintLayout root. The
 * binding shares these view objects with the tree, so changing a field's view changes what is on
 * screen. Each view is required, and bind throws rather than return a partly filled binding.
 */
package com.ellerix.talvivex.pay.databinding;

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

import com.ellerix.talvivex.base.view.MaxHeightRecyclerView;
import com.ellerix.talvivex.data.views.InterBlackTextView;
import com.ellerix.talvivex.pay.R;

public final class ActivityBuyProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InterBlackTextView btnBuy;

  @NonNull
  public final ImageView ivUpgradeGif;

  @NonNull
  public final ImageView logoPro;

  @NonNull
  public final MaxHeightRecyclerView rvFunction;

  @NonNull
  public final MaxHeightRecyclerView rvList;

  @NonNull
  public final ImageView toolbar;

  @NonNull
  public final TextView tvBuyProductDesc;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final InterBlackTextView tvTitle;

  /**
   * Only bind calls this, and only once all nine lookups have returned non-null views, so no field
   * is ever null.
   */
  private ActivityBuyProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull InterBlackTextView btnBuy, @NonNull ImageView ivUpgradeGif,
      @NonNull ImageView logoPro, @NonNull MaxHeightRecyclerView rvFunction,
      @NonNull MaxHeightRecyclerView rvList, @NonNull ImageView toolbar,
      @NonNull TextView tvBuyProductDesc, @NonNull TextView tvPolicy,
      @NonNull InterBlackTextView tvTitle) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.ivUpgradeGif = ivUpgradeGif;
    this.logoPro = logoPro;
    this.rvFunction = rvFunction;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.tvBuyProductDesc = tvBuyProductDesc;
    this.tvPolicy = tvPolicy;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same ConstraintLayout passed to bind, so an activity can give it to
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The root's XML layout params are then not
    // applied, because there is no container to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at inflate time, and the root is added on the next line when
    // asked. This keeps the returned root the inflated view itself, not the parent, so bind can
    // search it.
    View root = inflater.inflate(R.layout.activity_buy_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyProductBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order, so when several views are missing, the one reported is the
    // earliest: btn_buy before iv_upgrade_gif, and so on.
    missingId: {
      id = R.id.btn_buy;
      InterBlackTextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.iv_upgrade_gif;
      ImageView ivUpgradeGif = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeGif == null) {
        break missingId;
      }

      id = R.id.logo_pro;
      ImageView logoPro = ViewBindings.findChildViewById(rootView, id);
      if (logoPro == null) {
        break missingId;
      }

      id = R.id.rv_function;
      // The generic lookup returns the type of the variable it is assigned to. A view under this
      // ID of an unrelated class fails with ClassCastException, not with the missing-view error.
      MaxHeightRecyclerView rvFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvFunction == null) {
        break missingId;
      }

      id = R.id.rv_list;
      MaxHeightRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ImageView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_buy_product_desc;
      TextView tvBuyProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyProductDesc == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      InterBlackTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout.
      return new ActivityBuyProductBinding((ConstraintLayout) rootView, btnBuy, ivUpgradeGif,
          logoPro, rvFunction, rvList, toolbar, tvBuyProductDesc, tvPolicy, tvTitle);
    }
    // Reached only by a break, so id is the first ID whose lookup returned null. Example: if
    // tv_policy is absent, the seven lookups before it pass, and the message names tv_policy's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
