/*
 * Binds the views of the fragment_applimit_setrule layout to typed, final fields, so callers reach
 * each view without their own lookups. Callers use one of the two inflate methods or call bind on
 * a root that is already inflated, and both inflate paths end in bind. bind looks up all
 * twenty-two child views in a fixed order and builds the binding only after every lookup has
 * succeeded. If any lookup fails, bind throws before an instance exists, so a returned binding
 * always has every field set.
 */
package com.ellerix.talvivex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.base.view.BackToolBar;
import com.ellerix.talvivex.base.view.MaxHeightRecyclerView;
import com.ellerix.talvivex.home.R;

/**
 * The constructor is private, so instances come only from bind. The view fields are public and
 * final, so callers can read them but can never replace one with another view.
 */
public final class FragmentApplimitSetruleBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts its argument to ConstraintLayout only
   * after all child lookups succeed, so a root of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final CardView cdTitleTime;

  /**
   * Group is a ConstraintLayout helper rather than a drawn widget, but bind requires it just like
   * the other views.
   */
  @NonNull
  public final Group gpTitle;

  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final RadioButton rbBlock;

  @NonNull
  public final RadioButton rbScheduledAccess;

  @NonNull
  public final RadioButton rbScheduledBlock;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final RecyclerView rvApps;

  /**
   * The lookup returns whatever view carries rv_rules, and the assignment in bind casts it, so
   * that view must be a MaxHeightRecyclerView or a subclass of it. rvApps needs only a plain
   * RecyclerView.
   */
  @NonNull
  public final MaxHeightRecyclerView rvRules;

  @NonNull
  public final ScrollView slContent;

  @NonNull
  public final BackToolBar toolbarTitle;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvTitleApps;

  @NonNull
  public final TextView tvTitleTime;

  @NonNull
  public final TextView tvTitleType;

  @NonNull
  public final View vDash;

  /**
   * Only stores the references and does no null checks, because bind has already rejected any
   * missing view before calling it.
   */
  private FragmentApplimitSetruleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSave, @NonNull CardView cdTitleTime, @NonNull Group gpTitle,
      @NonNull ImageView ivStep1, @NonNull ImageView ivStep2, @NonNull ImageView ivTips,
      @NonNull RadioButton rbBlock, @NonNull RadioButton rbScheduledAccess,
      @NonNull RadioButton rbScheduledBlock, @NonNull RadioGroup rgType,
      @NonNull RecyclerView rvApps, @NonNull MaxHeightRecyclerView rvRules,
      @NonNull ScrollView slContent, @NonNull BackToolBar toolbarTitle, @NonNull TextView tvAdd,
      @NonNull TextView tvEmpty, @NonNull TextView tvStep1, @NonNull TextView tvStep2,
      @NonNull TextView tvTitleApps, @NonNull TextView tvTitleTime, @NonNull TextView tvTitleType,
      @NonNull View vDash) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cdTitleTime = cdTitleTime;
    this.gpTitle = gpTitle;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.ivTips = ivTips;
    this.rbBlock = rbBlock;
    this.rbScheduledAccess = rbScheduledAccess;
    this.rbScheduledBlock = rbScheduledBlock;
    this.rgType = rgType;
    this.rvApps = rvApps;
    this.rvRules = rvRules;
    this.slContent = slContent;
    this.toolbarTitle = toolbarTitle;
    this.tvAdd = tvAdd;
    this.tvEmpty = tvEmpty;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvTitleApps = tvTitleApps;
    this.tvTitleTime = tvTitleTime;
    this.tvTitleType = tvTitleType;
    this.vDash = vDash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplimitSetruleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is attached
    // nowhere, and the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the root by hand afterwards. This way the
   * parent only supplies layout parameters, and bind always receives the layout's own root rather
   * than the parent that inflate would return on attach. When attachToParent is true, parent must
   * not be null, because addView is called on it.
   */
  @NonNull
  public static FragmentApplimitSetruleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_applimit_setrule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each required id, in the order the fields are declared, and stops
   * at the first one it cannot find.
   */
  @NonNull
  public static FragmentApplimitSetruleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is assigned before every lookup, so after a break it still holds the id that failed. The
    // block can never end by falling through, because its last statement returns.
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cd_title_time;
      CardView cdTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (cdTitleTime == null) {
        break missingId;
      }

      id = R.id.gp_title;
      Group gpTitle = ViewBindings.findChildViewById(rootView, id);
      if (gpTitle == null) {
        break missingId;
      }

      id = R.id.iv_step1;
      ImageView ivStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep1 == null) {
        break missingId;
      }

      id = R.id.iv_step2;
      ImageView ivStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep2 == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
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

      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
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

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_step1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_title_apps;
      TextView tvTitleApps = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleApps == null) {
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

      id = R.id.v_dash;
      View vDash = ViewBindings.findChildViewById(rootView, id);
      if (vDash == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups found a view. The cast of rootView happens here,
      // after the searches.
      return new FragmentApplimitSetruleBinding((ConstraintLayout) rootView, btnSave, cdTitleTime,
          gpTitle, ivStep1, ivStep2, ivTips, rbBlock, rbScheduledAccess, rbScheduledBlock, rgType,
          rvApps, rvRules, slContent, toolbarTitle, tvAdd, tvEmpty, tvStep1, tvStep2, tvTitleApps,
          tvTitleTime, tvTitleType, vDash);
    }
    // Converts the numeric id into its resource name. For example, if the rv_apps lookup was the
    // one that broke out, this gives a string of the form package:id/rv_apps, and that string is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers need no try
    // block. A layout that lacks a view then fails at bind time instead of when a field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
