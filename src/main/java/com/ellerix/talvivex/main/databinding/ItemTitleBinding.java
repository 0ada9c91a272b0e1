package com.ellerix.talvivex.main.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.main.R;

/**
 * A view binding class for the layout file item_title.xml.
 * @see #inflate(LayoutInflater) 
 * @see #inflate(LayoutInflater, ViewGroup, boolean) 
 * @see #bind(View) 
 */
public final class ItemTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private ItemTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it to a parent.
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the layout contents to a {@link ViewGroup}.
   */
  @NonNull
  @SuppressLint("UseRequireInsteadOfGet")
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Adding to it is done once, by addView below.
    View root = inflater.inflate(R.layout.item_title, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind to an existing View and returns the corresponding {@link ViewBinding} object for it.
   */
  @NonNull
  public static ItemTitleBinding bind(@NonNull View rootView) {
    int id = R.id.title;
    // The search covers rootView's descendants. A null result ends binding with a
    // NullPointerException naming R.id.title.
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast comes after the lookup. A missing title therefore reports NullPointerException even
    // when the root is also the wrong type.
    return new ItemTitleBinding((LinearLayout) rootView, title);
  }
}
