/*
 * Binds the item_shield layout: a ConstraintLayout root with a plain View, an AppCompatCheckBox
 * and two TextViews. inflate produces the tree from the resource and feeds it to bind. bind looks
 * up helper_line, switch_state, tv_describe and tv_name in that order, then either constructs the
 * binding or throws naming the first id it missed.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.main.R;

/**
 * A view binding class for the layout file {@code item_shield.xml}.
 *
 * This class provides convenient access to views declared in the XML layout via the
 * [getRoot] method. Root View is not in a tag of &lt;merge&gt;.
 */
public final class ItemShieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View helperLine;

  /**
   * Declared as AppCompatCheckBox, so the view with the switch_state id must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatCheckBox switchState;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvName;

  private ItemShieldBinding(@NonNull ConstraintLayout rootView, @NonNull View helperLine,
      @NonNull AppCompatCheckBox switchState, @NonNull TextView tvDescribe,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.helperLine = helperLine;
    this.switchState = switchState;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShieldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not applied from any container and
    // the item is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shield, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.helper_line;
      // Matches only views below the root; if several children share an id, the first in child
      // order wins.
      View helperLine = ViewBindings.findChildViewById(rootView, id);
      if (helperLine == null) {
        break missingId;
      }

      id = R.id.switch_state;
      AppCompatCheckBox switchState = ViewBindings.findChildViewById(rootView, id);
      if (switchState == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All four views are known to be non-null here, matching the constructor's @NonNull
      // parameters.
      return new ItemShieldBinding((ConstraintLayout) rootView, helperLine, switchState,
          tvDescribe, tvName);
    }
    // As on every path that breaks, id is the one from the failed step. For example, it is
    // tv_describe when helper_line and switch_state were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
