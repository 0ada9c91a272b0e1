/*
 * Wraps the login layout and holds typed references to its nineteen child views and its
 * ConstraintLayout root, so callers reach each view through a final field instead of repeated id
 * lookups. Control runs from inflate to bind to the private constructor. inflate builds the view
 * tree from the layout resource, and bind looks up every required child by id. The binding is
 * built only when all children are found; if any is absent, or the root is not a ConstraintLayout,
 * bind throws instead of returning a partly filled binding. Every field is final and set once, so
 * a binding stays tied to the tree it was built from.
 */
package com.ellerix.talvivex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.base.view.MaxHeightRecyclerView;
import com.ellerix.talvivex.data.views.InterBlackTextView;
import com.ellerix.talvivex.login.R;
import com.ellerix.talvivex.login.view.MailBoxEditText;
import com.ellerix.talvivex.login.view.PwdEditText;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it with the ConstraintLayout type that
   * bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InterBlackTextView btnLogin;

  @NonNull
  public final ImageView btnLoginGoogle;

  @NonNull
  public final MailBoxEditText edLoginEmail;

  @NonNull
  public final PwdEditText edLoginPwd;

  @NonNull
  public final PwdEditText edLoginPwdConfirm;

  /**
   * A ConstraintLayout Group has no drawn content of its own; visibility set on it is applied to
   * the views it references in the layout.
   */
  @NonNull
  public final Group groupSignOut;

  /**
   * Typed as plain View, unlike the Guideline fields in the guide bindings, so only View methods
   * are available here without a cast.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView ivBgA;

  @NonNull
  public final ImageView ivLoginEmail;

  @NonNull
  public final ImageView ivLoginPwd;

  @NonNull
  public final ImageView ivLoginPwdConfirm;

  @NonNull
  public final MaxHeightRecyclerView rvForecast;

  @NonNull
  public final TextView tvChangeState;

  @NonNull
  public final TextView tvForgotPwd;

  @NonNull
  public final TextView tvLoginEmailTip;

  @NonNull
  public final TextView tvLoginPwdConfirmTip;

  @NonNull
  public final TextView tvLoginPwdTip;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvPolicyTip;

  /**
   * Private, so instances come only from bind, which has already found every argument. Parameters
   * must match the argument order in bind. Swapping two same-typed parameters, such as edLoginPwd
   * and edLoginPwdConfirm, would still compile but store each view in the other's field.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull InterBlackTextView btnLogin, @NonNull ImageView btnLoginGoogle,
      @NonNull MailBoxEditText edLoginEmail, @NonNull PwdEditText edLoginPwd,
      @NonNull PwdEditText edLoginPwdConfirm, @NonNull Group groupSignOut, @NonNull View guideline,
      @NonNull ImageView ivBgA, @NonNull ImageView ivLoginEmail, @NonNull ImageView ivLoginPwd,
      @NonNull ImageView ivLoginPwdConfirm, @NonNull MaxHeightRecyclerView rvForecast,
      @NonNull TextView tvChangeState, @NonNull TextView tvForgotPwd,
      @NonNull TextView tvLoginEmailTip, @NonNull TextView tvLoginPwdConfirmTip,
      @NonNull TextView tvLoginPwdTip, @NonNull TextView tvOr, @NonNull TextView tvPolicyTip) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnLoginGoogle = btnLoginGoogle;
    this.edLoginEmail = edLoginEmail;
    this.edLoginPwd = edLoginPwd;
    this.edLoginPwdConfirm = edLoginPwdConfirm;
    this.groupSignOut = groupSignOut;
    this.guideline = guideline;
    this.ivBgA = ivBgA;
    this.ivLoginEmail = ivLoginEmail;
    this.ivLoginPwd = ivLoginPwd;
    this.ivLoginPwdConfirm = ivLoginPwdConfirm;
    this.rvForecast = rvForecast;
    this.tvChangeState = tvChangeState;
    this.tvForgotPwd = tvForgotPwd;
    this.tvLoginEmailTip = tvLoginEmailTip;
    this.tvLoginPwdConfirmTip = tvLoginPwdConfirmTip;
    this.tvLoginPwdTip = tvLoginPwdTip;
    this.tvOr = tvOr;
    this.tvPolicyTip = tvPolicyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout root's layout_ attributes are not turned into LayoutParams, and
   * the root is not attached anywhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand afterwards, so bind receives the
   * layout's own root rather than the parent that inflate(…, true) would return. A non-null parent
   * still supplies LayoutParams for that root. attachToParent true needs a non-null parent,
   * because parent.addView is called on it.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one made by inflate here. Lookups run
   * in alphabetical id order, which decides which id is reported when several are missing: with
   * only tv_or absent, every earlier lookup succeeds and the message ends in "id/tv_or".
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_login;
      // findChildViewById is generic in its return type, so the cast to InterBlackTextView happens
      // at this assignment. A view with this id but another class throws ClassCastException here
      // instead of counting as missing.
      InterBlackTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_google;
      ImageView btnLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGoogle == null) {
        break missingId;
      }

      id = R.id.ed_login_email;
      MailBoxEditText edLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (edLoginEmail == null) {
        break missingId;
      }

      id = R.id.ed_login_pwd;
      PwdEditText edLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (edLoginPwd == null) {
        break missingId;
      }

      id = R.id.ed_login_pwd_confirm;
      PwdEditText edLoginPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (edLoginPwdConfirm == null) {
        break missingId;
      }

      id = R.id.group_sign_out;
      Group groupSignOut = ViewBindings.findChildViewById(rootView, id);
      if (groupSignOut == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Fetched as View, so a view of any class with this id passes.
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_bg_a;
      ImageView ivBgA = ViewBindings.findChildViewById(rootView, id);
      if (ivBgA == null) {
        break missingId;
      }

      id = R.id.iv_login_email;
      ImageView ivLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginEmail == null) {
        break missingId;
      }

      id = R.id.iv_login_pwd;
      ImageView ivLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginPwd == null) {
        break missingId;
      }

      id = R.id.iv_login_pwd_confirm;
      ImageView ivLoginPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginPwdConfirm == null) {
        break missingId;
      }

      id = R.id.rv_forecast;
      MaxHeightRecyclerView rvForecast = ViewBindings.findChildViewById(rootView, id);
      if (rvForecast == null) {
        break missingId;
      }

      id = R.id.tv_change_state;
      TextView tvChangeState = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeState == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pwd;
      TextView tvForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPwd == null) {
        break missingId;
      }

      id = R.id.tv_login_email_tip;
      TextView tvLoginEmailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginEmailTip == null) {
        break missingId;
      }

      id = R.id.tv_login_pwd_confirm_tip;
      TextView tvLoginPwdConfirmTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPwdConfirmTip == null) {
        break missingId;
      }

      id = R.id.tv_login_pwd_tip;
      TextView tvLoginPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPwdTip == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tv_policy_tip;
      TextView tvPolicyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyTip == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, btnLoginGoogle,
          edLoginEmail, edLoginPwd, edLoginPwdConfirm, groupSignOut, guideline, ivBgA, ivLoginEmail,
          ivLoginPwd, ivLoginPwdConfirm, rvForecast, tvChangeState, tvForgotPwd, tvLoginEmailTip,
          tvLoginPwdConfirmTip, tvLoginPwdTip, tvOr, tvPolicyTip);
    }
    // id still holds the id whose lookup failed, because each step assigns id before looking it
    // up. getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever built with a null field, matching the @NonNull on
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
