/*
 * Binds the activity_phone_batch layout: a save button, a check box, a content container, a
 * control row, a RecyclerView, and two included layouts wrapped as ContentTitleBackBinding and
 * LayEmptyBinding. Inflation always passes through bind, which walks the seven required ids in a
 * fixed order and builds the binding only when all are found. The first absent id ends the search
 * and is reported by name in a NullPointerException, so ids after it are never checked.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.base.databinding.ContentTitleBackBinding;
import com.ellerix.talvivex.main.R;

public final class ActivityPhoneBatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final AppCompatCheckBox cbAll;

  @NonNull
  public final ContentTitleBackBinding include;

  @NonNull
  public final LayEmptyBinding layEmpty;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final RecyclerView rvList;

  private ActivityPhoneBatchBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull AppCompatCheckBox cbAll, @NonNull ContentTitleBackBinding include,
      @NonNull LayEmptyBinding layEmpty, @NonNull ConstraintLayout llContent,
      @NonNull LinearLayout llControl, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cbAll = cbAll;
    this.include = include;
    this.layEmpty = layEmpty;
    this.llContent = llContent;
    this.llControl = llControl;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneBatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout parameters; attaching is done by hand so the
    // returned view is this layout's root.
    View root = inflater.inflate(R.layout.activity_phone_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBatchBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, which lets the shared error path below name the exact
    // view that was missing.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cb_all;
      AppCompatCheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.include;
      // Included layouts are found as plain Views and then handed to the nested binding's bind, so
      // the field holds the wrapper rather than the view.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ContentTitleBackBinding binding_include = ContentTitleBackBinding.bind(include);

      id = R.id.lay_empty;
      View layEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layEmpty == null) {
        break missingId;
      }
      // As with include above, lay_empty is wrapped before ll_content, ll_control and rv_list are
      // looked up.
      LayEmptyBinding binding_layEmpty = LayEmptyBinding.bind(layEmpty);

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // All seven lookups succeeded at this point; the cast needs a ConstraintLayout root or it
      // throws ClassCastException.
      return new ActivityPhoneBatchBinding((ConstraintLayout) rootView, btnSave, cbAll,
          binding_include, binding_layEmpty, llContent, llControl, rvList);
    }
    // Example: if cb_all is missing, id still equals R.id.cb_all, so the message names cb_all and
    // nothing after it is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
