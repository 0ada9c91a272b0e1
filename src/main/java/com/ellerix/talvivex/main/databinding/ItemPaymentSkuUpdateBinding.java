/*
 * Binds the item_payment_sku_update layout: a FrameLayout root holding a RelativeLayout named
 * container and four TextViews. Control runs from inflate into bind, which fetches each id under
 * the root. bind calls the private constructor only after all five views are found; a missing one
 * ends in a NullPointerException instead.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.main.R;

/**
 * A view binding class for the layout file {@code item_payment_sku_update.xml}.
 *
 * This class provides convenient access to views declared in the XML layout via the
 * [getRoot] method. Root View is not in a tag of &lt;merge&gt;.
 */
public final class ItemPaymentSkuUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as RelativeLayout, so in this layout the view with the container id must be that class
   * for bind to succeed.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReadPrice;

  @NonNull
  public final TextView tvSkuName;

  private ItemPaymentSkuUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView tvOff, @NonNull TextView tvPrice,
      @NonNull TextView tvReadPrice, @NonNull TextView tvSkuName) {
    this.rootView = rootView;
    this.container = container;
    this.tvOff = tvOff;
    this.tvPrice = tvPrice;
    this.tvReadPrice = tvReadPrice;
    this.tvSkuName = tvSkuName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentSkuUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When a parent is given, it supplies the
   * layout params type for the inflated root before any adding.
   */
  @NonNull
  public static ItemPaymentSkuUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_sku_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentSkuUpdateBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up. It stays set when a lookup fails, so the exception
    // below can name that view.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_off;
      TextView tvOff = ViewBindings.findChildViewById(rootView, id);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_read_price;
      TextView tvReadPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvReadPrice == null) {
        break missingId;
      }

      id = R.id.tv_sku_name;
      TextView tvSkuName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuName == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast to FrameLayout, which it
      // must be or the cast throws.
      return new ItemPaymentSkuUpdateBinding((FrameLayout) rootView, container, tvOff, tvPrice,
          tvReadPrice, tvSkuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
