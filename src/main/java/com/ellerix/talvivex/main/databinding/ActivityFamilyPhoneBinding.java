/*
 * Gives typed access to the views of the activity_family_phone layout, whose root is a
 * LinearLayout. The views are a delete button, two check boxes, several layout containers, a list,
 * an included title header and a set of text views. inflate builds the tree from the resource and
 * passes the root to bind. bind looks up the sixteen children one by one and wraps the header's
 * root in ContentTitleBackBinding. The holder is built only when every lookup succeeds.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.base.databinding.ContentTitleBackBinding;
import com.ellerix.talvivex.main.R;

public final class ActivityFamilyPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final AppCompatCheckBox cbAll;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout clControl;

  @NonNull
  public final ContentTitleBackBinding layTitle;

  @NonNull
  public final ConstraintLayout llControl;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatCheckBox switchState;

  @NonNull
  public final TextView tvAddFromContact;

  @NonNull
  public final TextView tvAddNumber;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWhileListTitle;

  private ActivityFamilyPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull AppCompatCheckBox cbAll, @NonNull ConstraintLayout cl,
      @NonNull ConstraintLayout clControl, @NonNull ContentTitleBackBinding layTitle,
      @NonNull ConstraintLayout llControl, @NonNull RelativeLayout rl, @NonNull RecyclerView rvList,
      @NonNull AppCompatCheckBox switchState, @NonNull TextView tvAddFromContact,
      @NonNull TextView tvAddNumber, @NonNull TextView tvAll, @NonNull TextView tvDesc,
      @NonNull TextView tvEmpty, @NonNull TextView tvTitle, @NonNull TextView tvWhileListTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.cbAll = cbAll;
    this.cl = cl;
    this.clControl = clControl;
    this.layTitle = layTitle;
    this.llControl = llControl;
    this.rl = rl;
    this.rvList = rvList;
    this.switchState = switchState;
    this.tvAddFromContact = tvAddFromContact;
    this.tvAddNumber = tvAddNumber;
    this.tvAll = tvAll;
    this.tvDesc = tvDesc;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
    this.tvWhileListTitle = tvWhileListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than parent. parent, when given, still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_family_phone, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and the first view missing in that order ends the block. Only
    // that id is reported, even when later views are also missing: if both btn_delete and rv_list
    // are absent, the message names btn_delete.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cb_all;
      // The found view is cast to the variable's type on assignment. If the view with this id is
      // of another type, a ClassCastException is thrown here, not the missing-view exception.
      AppCompatCheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.cl_control;
      ConstraintLayout clControl = ViewBindings.findChildViewById(rootView, id);
      if (clControl == null) {
        break missingId;
      }

      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      // The included title's root is passed to its own binding, so the header's inner views are
      // reached through layTitle.
      ContentTitleBackBinding binding_layTitle = ContentTitleBackBinding.bind(layTitle);

      id = R.id.ll_control;
      // Looked up as a ConstraintLayout, so the view with the id ll_control must be one.
      ConstraintLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.switch_state;
      // switch_state is bound as an AppCompatCheckBox, the same type as cb_all, so it exposes the
      // check-box API.
      AppCompatCheckBox switchState = ViewBindings.findChildViewById(rootView, id);
      if (switchState == null) {
        break missingId;
      }

      id = R.id.tv_add_from_contact;
      TextView tvAddFromContact = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFromContact == null) {
        break missingId;
      }

      id = R.id.tv_add_number;
      TextView tvAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNumber == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_whileList_title;
      TextView tvWhileListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhileListTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException here.
      return new ActivityFamilyPhoneBinding((LinearLayout) rootView, btnDelete, cbAll, cl,
          clControl, binding_layTitle, llControl, rl, rvList, switchState, tvAddFromContact,
          tvAddNumber, tvAll, tvDesc, tvEmpty, tvTitle, tvWhileListTitle);
    }
    // getResourceName turns the last stored id into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
