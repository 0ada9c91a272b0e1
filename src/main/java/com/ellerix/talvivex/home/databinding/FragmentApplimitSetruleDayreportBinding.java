/*
 * Binds the fragment_applimit_setrule_dayreport layout to typed, final fields in the same way as
 * FragmentApplimitSetruleBinding. It carries ivAppIcon and tvAppName in place of that binding's
 * app list, step, tips and dash views. The inflate methods feed bind, which finds all thirteen
 * child views in declaration order and throws on the first one missing, so a returned binding
 * always has every field set.
 */
package com.ellerix.talvivex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.base.view.BackToolBar;
import com.ellerix.talvivex.base.view.MaxHeightRecyclerView;
import com.ellerix.talvivex.home.R;

public final class FragmentApplimitSetruleDayreportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as Button, while the field of the same name in FragmentApplimitSetruleBinding is a
   * TextView. Code shared by both screens can therefore treat btnSave only through TextView, which
   * Button extends.
   */
  @NonNull
  public final Button btnSave;

  @NonNull
  public final CardView cdTitleTime;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final RadioButton rbBlock;

  @NonNull
  public final RadioButton rbScheduledAccess;

  @NonNull
  public final RadioButton rbScheduledBlock;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final MaxHeightRecyclerView rvRules;

  @NonNull
  public final ScrollView slContent;

  @NonNull
  public final BackToolBar toolbarTitle;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvTitleTime;

  @NonNull
  public final TextView tvTitleType;

  /**
   * Stores the references without checking them, since bind calls it only after every lookup has
   * returned a view.
   */
  private FragmentApplimitSetruleDayreportBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull CardView cdTitleTime, @NonNull ImageView ivAppIcon,
      @NonNull RadioButton rbBlock, @NonNull RadioButton rbScheduledAccess,
      @NonNull RadioButton rbScheduledBlock, @NonNull RadioGroup rgType,
      @NonNull MaxHeightRecyclerView rvRules, @NonNull ScrollView slContent,
      @NonNull BackToolBar toolbarTitle, @NonNull TextView tvAppName, @NonNull TextView tvTitleTime,
      @NonNull TextView tvTitleType) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cdTitleTime = cdTitleTime;
    this.ivAppIcon = ivAppIcon;
    this.rbBlock = rbBlock;
    this.rbScheduledAccess = rbScheduledAccess;
    this.rbScheduledBlock = rbScheduledBlock;
    this.rgType = rgType;
    this.rvRules = rvRules;
    this.slContent = slContent;
    this.toolbarTitle = toolbarTitle;
    this.tvAppName = tvAppName;
    this.tvTitleTime = tvTitleTime;
    this.tvTitleType = tvTitleType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplimitSetruleDayreportBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps no container layout parameters and is not attached, so the
    // caller must add getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplimitSetruleDayreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root, which bind needs,
    // rather than the parent. Attaching is done afterwards by hand, and that step needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_applimit_setrule_dayreport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below rootView, and its result is cast to the declared field type, so a
   * view of the wrong type under an expected id throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public static FragmentApplimitSetruleDayreportBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Setting id before each search keeps the failing id available after the break. For example,
    // if tv_app_name is absent, the first ten lookups succeed, id equals R.id.tv_app_name, and
    // control jumps to the throw below.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cd_title_time;
      CardView cdTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (cdTitleTime == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.rb_block;
      RadioButton rbBlock = ViewBindings.findChildViewById(rootView, id);
      if (rbBlock == null) {
        break missingId;
      }

      id = R.id.rb_scheduled_access;
      RadioButton rbScheduledAccess = ViewBindings.findChildViewById(rootView, id);
      if (rbScheduledAccess == null) {
        break missingId;
      }

      id = R.id.rb_scheduled_block;
      RadioButton rbScheduledBlock = ViewBindings.findChildViewById(rootView, id);
      if (rbScheduledBlock == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rv_rules;
      MaxHeightRecyclerView rvRules = ViewBindings.findChildViewById(rootView, id);
      if (rvRules == null) {
        break missingId;
      }

      id = R.id.sl_content;
      ScrollView slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      BackToolBar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_title_time;
      TextView tvTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTime == null) {
        break missingId;
      }

      id = R.id.tv_title_type;
      TextView tvTitleType = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleType == null) {
        break missingId;
      }

      // Runs only after all thirteen views were found, and the root cast to ConstraintLayout
      // happens only at this point.
      return new FragmentApplimitSetruleDayreportBinding((ConstraintLayout) rootView, btnSave,
          cdTitleTime, ivAppIcon, rbBlock, rbScheduledAccess, rbScheduledBlock, rgType, rvRules,
          slContent, toolbarTitle, tvAppName, tvTitleTime, tvTitleType);
    }
    // getResourceName gives the id's full name in the form package:id/entry, so the message shows
    // which entry the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
