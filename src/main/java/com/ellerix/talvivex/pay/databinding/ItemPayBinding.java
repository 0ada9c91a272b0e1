/*
 * Gives typed access to the six child views of the item_pay layout, whose root must be a
 * ConstraintLayout. Both inflate overloads lead into bind, which resolves the children by id in
 * declaration order. Bind builds the binding only when every child is found; otherwise it throws,
 * naming the first missing id. The view at tv_pay_real must be an InterBlackTextView for the
 * assignment in bind to succeed.
 */
package com.ellerix.talvivex.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.data.views.InterBlackTextView;
import com.ellerix.talvivex.pay.R;

public final class ItemPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayOriginal;

  @NonNull
  public final TextView tvPayPrice;

  /**
   * Typed as InterBlackTextView rather than TextView; the generic lookup casts to this type when
   * the result is assigned in bind.
   */
  @NonNull
  public final InterBlackTextView tvPayReal;

  @NonNull
  public final TextView tvSave;

  /**
   * Typed as plain View, so any view class placed at view_click satisfies the lookup.
   */
  @NonNull
  public final View viewClick;

  private ItemPayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvPayOriginal, @NonNull TextView tvPayPrice,
      @NonNull InterBlackTextView tvPayReal, @NonNull TextView tvSave, @NonNull View viewClick) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPayOriginal = tvPayOriginal;
    this.tvPayPrice = tvPayPrice;
    this.tvPayReal = tvPayReal;
    this.tvSave = tvSave;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the layout_ attributes resolve against parent, while
    // the item's own ConstraintLayout goes to bind. A null parent combined with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.item_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On the first null result, the break skips the remaining lookups while id still holds the
    // missing view's id. For example, a layout lacking tv_save stops after tv_pay_real and reports
    // tv_save.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pay_original;
      TextView tvPayOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOriginal == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_real;
      InterBlackTextView tvPayReal = ViewBindings.findChildViewById(rootView, id);
      if (tvPayReal == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new ItemPayBinding((ConstraintLayout) rootView, tvName, tvPayOriginal, tvPayPrice,
          tvPayReal, tvSave, viewClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
