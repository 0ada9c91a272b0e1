package com.ellerix.talvivex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.home.R;

/**
 * Binds item_installed_app_title: a category title row of the picker: its name and the box that checks the whole group.
 */
public final class ItemInstalledAppTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbbInstalledApp;

  @NonNull
  public final TextView tvInstalledAppGroupName;

  private ItemInstalledAppTitleBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbbInstalledApp, @NonNull TextView tvInstalledAppGroupName) {
    this.rootView = rootView;
    this.cbbInstalledApp = cbbInstalledApp;
    this.tvInstalledAppGroupName = tvInstalledAppGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstalledAppTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstalledAppTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_installed_app_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstalledAppTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cbb_installed_app;
      CheckBox cbbInstalledApp = ViewBindings.findChildViewById(rootView, id);
      if (cbbInstalledApp == null) {
        break missingId;
      }

      id = R.id.tv_installed_app_group_name;
      TextView tvInstalledAppGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvInstalledAppGroupName == null) {
        break missingId;
      }

      return new ItemInstalledAppTitleBinding((LinearLayout) rootView, cbbInstalledApp, tvInstalledAppGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
