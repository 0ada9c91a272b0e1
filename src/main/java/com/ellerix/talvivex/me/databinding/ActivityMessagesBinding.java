package com.ellerix.talvivex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.ellerix.talvivex.base.databinding.ContentTitleBackBinding;
import com.ellerix.talvivex.me.R;

/**
 * Binding for activity_messages.xml.
 */
public final class ActivityMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentTitleBackBinding llTitle;

  @NonNull
  public final TextView tvNotifications;

  @NonNull
  public final TextView tvHottips;

  @NonNull
  public final View vHottipsRedDot;

  @NonNull
  public final ViewPager vpContent;

  private ActivityMessagesBinding(@NonNull ConstraintLayout rootView, @NonNull ContentTitleBackBinding llTitle, @NonNull TextView tvNotifications, @NonNull TextView tvHottips, @NonNull View vHottipsRedDot, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.tvNotifications = tvNotifications;
    this.tvHottips = tvHottips;
    this.vHottipsRedDot = vHottipsRedDot;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_title;
      View llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }
      ContentTitleBackBinding binding_llTitle = ContentTitleBackBinding.bind(llTitle);

      id = R.id.tv_notifications;
      TextView tvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifications == null) {
        break missingId;
      }

      id = R.id.tv_hottips;
      TextView tvHottips = ViewBindings.findChildViewById(rootView, id);
      if (tvHottips == null) {
        break missingId;
      }

      id = R.id.v_hottips_red_dot;
      View vHottipsRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vHottipsRedDot == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new ActivityMessagesBinding((ConstraintLayout) rootView, binding_llTitle, tvNotifications, tvHottips, vHottipsRedDot, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
