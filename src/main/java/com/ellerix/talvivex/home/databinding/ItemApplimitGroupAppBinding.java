/*
 * Binds the item_applimit_group_app layout, a ConstraintLayout root with ten required child views,
 * two of them the app's own AppIconGroupView and WeekView types. The inflate methods feed bind,
 * which looks each view up in declaration order. bind either returns a binding with every field
 * set or throws on the first id it cannot find.
 */
package com.ellerix.talvivex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.home.R;
import com.ellerix.talvivex.home.view.AppIconGroupView;
import com.ellerix.talvivex.home.view.WeekView;

public final class ItemApplimitGroupAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts the view found under agv_app_icon to this type, so that view must be an
   * AppIconGroupView or a subclass, otherwise ClassCastException is thrown.
   */
  @NonNull
  public final AppIconGroupView agvAppIcon;

  @NonNull
  public final CheckBox cbDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivNotVip;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvRuleCount;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvType;

  /**
   * The same cast rule applies to wv_week, which must hold a WeekView.
   */
  @NonNull
  public final WeekView wvWeek;

  /**
   * Only stores the references. Null checks happen in bind before this is called, which is why the
   * fields can carry NonNull.
   */
  private ItemApplimitGroupAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppIconGroupView agvAppIcon, @NonNull CheckBox cbDelete, @NonNull ImageView ivEdit,
      @NonNull ImageView ivNotVip, @NonNull TextView tvEndTime, @NonNull TextView tvRuleCount,
      @NonNull TextView tvStartTime, @NonNull TextView tvTo, @NonNull TextView tvType,
      @NonNull WeekView wvWeek) {
    this.rootView = rootView;
    this.agvAppIcon = agvAppIcon;
    this.cbDelete = cbDelete;
    this.ivEdit = ivEdit;
    this.ivNotVip = ivNotVip;
    this.tvEndTime = tvEndTime;
    this.tvRuleCount = tvRuleCount;
    this.tvStartTime = tvStartTime;
    this.tvTo = tvTo;
    this.tvType = tvType;
    this.wvWeek = wvWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplimitGroupAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so that inflate returns the item root instead of the parent, then
   * attaches by hand. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static ItemApplimitGroupAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_applimit_group_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each of the ten ids in the order they are declared, and returns as
   * soon as all are found.
   */
  @NonNull
  public static ItemApplimitGroupAppBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is updated before every search so that, after a break, it names the view that failed. For
    // example, if iv_edit is absent, agv_app_icon and cb_delete are found first, id equals
    // R.id.iv_edit at the break, and the message names iv_edit.
    missingId: {
      id = R.id.agv_app_icon;
      AppIconGroupView agvAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (agvAppIcon == null) {
        break missingId;
      }

      id = R.id.cb_delete;
      CheckBox cbDelete = ViewBindings.findChildViewById(rootView, id);
      if (cbDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_not_vip;
      ImageView ivNotVip = ViewBindings.findChildViewById(rootView, id);
      if (ivNotVip == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_rule_count;
      TextView tvRuleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleCount == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.wv_week;
      WeekView wvWeek = ViewBindings.findChildViewById(rootView, id);
      if (wvWeek == null) {
        break missingId;
      }

      // Only at this point is rootView cast to ConstraintLayout, after every lookup has succeeded.
      return new ItemApplimitGroupAppBinding((ConstraintLayout) rootView, agvAppIcon, cbDelete,
          ivEdit, ivNotVip, tvEndTime, tvRuleCount, tvStartTime, tvTo, tvType, wvWeek);
    }
    // Resolves the failing id to its full resource name, in the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
