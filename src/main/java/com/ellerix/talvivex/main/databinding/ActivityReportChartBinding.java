/*
 * Binds the activity_report_chart layout, whose LinearLayout root holds an included header, an
 * inner LinearLayout, a TabLayout and a NoSwipeViewPager, to typed fields. inflate hands the new
 * tree to bind, which checks the four ids in order and throws a NullPointerException naming the
 * first one it cannot find. The header is wrapped in a ContentTitleBackBinding before the
 * remaining lookups run.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ellerix.talvivex.base.databinding.ContentTitleBackBinding;
import com.ellerix.talvivex.main.R;
import com.ellerix.talvivex.main.view.NoSwipeViewPager;

public final class ActivityReportChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentTitleBackBinding includeHead;

  @NonNull
  public final LinearLayout llReportChart;

  @NonNull
  public final TabLayout tlReportChartFragment;

  @NonNull
  public final NoSwipeViewPager vpReportChartFragment;

  private ActivityReportChartBinding(@NonNull LinearLayout rootView,
      @NonNull ContentTitleBackBinding includeHead, @NonNull LinearLayout llReportChart,
      @NonNull TabLayout tlReportChartFragment, @NonNull NoSwipeViewPager vpReportChartFragment) {
    this.rootView = rootView;
    this.includeHead = includeHead;
    this.llReportChart = llReportChart;
    this.tlReportChartFragment = tlReportChartFragment;
    this.vpReportChartFragment = vpReportChartFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the result is the root itself; with attachToParent true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_report_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportChartBinding bind(@NonNull View rootView) {
    int id;
    // The break targets this label, so every failed lookup skips the constructor and falls through
    // to one shared exception.
    missingId: {
      id = R.id.include_head;
      View includeHead = ViewBindings.findChildViewById(rootView, id);
      if (includeHead == null) {
        break missingId;
      }
      ContentTitleBackBinding binding_includeHead = ContentTitleBackBinding.bind(includeHead);

      id = R.id.ll_report_chart;
      LinearLayout llReportChart = ViewBindings.findChildViewById(rootView, id);
      if (llReportChart == null) {
        break missingId;
      }

      id = R.id.tl_report_chart_fragment;
      TabLayout tlReportChartFragment = ViewBindings.findChildViewById(rootView, id);
      if (tlReportChartFragment == null) {
        break missingId;
      }

      id = R.id.vp_report_chart_fragment;
      // findChildViewById is generic, so the type comes from this declaration; if the view with
      // this id is of another class, the assignment throws ClassCastException.
      NoSwipeViewPager vpReportChartFragment = ViewBindings.findChildViewById(rootView, id);
      if (vpReportChartFragment == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, otherwise ClassCastException is thrown.
      return new ActivityReportChartBinding((LinearLayout) rootView, binding_includeHead,
          llReportChart, tlReportChartFragment, vpReportChartFragment);
    }
    // getResourceName gives the full name, such as package:id/tl_report_chart_fragment, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
