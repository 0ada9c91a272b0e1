/*
 * Gives typed access to the fragment_advanced_payment layout. It holds a Banner from the
 * com.youth.banner library inside a RelativeLayout box, two RecyclerViews (rvFunction and
 * rvPayment), back and logo images, a payment button and several texts. inflate creates the tree
 * and hands the root to bind, which looks up eleven children in a fixed order and either returns a
 * binding or throws for the first one missing. The banner and both lists are exposed as plain
 * views; nothing here sets adapters or data on them.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.main.R;
import com.youth.banner.Banner;

public final class FragmentAdvancedPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the library's Banner class, so the layout must declare that class, or a subclass,
   * under the banner id.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final RelativeLayout bannerBox;

  @NonNull
  public final TextView btnPayment;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivProLogo;

  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final RecyclerView rvPayment;

  @NonNull
  public final TextView tvPaymentMsg;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentAdvancedPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull RelativeLayout bannerBox, @NonNull TextView btnPayment,
      @NonNull ImageView ivBack, @NonNull ImageView ivProLogo, @NonNull RecyclerView rvFunction,
      @NonNull RecyclerView rvPayment, @NonNull TextView tvPaymentMsg, @NonNull TextView tvPoint,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerBox = bannerBox;
    this.btnPayment = btnPayment;
    this.ivBack = ivBack;
    this.ivProLogo = ivProLogo;
    this.rvFunction = rvFunction;
    this.rvPayment = rvPayment;
    this.tvPaymentMsg = tvPaymentMsg;
    this.tvPoint = tvPoint;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvancedPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so the root has no container layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvancedPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_advanced_payment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvancedPaymentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.banner;
      // Each result is cast to its field's type on assignment, so a view of the wrong class under
      // an id throws ClassCastException rather than reaching the missing-id throw.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_box;
      RelativeLayout bannerBox = ViewBindings.findChildViewById(rootView, id);
      if (bannerBox == null) {
        break missingId;
      }

      id = R.id.btn_payment;
      TextView btnPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_pro_logo;
      ImageView ivProLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivProLogo == null) {
        break missingId;
      }

      id = R.id.rv_function;
      // rvFunction and rvPayment share the RecyclerView type but use separate ids. If these two
      // ids were swapped in the layout, this code would not detect it, since both casts succeed.
      RecyclerView rvFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvFunction == null) {
        break missingId;
      }

      id = R.id.rv_payment;
      RecyclerView rvPayment = ViewBindings.findChildViewById(rootView, id);
      if (rvPayment == null) {
        break missingId;
      }

      id = R.id.tv_payment_msg;
      TextView tvPaymentMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMsg == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only once all eleven lookups have succeeded; the root must be a ConstraintLayout for
      // this cast.
      return new FragmentAdvancedPaymentBinding((ConstraintLayout) rootView, banner, bannerBox,
          btnPayment, ivBack, ivProLogo, rvFunction, rvPayment, tvPaymentMsg, tvPoint, tvSubtitle,
          tvTitle);
    }
    // Turns the failing id into its full resource name, e.g. one ending in id/rv_payment when that
    // list is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
