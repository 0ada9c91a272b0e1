/*
 * Binds the item_home_page_tool_android layout, whose root is a LinearLayout, to two ImageView
 * fields and two TextView fields. inflate creates the tree from the layout resource and calls
 * bind. bind searches the tree for each id in turn, then either returns a binding holding all four
 * views or throws naming the first one it could not find.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.main.R;

/**
 * A view binding class for the layout file {@code item_home_page_tool_android.xml}.
 *
 * This class provides convenient access to views declared in the XML layout via the
 * [getRoot] method. Root View is not in a tag of &lt;merge&gt;.
 */
public final class ItemHomePageToolAndroidBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout. bind casts the view it is given, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemToolPic;

  @NonNull
  public final ImageView ivItemToolVip;

  @NonNull
  public final TextView tvItemToolCenterText;

  @NonNull
  public final TextView tvItemToolName;

  private ItemHomePageToolAndroidBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemToolPic, @NonNull ImageView ivItemToolVip,
      @NonNull TextView tvItemToolCenterText, @NonNull TextView tvItemToolName) {
    this.rootView = rootView;
    this.ivItemToolPic = ivItemToolPic;
    this.ivItemToolVip = ivItemToolVip;
    this.tvItemToolCenterText = tvItemToolCenterText;
    this.tvItemToolName = tvItemToolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePageToolAndroidBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes from the XML are not resolved
    // against any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePageToolAndroidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_page_tool_android, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePageToolAndroidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_item_tool_pic;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // It returns null when no view carries the id or when the root is not a ViewGroup.
      ImageView ivItemToolPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemToolPic == null) {
        break missingId;
      }

      id = R.id.iv_item_tool_vip;
      ImageView ivItemToolVip = ViewBindings.findChildViewById(rootView, id);
      if (ivItemToolVip == null) {
        break missingId;
      }

      id = R.id.tv_item_tool_center_text;
      TextView tvItemToolCenterText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemToolCenterText == null) {
        break missingId;
      }

      id = R.id.tv_item_tool_name;
      TextView tvItemToolName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemToolName == null) {
        break missingId;
      }

      return new ItemHomePageToolAndroidBinding((LinearLayout) rootView, ivItemToolPic,
          ivItemToolVip, tvItemToolCenterText, tvItemToolName);
    }
    // Reached only through a break, so id still holds the id whose lookup failed; getResourceName
    // turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
