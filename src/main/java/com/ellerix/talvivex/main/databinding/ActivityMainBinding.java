/*
 * Binds the six required children of the activity_main layout (a bottom navigation view, a
 * constraint layout, three image views and a fragment container) to public fields next to the
 * ConstraintLayout root. Either inflate overload creates the view tree and passes it to bind, and
 * bind can also wrap a tree inflated elsewhere. bind checks each child in declaration order and
 * aborts at the first one not found, so a binding is only built when all six are present.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ellerix.talvivex.main.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bnvDashboard;

  @NonNull
  public final ConstraintLayout clChildVersion;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDashboardActive;

  @NonNull
  public final ImageView ivDashboardClose;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bnvDashboard, @NonNull ConstraintLayout clChildVersion,
      @NonNull ImageView ivClose, @NonNull ImageView ivDashboardActive,
      @NonNull ImageView ivDashboardClose, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.bnvDashboard = bnvDashboard;
    this.clChildVersion = clChildVersion;
    this.ivClose = ivClose;
    this.ivDashboardActive = ivDashboardActive;
    this.ivDashboardClose = ivDashboardClose;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no layout parameters and the view
    // is left unattached, so the caller must add it to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root by hand keeps the returned view the
    // layout root rather than the parent, so bind always receives the root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share one error path, and id is updated before
    // each search, so the exception names the first missing child; if both iv_close and
    // nav_host_fragment are absent, only iv_close is reported.
    missingId: {
      id = R.id.bnv_dashboard;
      BottomNavigationView bnvDashboard = ViewBindings.findChildViewById(rootView, id);
      if (bnvDashboard == null) {
        break missingId;
      }

      id = R.id.cl_child_version;
      ConstraintLayout clChildVersion = ViewBindings.findChildViewById(rootView, id);
      if (clChildVersion == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_dashboard_active;
      ImageView ivDashboardActive = ViewBindings.findChildViewById(rootView, id);
      if (ivDashboardActive == null) {
        break missingId;
      }

      id = R.id.iv_dashboard_close;
      ImageView ivDashboardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDashboardClose == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bnvDashboard, clChildVersion,
          ivClose, ivDashboardActive, ivDashboardClose, navHostFragment);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
