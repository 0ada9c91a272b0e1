package com.ellerix.talvivex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.home.R;
import com.ellerix.talvivex.home.view.WeekView;

/**
 * Binds item_set_rule_rule: one time rule: start, end, its length and its days.
 */
public final class ItemSetRuleRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvDur;

  @NonNull
  public final TextView tvDurH;

  @NonNull
  public final TextView tvDurM;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final WeekView wvWeek;

  private ItemSetRuleRuleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete, @NonNull TextView tvDur, @NonNull TextView tvDurH, @NonNull TextView tvDurM, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime, @NonNull WeekView wvWeek) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvDur = tvDur;
    this.tvDurH = tvDurH;
    this.tvDurM = tvDurM;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.wvWeek = wvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetRuleRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetRuleRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_set_rule_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetRuleRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_dur;
      TextView tvDur = ViewBindings.findChildViewById(rootView, id);
      if (tvDur == null) {
        break missingId;
      }

      id = R.id.tv_dur_h;
      TextView tvDurH = ViewBindings.findChildViewById(rootView, id);
      if (tvDurH == null) {
        break missingId;
      }

      id = R.id.tv_dur_m;
      TextView tvDurM = ViewBindings.findChildViewById(rootView, id);
      if (tvDurM == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.wv_week;
      WeekView wvWeek = ViewBindings.findChildViewById(rootView, id);
      if (wvWeek == null) {
        break missingId;
      }

      return new ItemSetRuleRuleBinding((LinearLayout) rootView, ivDelete, tvDur, tvDurH, tvDurM, tvEndTime, tvStartTime, wvWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
