/*
 * Binds the fragment_shield_custom layout, rooted at a ConstraintLayout, to six typed child views.
 * The flow is the same as in the other bindings: inflate builds the tree, and bind checks each id
 * in order. bind either builds the instance or throws a NullPointerException for the first id it
 * cannot find.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.main.R;

public final class FragmentShieldCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etWeb;

  /**
   * Looked up by id under the root, so the root itself does not satisfy this lookup even though it
   * is also a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layContent;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvNote;

  private FragmentShieldCustomBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etWeb,
      @NonNull ConstraintLayout layContent, @NonNull RelativeLayout rlInput,
      @NonNull RecyclerView rvList, @NonNull TextView tvAdd, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.etWeb = etWeb;
    this.layContent = layContent;
    this.rlInput = rlInput;
    this.rvList = rvList;
    this.tvAdd = tvAdd;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShieldCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout attributes; the result still needs to be added
    // to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShieldCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shield_custom, parent, false);
    // Precondition: a true attachToParent with a null parent throws NullPointerException here,
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShieldCustomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Unlike FragmentShieldBinding, this binding requires tv_note and has no category list or
    // tv_white, so the same id set cannot bind both layouts.
    missingId: {
      id = R.id.et_web;
      EditText etWeb = ViewBindings.findChildViewById(rootView, id);
      if (etWeb == null) {
        break missingId;
      }

      id = R.id.lay_content;
      ConstraintLayout layContent = ViewBindings.findChildViewById(rootView, id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.rl_input;
      RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // The root cast runs only after all six views were found; a non-ConstraintLayout root then
      // fails with ClassCastException.
      return new FragmentShieldCustomBinding((ConstraintLayout) rootView, etWeb, layContent, rlInput,
          rvList, tvAdd, tvNote);
    }
    // id still names the failing lookup; getResourceName turns it into the package:type/entry text
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
