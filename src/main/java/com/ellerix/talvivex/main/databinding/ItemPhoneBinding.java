/*
 * Binds the item_phone layout, a ConstraintLayout root over two TextViews and a plain View, and
 * also exposes that root as layItem. bind looks up tv_name, tv_phone and v_line under the root and
 * builds the binding. The inflate overloads just create the tree and call bind.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.main.R;

/**
 * A view binding class for the layout file {@code item_phone.xml}.
 *
 * This class provides convenient access to views declared in the XML layout via the
 * [getRoot] method. Root View is not in a tag of &lt;merge&gt;.
 */
public final class ItemPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Typed only as View, so any view class carrying the v_line id satisfies bind.
   */
  @NonNull
  public final View vLine;

  private ItemPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layItem,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull View vLine) {
    this.rootView = rootView;
    this.layItem = layItem;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the item is added at the end of the parent's children through
   * addView, and parent must then be non-null.
   */
  @NonNull
  public static ItemPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The block's first statement cannot fail, so id is first assigned at tv_name. No path reaches
    // the throw with id unset, because each break comes after an assignment.
    missingId: {
      // The root itself is the lay_item view.
      ConstraintLayout layItem = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as layItem, both already typed as
      // ConstraintLayout.
      return new ItemPhoneBinding((ConstraintLayout) rootView, layItem, tvName, tvPhone, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
