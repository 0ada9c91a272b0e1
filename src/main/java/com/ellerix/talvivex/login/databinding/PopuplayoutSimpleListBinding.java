/*
 * Binds the popuplayout_simple_list layout, whose root is itself a ListView, so getRoot() and lv
 * return the same view. Both inflate overloads end in bind(). bind() only checks for null and
 * casts the root, so a layout whose root is not a ListView fails there with ClassCastException.
 */
package com.ellerix.talvivex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ellerix.talvivex.login.R;

public final class PopuplayoutSimpleListBinding implements ViewBinding {
  private final android.widget.ListView rootView;

  public final android.widget.ListView lv;

  private PopuplayoutSimpleListBinding(android.widget.ListView rootView, android.widget.ListView lv) {
    this.rootView = rootView;

    this.lv = lv;
  }

  @Override
  public android.widget.ListView getRoot() {
    return rootView;
  }

  public static PopuplayoutSimpleListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and then adds the view by hand only when asked, so the
   * layout params still come from parent. A true flag needs a non-null parent, or addView throws
   * NullPointerException.
   */
  public static PopuplayoutSimpleListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popuplayout_simple_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopuplayoutSimpleListBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }


    android.widget.ListView lv = (android.widget.ListView) rootView;

    return new PopuplayoutSimpleListBinding((android.widget.ListView) rootView, lv);
  }
}
