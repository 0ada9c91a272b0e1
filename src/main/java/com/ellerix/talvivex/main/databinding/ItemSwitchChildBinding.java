package com.ellerix.talvivex.main.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.main.R;

/**
 * A view binding class for the layout file item_switch_child.xml.
 * @see #inflate(LayoutInflater) 
 * @see #inflate(LayoutInflater, ViewGroup, boolean) 
 * @see #bind(View) 
 */
public final class ItemSwitchChildBinding implements ViewBinding {
  /**
   * This is the layout's root; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton ivItemChildPic;

  @NonNull
  public final TextView tvItemChildName;

  private ItemSwitchChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton ivItemChildPic, @NonNull TextView tvItemChildName) {
    this.rootView = rootView;
    this.ivItemChildPic = ivItemChildPic;
    this.tvItemChildName = tvItemChildName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it to a parent.
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ItemSwitchChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the layout contents to a {@link ViewGroup}.
   */
  @NonNull
  @SuppressLint("UseRequireInsteadOfGet")
  public static ItemSwitchChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens in addView below, so the view is
    // never added twice.
    View root = inflater.inflate(R.layout.item_switch_child, parent, false);
    // When this flag is true, the parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind to an existing View and returns the corresponding {@link ViewBinding} object for it.
   */
  @NonNull
  public static ItemSwitchChildBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the view that was not
    // found. Lookups run in field order, so when several are missing only the first is reported.
    missingId: {
      id = R.id.iv_item_child_pic;
      RadioButton ivItemChildPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemChildPic == null) {
        break missingId;
      }

      id = R.id.tv_item_child_name;
      TextView tvItemChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemChildName == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed. A wrong root type that still has both
      // children fails here with ClassCastException.
      return new ItemSwitchChildBinding((ConstraintLayout) rootView, ivItemChildPic,
          tvItemChildName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
