/*
 * Gives typed access to the views of the dialog_units layout: images cb1 and cb2, containers clEn
 * and clNormal, numbered titles and descriptions, and a dialog title. Control runs from inflate,
 * which builds the tree, to bind, which checks nine child ids in a fixed order, to the private
 * constructor, which stores them in final fields. Nothing here reads or changes the views'
 * content; that is left to whoever holds the binding.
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

import com.ellerix.talvivex.data.views.InterBlackTextView;
import com.ellerix.talvivex.main.R;

public final class DialogUnitsBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and returned through getRoot with the narrower ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cb1;

  @NonNull
  public final ImageView cb2;

  @NonNull
  public final ConstraintLayout clEn;

  @NonNull
  public final ConstraintLayout clNormal;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final InterBlackTextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private DialogUnitsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cb1,
      @NonNull ImageView cb2, @NonNull ConstraintLayout clEn, @NonNull ConstraintLayout clNormal,
      @NonNull TextView tvDesc1, @NonNull TextView tvDesc2, @NonNull InterBlackTextView tvTitle,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.cb1 = cb1;
    this.cb2 = cb2;
    this.clEn = clEn;
    this.clNormal = clNormal;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays unattached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_units, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException, so that
      // combination needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnitsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.cb_1;
      // The assignment casts the result to ImageView, so a view of another class under cb_1 throws
      // ClassCastException instead of taking the missing-view path.
      ImageView cb1 = ViewBindings.findChildViewById(rootView, id);
      if (cb1 == null) {
        break missingId;
      }

      id = R.id.cb_2;
      ImageView cb2 = ViewBindings.findChildViewById(rootView, id);
      if (cb2 == null) {
        break missingId;
      }

      id = R.id.cl_en;
      ConstraintLayout clEn = ViewBindings.findChildViewById(rootView, id);
      if (clEn == null) {
        break missingId;
      }

      id = R.id.cl_normal;
      ConstraintLayout clNormal = ViewBindings.findChildViewById(rootView, id);
      if (clNormal == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      InterBlackTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root itself must be a ConstraintLayout or
      // this cast throws.
      return new DialogUnitsBinding((ConstraintLayout) rootView, cb1, cb2, clEn, clNormal, tvDesc1,
          tvDesc2, tvTitle, tvTitle1, tvTitle2);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so a
    // missing cl_normal yields a message ending in id/cl_normal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
