/*
 * Gives typed access to the three required views of the item_unbind_dialog layout, whose root is a
 * RelativeLayout. The inflate overloads create the tree and pass its root to bind. bind looks up a
 * checkbox, a linear layout and a text view by id, and builds the holder only when all three are
 * present; otherwise it throws, naming the first missing id.
 */
package com.ellerix.talvivex.main.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.main.R;

/**
 * A view binding class for the layout file item_unbind_dialog.xml.
 * @see #inflate(LayoutInflater) 
 * @see #inflate(LayoutInflater, ViewGroup, boolean) 
 * @see #bind(View) 
 */
public final class ItemUnbindDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed root to RelativeLayout when constructing the
   * holder, so a root of another type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvDeviceName;

  private ItemUnbindDialogBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull LinearLayout llItem, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.llItem = llItem;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it to a parent.
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ItemUnbindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the layout contents to a {@link ViewGroup}.
   */
  @NonNull
  @SuppressLint("UseRequireInsteadOfGet")
  public static ItemUnbindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, and the parent only supplies layout params. The addView
    // below attaches when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_unbind_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind to an existing View and returns the corresponding {@link ViewBinding} object for it.
   */
  @NonNull
  public static ItemUnbindDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cb_select, ll_item, tv_device_name. The first null breaks out with
    // id still set to that view's id, so the message reports that one and the remaining ids are
    // not checked.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ItemUnbindDialogBinding((RelativeLayout) rootView, cbSelect, llItem, tvDeviceName);
    }
    // Turns the numeric id into its package:type/name form so the message is readable; for
    // example, a missing tv_device_name is reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
