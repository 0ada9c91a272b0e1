package com.ellerix.talvivex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ellerix.talvivex.base.databinding.ContentTitleBackBinding;
import com.ellerix.talvivex.me.R;

/**
 * Binding for activity_update_nick_name.xml.
 */
public final class ActivityUpdateNickNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentTitleBackBinding llTopLayout;

  @NonNull
  public final EditText etParentName;

  private ActivityUpdateNickNameBinding(@NonNull LinearLayout rootView, @NonNull ContentTitleBackBinding llTopLayout, @NonNull EditText etParentName) {
    this.rootView = rootView;
    this.llTopLayout = llTopLayout;
    this.etParentName = etParentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateNickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_nick_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateNickNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_top_layout;
      View llTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopLayout == null) {
        break missingId;
      }
      ContentTitleBackBinding binding_llTopLayout = ContentTitleBackBinding.bind(llTopLayout);

      id = R.id.et_parent_name;
      EditText etParentName = ViewBindings.findChildViewById(rootView, id);
      if (etParentName == null) {
        break missingId;
      }

      return new ActivityUpdateNickNameBinding((LinearLayout) rootView, binding_llTopLayout, etParentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
