package com.ellerix.talvivex.me.databinding;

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
import com.ellerix.talvivex.base.databinding.ContentTitleBackBinding;
import com.ellerix.talvivex.me.R;

/**
 * Binding for activity_account.xml.
 */
public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentTitleBackBinding llTopLayout;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvProfileTitle;

  @NonNull
  public final TextView tvAccountId;

  @NonNull
  public final TextView tvParentNameTitle;

  @NonNull
  public final TextView tvParentName;

  @NonNull
  public final TextView tvNotificationEmailTitle;

  @NonNull
  public final TextView tvNotificationEmail;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvExprationDate;

  @NonNull
  public final TextView tvAutoRenewal;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final Group gpTime;

  @NonNull
  public final Group gpAutoRenewal;

  private ActivityAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ContentTitleBackBinding llTopLayout, @NonNull ImageView ivProfile, @NonNull TextView tvProfileTitle, @NonNull TextView tvAccountId, @NonNull TextView tvParentNameTitle, @NonNull TextView tvParentName, @NonNull TextView tvNotificationEmailTitle, @NonNull TextView tvNotificationEmail, @NonNull TextView tvPlan, @NonNull TextView tvExprationDate, @NonNull TextView tvAutoRenewal, @NonNull TextView tvLogout, @NonNull Group gpTime, @NonNull Group gpAutoRenewal) {
    this.rootView = rootView;
    this.llTopLayout = llTopLayout;
    this.ivProfile = ivProfile;
    this.tvProfileTitle = tvProfileTitle;
    this.tvAccountId = tvAccountId;
    this.tvParentNameTitle = tvParentNameTitle;
    this.tvParentName = tvParentName;
    this.tvNotificationEmailTitle = tvNotificationEmailTitle;
    this.tvNotificationEmail = tvNotificationEmail;
    this.tvPlan = tvPlan;
    this.tvExprationDate = tvExprationDate;
    this.tvAutoRenewal = tvAutoRenewal;
    this.tvLogout = tvLogout;
    this.gpTime = gpTime;
    this.gpAutoRenewal = gpAutoRenewal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_top_layout;
      View llTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopLayout == null) {
        break missingId;
      }
      ContentTitleBackBinding binding_llTopLayout = ContentTitleBackBinding.bind(llTopLayout);

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tv_profile_title;
      TextView tvProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTitle == null) {
        break missingId;
      }

      id = R.id.tv_account_id;
      TextView tvAccountId = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountId == null) {
        break missingId;
      }

      id = R.id.tv_parent_name_title;
      TextView tvParentNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParentNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_parent_name;
      TextView tvParentName = ViewBindings.findChildViewById(rootView, id);
      if (tvParentName == null) {
        break missingId;
      }

      id = R.id.tv_notification_email_title;
      TextView tvNotificationEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_notification_email;
      TextView tvNotificationEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationEmail == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tv_expration_date;
      TextView tvExprationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExprationDate == null) {
        break missingId;
      }

      id = R.id.tv_auto_renewal;
      TextView tvAutoRenewal = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRenewal == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.gp_time;
      Group gpTime = ViewBindings.findChildViewById(rootView, id);
      if (gpTime == null) {
        break missingId;
      }

      id = R.id.gp_auto_renewal;
      Group gpAutoRenewal = ViewBindings.findChildViewById(rootView, id);
      if (gpAutoRenewal == null) {
        break missingId;
      }

      return new ActivityAccountBinding((ConstraintLayout) rootView, binding_llTopLayout, ivProfile, tvProfileTitle, tvAccountId, tvParentNameTitle, tvParentName, tvNotificationEmailTitle, tvNotificationEmail, tvPlan, tvExprationDate, tvAutoRenewal, tvLogout, gpTime, gpAutoRenewal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
