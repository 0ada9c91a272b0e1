package com.ellerix.talvivex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.home.R;

/**
 * Binds item_installed_app: an app row of the picker: icon, name, check box and the line under it.
 */
public final class ItemInstalledAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInstalledApp;

  @NonNull
  public final CheckBox cbbInstalledApp;

  @NonNull
  public final TextView tvInstalledAppName;

  @NonNull
  public final View vLine;

  private ItemInstalledAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivInstalledApp, @NonNull CheckBox cbbInstalledApp, @NonNull TextView tvInstalledAppName, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivInstalledApp = ivInstalledApp;
    this.cbbInstalledApp = cbbInstalledApp;
    this.tvInstalledAppName = tvInstalledAppName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstalledAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstalledAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_installed_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstalledAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_installed_app;
      ImageView ivInstalledApp = ViewBindings.findChildViewById(rootView, id);
      if (ivInstalledApp == null) {
        break missingId;
      }

      id = R.id.cbb_installed_app;
      CheckBox cbbInstalledApp = ViewBindings.findChildViewById(rootView, id);
      if (cbbInstalledApp == null) {
        break missingId;
      }

      id = R.id.tv_installed_app_name;
      TextView tvInstalledAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvInstalledAppName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemInstalledAppBinding((LinearLayout) rootView, ivInstalledApp, cbbInstalledApp, tvInstalledAppName, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
