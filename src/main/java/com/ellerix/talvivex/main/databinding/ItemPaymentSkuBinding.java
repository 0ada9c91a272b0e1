/*
 * Binds the item_payment_sku layout: a FrameLayout root, a LinearLayout named container and five
 * TextViews. Callers get an instance from inflate, which inflates the resource and delegates to
 * bind, or from bind on an existing tree. bind checks six ids in a fixed order and builds the
 * binding only when all of them are found.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.main.R;

/**
 * A view binding class for the layout file {@code item_payment_sku.xml}.
 *
 * This class provides convenient access to views declared in the XML layout via the
 * [getRoot] method. Root View is not in a tag of &lt;merge&gt;.
 */
public final class ItemPaymentSkuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id under the root, so it is a descendant of the FrameLayout, never the root itself.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvBase;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReadPrice;

  @NonNull
  public final TextView tvSkuName;

  private ItemPaymentSkuBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView tvBase, @NonNull TextView tvOff, @NonNull TextView tvPrice,
      @NonNull TextView tvReadPrice, @NonNull TextView tvSkuName) {
    this.rootView = rootView;
    this.container = container;
    this.tvBase = tvBase;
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
  public static ItemPaymentSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentSkuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      // The generic result is cast to the declared type. If the view with this id is of another
      // class, the assignment throws ClassCastException instead of returning null.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_base;
      TextView tvBase = ViewBindings.findChildViewById(rootView, id);
      if (tvBase == null) {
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

      return new ItemPaymentSkuBinding((FrameLayout) rootView, container, tvBase, tvOff, tvPrice,
          tvReadPrice, tvSkuName);
    }
    // Only a null lookup gets here, and the message carries the full resource name of the missing
    // id. For example, it names the tv_price entry when container, tv_base and tv_off were found
    // but tv_price was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
