/*
 * Binds the activity_screen_capture layout, whose root is a MotionLayout. It holds nine views,
 * including a SmartRefreshLayout, a RecyclerView, a select-all CheckBox and a BackToolBar. Both
 * inflate overloads build the tree and pass it to bind. bind resolves every child by id in a fixed
 * order and gives up at the first one missing. No binding is returned unless all nine are found
 * and the root casts to MotionLayout.
 */
package com.ellerix.talvivex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.base.view.BackToolBar;
import com.ellerix.talvivex.data.views.InterBlackTextView;
import com.ellerix.talvivex.home.R;
import com.ellerix.talvivex.pay.view.ClickSpanTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityScreenCaptureBinding implements ViewBinding {
  /**
   * Typed as MotionLayout, so getRoot hands callers the MotionLayout directly without a cast.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final InterBlackTextView btn;

  @NonNull
  public final CheckBox cbSelectAll;

  /**
   * The refresh container comes from the SmartRefresh library and is looked up by the id
   * m_smart_refresh.
   */
  @NonNull
  public final SmartRefreshLayout mSmartRefresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RelativeLayout subLayout;

  @NonNull
  public final BackToolBar toolbarTitle;

  @NonNull
  public final TextView tvNoData;

  /**
   * ClickSpanTextView and InterBlackTextView are project view classes. bind only checks that views
   * with these ids exist and assigns them to these types.
   */
  @NonNull
  public final ClickSpanTextView tvVipTips;

  @NonNull
  public final LinearLayout vButtonBg;

  private ActivityScreenCaptureBinding(@NonNull MotionLayout rootView,
      @NonNull InterBlackTextView btn, @NonNull CheckBox cbSelectAll,
      @NonNull SmartRefreshLayout mSmartRefresh, @NonNull RecyclerView rvList,
      @NonNull RelativeLayout subLayout, @NonNull BackToolBar toolbarTitle,
      @NonNull TextView tvNoData, @NonNull ClickSpanTextView tvVipTips,
      @NonNull LinearLayout vButtonBg) {
    this.rootView = rootView;
    this.btn = btn;
    this.cbSelectAll = cbSelectAll;
    this.mSmartRefresh = mSmartRefresh;
    this.rvList = rvList;
    this.subLayout = subLayout;
    this.toolbarTitle = toolbarTitle;
    this.tvNoData = tvNoData;
    this.tvVipTips = tvVipTips;
    this.vButtonBg = vButtonBg;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the MotionLayout itself, and a non-null parent
    // only shapes its layout params. Attachment, when requested, is done by the addView below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_screen_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenCaptureBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first missing view.
    int id;
    // Lookup order is btn, cb_select_all, m_smart_refresh, rv_list, sub_layout, toolbar_title,
    // tv_no_data, tv_vip_tips, v_button_bg. Only the earliest missing id in this order is
    // reported. For example, if both rv_list and tv_no_data are absent, the first three lookups
    // succeed, id stops at R.id.rv_list, and tv_no_data is never checked.
    missingId: {
      id = R.id.btn;
      InterBlackTextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.m_smart_refresh;
      SmartRefreshLayout mSmartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sub_layout;
      RelativeLayout subLayout = ViewBindings.findChildViewById(rootView, id);
      if (subLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      BackToolBar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      ClickSpanTextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips == null) {
        break missingId;
      }

      // v_button_bg is the last lookup, so a failure here means the other eight views were all
      // found.
      id = R.id.v_button_bg;
      LinearLayout vButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (vButtonBg == null) {
        break missingId;
      }

      // Every field is non-null here, and the cast throws ClassCastException if the layout's root
      // is not a MotionLayout.
      return new ActivityScreenCaptureBinding((MotionLayout) rootView, btn, cbSelectAll,
          mSmartRefresh, rvList, subLayout, toolbarTitle, tvNoData, tvVipTips, vButtonBg);
    }
    // getResourceName returns the full name of the id left in id, of the form package:id/rv_list.
    // That name becomes the text of the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
