/*
 * Wraps the view tree of the fragment_me layout, whose root is a ScrollView, and gives typed
 * access to 25 of its child views. Both inflate overloads build the tree and pass it to bind. bind
 * looks up each required id in a fixed order and calls the private constructor only when every
 * lookup succeeded. A missing view ends binding with a NullPointerException that names its id. An
 * instance holds nothing but these references, so they stay tied to the one inflated tree they
 * were found in.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.data.views.InterBlackTextView;
import com.ellerix.talvivex.main.R;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot; bind casts the view it is given to
   * ScrollView, so a layout with another root class fails there.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnPlanUpdate;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMeMessageDot;

  @NonNull
  public final ImageView ivSanMe;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llFun1;

  @NonNull
  public final LinearLayout llFun2;

  @NonNull
  public final LinearLayout llFun3;

  @NonNull
  public final Button logout;

  @NonNull
  public final TextView tvMeAbout;

  @NonNull
  public final TextView tvMeAssociatedDevices;

  @NonNull
  public final TextView tvMeBindDevice;

  @NonNull
  public final TextView tvMeCheckAccessibility;

  @NonNull
  public final TextView tvMeDynamicCode;

  @NonNull
  public final TextView tvMeFeedback;

  @NonNull
  public final TextView tvMeHelpCenter;

  @NonNull
  public final TextView tvMeMessage;

  @NonNull
  public final TextView tvMeSysUnits;

  /**
   * Typed as the project's InterBlackTextView, so the element with id tv_name must be that class
   * or a subclass, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final InterBlackTextView tvName;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvPlanUpgrade;

  @NonNull
  public final TextView tvUnitType;

  /**
   * Held as plain View, so any widget class under this id satisfies bind; callers get no
   * type-specific methods without their own cast.
   */
  @NonNull
  public final View vLineAssociatedDevices;

  @NonNull
  public final View vLineMeCheckAccessibility;

  @NonNull
  public final View viewBg;

  /**
   * Private, so an instance exists only after bind has found every view non-null; arguments are
   * stored as given, with no checks of their own.
   */
  private FragmentMeBinding(@NonNull ScrollView rootView, @NonNull Button btnPlanUpdate,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivMeMessageDot, @NonNull ImageView ivSanMe,
      @NonNull ImageView ivVip, @NonNull LinearLayout llFun1, @NonNull LinearLayout llFun2,
      @NonNull LinearLayout llFun3, @NonNull Button logout, @NonNull TextView tvMeAbout,
      @NonNull TextView tvMeAssociatedDevices, @NonNull TextView tvMeBindDevice,
      @NonNull TextView tvMeCheckAccessibility, @NonNull TextView tvMeDynamicCode,
      @NonNull TextView tvMeFeedback, @NonNull TextView tvMeHelpCenter,
      @NonNull TextView tvMeMessage, @NonNull TextView tvMeSysUnits,
      @NonNull InterBlackTextView tvName, @NonNull TextView tvPlan, @NonNull TextView tvPlanUpgrade,
      @NonNull TextView tvUnitType, @NonNull View vLineAssociatedDevices,
      @NonNull View vLineMeCheckAccessibility, @NonNull View viewBg) {
    this.rootView = rootView;
    this.btnPlanUpdate = btnPlanUpdate;
    this.ivAvatar = ivAvatar;
    this.ivMeMessageDot = ivMeMessageDot;
    this.ivSanMe = ivSanMe;
    this.ivVip = ivVip;
    this.llFun1 = llFun1;
    this.llFun2 = llFun2;
    this.llFun3 = llFun3;
    this.logout = logout;
    this.tvMeAbout = tvMeAbout;
    this.tvMeAssociatedDevices = tvMeAssociatedDevices;
    this.tvMeBindDevice = tvMeBindDevice;
    this.tvMeCheckAccessibility = tvMeCheckAccessibility;
    this.tvMeDynamicCode = tvMeDynamicCode;
    this.tvMeFeedback = tvMeFeedback;
    this.tvMeHelpCenter = tvMeHelpCenter;
    this.tvMeMessage = tvMeMessage;
    this.tvMeSysUnits = tvMeSysUnits;
    this.tvName = tvName;
    this.tvPlan = tvPlan;
    this.tvPlanUpgrade = tvPlanUpgrade;
    this.tvUnitType = tvUnitType;
    this.vLineAssociatedDevices = vLineAssociatedDevices;
    this.vLineMeCheckAccessibility = vLineMeCheckAccessibility;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView bind received, so changes made through it act on the bound tree
    // itself.
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root layout attributes are not applied and the root
    // stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes resolve against it, while attachToRoot
    // stays false so the call returns the layout root rather than parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly: inflate(inflater, null, true) ends in NullPointerException before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every failed lookup jumps to the shared error path below with id still holding the failing
    // id; the block cannot be left by falling off its end, because its last statement returns.
    missingId: {
      // Lookups stop at the first null, so if both btn_plan_update and logout were missing, only
      // btn_plan_update would be named in the exception.
      id = R.id.btn_plan_update;
      // findChildViewById searches the subtree under rootView and is generic, so its result is
      // cast to Button on assignment; a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      Button btnPlanUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnPlanUpdate == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_me_message_dot;
      ImageView ivMeMessageDot = ViewBindings.findChildViewById(rootView, id);
      if (ivMeMessageDot == null) {
        break missingId;
      }

      id = R.id.iv_san_me;
      ImageView ivSanMe = ViewBindings.findChildViewById(rootView, id);
      if (ivSanMe == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_fun_1;
      LinearLayout llFun1 = ViewBindings.findChildViewById(rootView, id);
      if (llFun1 == null) {
        break missingId;
      }

      id = R.id.ll_fun_2;
      LinearLayout llFun2 = ViewBindings.findChildViewById(rootView, id);
      if (llFun2 == null) {
        break missingId;
      }

      id = R.id.ll_fun_3;
      LinearLayout llFun3 = ViewBindings.findChildViewById(rootView, id);
      if (llFun3 == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.tv_me_about;
      TextView tvMeAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvMeAbout == null) {
        break missingId;
      }

      id = R.id.tv_me_associated_devices;
      TextView tvMeAssociatedDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvMeAssociatedDevices == null) {
        break missingId;
      }

      id = R.id.tv_me_bind_device;
      TextView tvMeBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvMeBindDevice == null) {
        break missingId;
      }

      id = R.id.tv_me_check_accessibility;
      TextView tvMeCheckAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (tvMeCheckAccessibility == null) {
        break missingId;
      }

      id = R.id.tv_me_dynamic_code;
      TextView tvMeDynamicCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDynamicCode == null) {
        break missingId;
      }

      id = R.id.tv_me_feedback;
      TextView tvMeFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvMeFeedback == null) {
        break missingId;
      }

      id = R.id.tv_me_help_center;
      TextView tvMeHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvMeHelpCenter == null) {
        break missingId;
      }

      id = R.id.tv_me_message;
      TextView tvMeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMeMessage == null) {
        break missingId;
      }

      id = R.id.tv_me_sys_units;
      TextView tvMeSysUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSysUnits == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // The generic result is cast to InterBlackTextView here, the one project-specific view class
      // this binding requires.
      InterBlackTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tv_plan_upgrade;
      TextView tvPlanUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_unit_type;
      TextView tvUnitType = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitType == null) {
        break missingId;
      }

      id = R.id.v_line_associated_devices;
      View vLineAssociatedDevices = ViewBindings.findChildViewById(rootView, id);
      if (vLineAssociatedDevices == null) {
        break missingId;
      }

      id = R.id.v_line_me_check_accessibility;
      View vLineMeCheckAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (vLineMeCheckAccessibility == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root is cast only after all 25 lookups have succeeded, so a root that is not a
      // ScrollView gives ClassCastException rather than the missing-view message.
      return new FragmentMeBinding((ScrollView) rootView, btnPlanUpdate, ivAvatar, ivMeMessageDot,
          ivSanMe, ivVip, llFun1, llFun2, llFun3, logout, tvMeAbout, tvMeAssociatedDevices,
          tvMeBindDevice, tvMeCheckAccessibility, tvMeDynamicCode, tvMeFeedback, tvMeHelpCenter,
          tvMeMessage, tvMeSysUnits, tvName, tvPlan, tvPlanUpgrade, tvUnitType,
          vLineAssociatedDevices, vLineMeCheckAccessibility, viewBg);
    }
    // Reached only through a break, with id set to the failed lookup; getResourceName yields the
    // package:type/entry form shown in the message, and throws Resources.NotFoundException itself
    // if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, so callers that want to recover must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
