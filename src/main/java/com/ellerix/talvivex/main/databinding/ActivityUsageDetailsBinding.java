/*
 * Binds the activity_usage_details layout into eighteen typed, non-null fields, so callers reach
 * its views without id lookups. inflate creates the tree and forwards it to bind, and bind can
 * also be called on a tree the caller already has. bind resolves ids one by one in a fixed order
 * and throws NullPointerException naming the first one absent, so every field of a returned
 * instance is filled. Two includes are wrapped rather than exposed as views: include_empty as
 * LayoutEmptyBoxBinding and include_head as ContentTitleBackBinding.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.base.databinding.ContentTitleBackBinding;
import com.ellerix.talvivex.main.R;

public final class ActivityUsageDetailsBinding implements ViewBinding {
  /**
   * Private root, a LinearLayout because bind casts the given view to that type; callers read it
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvItemTime;

  @NonNull
  public final EditText etAppName;

  /**
   * Holds a binding, not a View, so the include's inner views are reached through that binding's
   * own fields.
   */
  @NonNull
  public final LayoutEmptyBoxBinding includeEmpty;

  @NonNull
  public final ContentTitleBackBinding includeHead;

  @NonNull
  public final ImageView ivChooseTime;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvAllTimeH;

  @NonNull
  public final TextView tvAllTimeHValue;

  @NonNull
  public final TextView tvAllTimeM;

  @NonNull
  public final TextView tvAllTimeMValue;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvChooseTime;

  @NonNull
  public final TextView tvItemTime;

  @NonNull
  public final TextView tvManage;

  /**
   * Typed as a plain View, so the v_line lookup accepts any view class and can fail only when the
   * id is absent.
   */
  @NonNull
  public final View vLine;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityUsageDetailsBinding(@NonNull LinearLayout rootView, @NonNull CardView cvItemTime,
      @NonNull EditText etAppName, @NonNull LayoutEmptyBoxBinding includeEmpty,
      @NonNull ContentTitleBackBinding includeHead, @NonNull ImageView ivChooseTime,
      @NonNull ImageView ivIcon, @NonNull ImageView ivSearch, @NonNull LinearLayout llSetting,
      @NonNull RecyclerView rvData, @NonNull TextView tvAllTimeH,
      @NonNull TextView tvAllTimeHValue, @NonNull TextView tvAllTimeM,
      @NonNull TextView tvAllTimeMValue, @NonNull TextView tvAppName,
      @NonNull TextView tvChooseTime, @NonNull TextView tvItemTime, @NonNull TextView tvManage,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.cvItemTime = cvItemTime;
    this.etAppName = etAppName;
    this.includeEmpty = includeEmpty;
    this.includeHead = includeHead;
    this.ivChooseTime = ivChooseTime;
    this.ivIcon = ivIcon;
    this.ivSearch = ivSearch;
    this.llSetting = llSetting;
    this.rvData = rvData;
    this.tvAllTimeH = tvAllTimeH;
    this.tvAllTimeHValue = tvAllTimeHValue;
    this.tvAllTimeM = tvAllTimeM;
    this.tvAllTimeMValue = tvAllTimeMValue;
    this.tvAppName = tvAppName;
    this.tvChooseTime = tvChooseTime;
    this.tvItemTime = tvItemTime;
    this.tvManage = tvManage;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the root's layout_ attributes then have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so a given parent only supplies layout parameters and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_usage_details, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById over the views beneath rootView. A view
   * present under an id but of another class fails with ClassCastException at its typed
   * assignment, not through the missing-id path.
   */
  @NonNull
  public static ActivityUsageDetailsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.cv_item_time;
      CardView cvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (cvItemTime == null) {
        break missingId;
      }

      id = R.id.et_app_name;
      EditText etAppName = ViewBindings.findChildViewById(rootView, id);
      if (etAppName == null) {
        break missingId;
      }

      id = R.id.include_empty;
      View includeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includeEmpty == null) {
        break missingId;
      }
      // Bound right after its lookup, so a fault inside the empty-box layout surfaces from
      // LayoutEmptyBoxBinding.bind before include_head or any later id is checked.
      LayoutEmptyBoxBinding binding_includeEmpty = LayoutEmptyBoxBinding.bind(includeEmpty);

      id = R.id.include_head;
      View includeHead = ViewBindings.findChildViewById(rootView, id);
      if (includeHead == null) {
        break missingId;
      }
      // Same split for the head include: the outer include_head id is checked here, and its inner
      // ids by ContentTitleBackBinding.bind.
      ContentTitleBackBinding binding_includeHead = ContentTitleBackBinding.bind(includeHead);

      id = R.id.iv_choose_time;
      ImageView ivChooseTime = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseTime == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_all_time_H;
      TextView tvAllTimeH = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTimeH == null) {
        break missingId;
      }

      id = R.id.tv_all_time_H_value;
      TextView tvAllTimeHValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTimeHValue == null) {
        break missingId;
      }

      id = R.id.tv_all_time_M;
      TextView tvAllTimeM = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTimeM == null) {
        break missingId;
      }

      id = R.id.tv_all_time_M_value;
      TextView tvAllTimeMValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTimeMValue == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_choose_time;
      TextView tvChooseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTime == null) {
        break missingId;
      }

      id = R.id.tv_item_time;
      TextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTime == null) {
        break missingId;
      }

      id = R.id.tv_manage;
      TextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only with all eighteen fields resolved; the cast fails with ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityUsageDetailsBinding((LinearLayout) rootView, cvItemTime, etAppName,
          binding_includeEmpty, binding_includeHead, ivChooseTime, ivIcon, ivSearch, llSetting,
          rvData, tvAllTimeH, tvAllTimeHValue, tvAllTimeM, tvAllTimeMValue, tvAppName, tvChooseTime,
          tvItemTime, tvManage, vLine);
    }
    // Reached only through a break. getResourceName turns the stored id into a name such as
    // package:id/rv_data for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
