/*
 * Binds the item_home_page_tool_ios layout, a ConstraintLayout root over two ImageViews and two
 * TextViews, to public final fields. The static methods form one path: inflate builds the views,
 * bind resolves ivItemPic, ivItemVip, tvItemContent and tvItemName in that order, and the private
 * constructor stores them.
 */
package com.ellerix.talvivex.main.databinding;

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

import com.ellerix.talvivex.main.R;

/**
 * A view binding class for the layout file {@code item_home_page_tool_ios.xml}.
 *
 * This class provides convenient access to views declared in the XML layout via the
 * [getRoot] method. Root View is not in a tag of &lt;merge&gt;.
 */
public final class ItemHomePageToolIosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemPic;

  @NonNull
  public final ImageView ivItemVip;

  @NonNull
  public final TextView tvItemContent;

  @NonNull
  public final TextView tvItemName;

  /**
   * Takes views that bind has already checked are non-null. The fields are final, so a binding
   * always refers to the views it was built with.
   */
  private ItemHomePageToolIosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemPic, @NonNull ImageView ivItemVip, @NonNull TextView tvItemContent,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.ivItemPic = ivItemPic;
    this.ivItemVip = ivItemVip;
    this.tvItemContent = tvItemContent;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePageToolIosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePageToolIosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, so the tree is added below
    // with addView. This way bind always receives the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_home_page_tool_ios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePageToolIosBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as an early exit: any null lookup breaks out to the throw after it,
    // skipping the return.
    missingId: {
      id = R.id.iv_item_pic;
      ImageView ivItemPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPic == null) {
        break missingId;
      }

      id = R.id.iv_item_vip;
      ImageView ivItemVip = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVip == null) {
        break missingId;
      }

      id = R.id.tv_item_content;
      TextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // The root is cast last, and rootView must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new ItemHomePageToolIosBinding((ConstraintLayout) rootView, ivItemPic, ivItemVip,
          tvItemContent, tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
