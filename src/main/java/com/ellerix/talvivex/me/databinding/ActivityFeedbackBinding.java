package com.ellerix.talvivex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ellerix.talvivex.base.databinding.ContentTitleBackBinding;
import com.ellerix.talvivex.me.R;
import com.ellerix.talvivex.me.view.WaterfallLayout;

/**
 * Binding for activity_feedback.xml.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentTitleBackBinding llTitle;

  @NonNull
  public final TextView tvFeedcbackTitleStr;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final TextView tvFeedcbackTipsStr;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final CheckBox cbShareLog;

  @NonNull
  public final WaterfallLayout waterfallDevices;

  @NonNull
  public final Button btnSubmit;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ContentTitleBackBinding llTitle, @NonNull TextView tvFeedcbackTitleStr, @NonNull EditText etMessage, @NonNull TextView tvFeedcbackTipsStr, @NonNull EditText etEmail, @NonNull CheckBox cbShareLog, @NonNull WaterfallLayout waterfallDevices, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.tvFeedcbackTitleStr = tvFeedcbackTitleStr;
    this.etMessage = etMessage;
    this.tvFeedcbackTipsStr = tvFeedcbackTipsStr;
    this.etEmail = etEmail;
    this.cbShareLog = cbShareLog;
    this.waterfallDevices = waterfallDevices;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_title;
      View llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }
      ContentTitleBackBinding binding_llTitle = ContentTitleBackBinding.bind(llTitle);

      id = R.id.tv_feedcback_title_str;
      TextView tvFeedcbackTitleStr = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedcbackTitleStr == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.tv_feedcback_tips_str;
      TextView tvFeedcbackTipsStr = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedcbackTipsStr == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.cb_share_log;
      CheckBox cbShareLog = ViewBindings.findChildViewById(rootView, id);
      if (cbShareLog == null) {
        break missingId;
      }

      id = R.id.waterfall_devices;
      WaterfallLayout waterfallDevices = ViewBindings.findChildViewById(rootView, id);
      if (waterfallDevices == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((ConstraintLayout) rootView, binding_llTitle, tvFeedcbackTitleStr, etMessage, tvFeedcbackTipsStr, etEmail, cbShareLog, waterfallDevices, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
