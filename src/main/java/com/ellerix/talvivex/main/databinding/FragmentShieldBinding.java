/*
 * Binds the fragment_shield layout, rooted at a NestedScrollView, to typed references for seven
 * child views, among them a text field, a text view labelled tvAdd and two RecyclerViews. inflate
 * builds the tree and hands it to bind, and bind checks each required id in order before calling
 * the private constructor. The first missing id stops binding with a NullPointerException that
 * names it.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.main.R;

public final class FragmentShieldBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText etWeb;

  @NonNull
  public final ConstraintLayout layContent;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvListCategory;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvWhite;

  private FragmentShieldBinding(@NonNull NestedScrollView rootView, @NonNull EditText etWeb,
      @NonNull ConstraintLayout layContent, @NonNull RelativeLayout rlInput,
      @NonNull RecyclerView rvList, @NonNull RecyclerView rvListCategory, @NonNull TextView tvAdd,
      @NonNull TextView tvWhite) {
    this.rootView = rootView;
    this.etWeb = etWeb;
    this.layContent = layContent;
    this.rlInput = rlInput;
    this.rvList = rvList;
    this.rvListCategory = rvListCategory;
    this.tvAdd = tvAdd;
    this.tvWhite = tvWhite;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShieldBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached, parent-less form: root layout attributes are not applied, and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens only through the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shield, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids here are the same R.id constants that FragmentShieldCustomBinding uses, but each
    // lookup only searches the rootView passed in, so the two bindings never see each other's
    // views.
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

      id = R.id.rv_list_category;
      RecyclerView rvListCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvListCategory == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_white;
      TextView tvWhite = ViewBindings.findChildViewById(rootView, id);
      if (tvWhite == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups pass, so a wrong root class gives
      // ClassCastException, not the missing-view error.
      return new FragmentShieldBinding((NestedScrollView) rootView, etWeb, layContent, rlInput,
          rvList, rvListCategory, tvAdd, tvWhite);
    }
    // id holds the lookup that broke out, for example rv_list_category if it alone were missing,
    // even though the lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
