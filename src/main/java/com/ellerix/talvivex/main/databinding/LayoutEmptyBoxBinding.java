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
 * A view binding class for the layout file layout_empty_box.xml.
 * @see #inflate(LayoutInflater) 
 * @see #inflate(LayoutInflater, ViewGroup, boolean) 
 * @see #bind(View) 
 */
public final class LayoutEmptyBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmpty;

  private LayoutEmptyBoxBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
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
  public static LayoutEmptyBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the layout contents to a {@link ViewGroup}.
   */
  @NonNull
  @SuppressLint("UseRequireInsteadOfGet")
  public static LayoutEmptyBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment is done once, by addView below.
    View root = inflater.inflate(R.layout.layout_empty_box, parent, false);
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
  public static LayoutEmptyBoxBinding bind(@NonNull View rootView) {
    int id = R.id.tv_empty;
    // A null result means no descendant has R.id.tv_empty. Binding then fails with an exception
    // naming that id.
    TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
    if (tvEmpty == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast follows the lookup, so a root that is not a LinearLayout fails here with
    // ClassCastException only when tv_empty exists.
    return new LayoutEmptyBoxBinding((LinearLayout) rootView, tvEmpty);
  }
}
