/*
 * Binds the fragment_usage_report layout, rooted at a NestedScrollView, to ten typed child views.
 * These include an MPAndroidChart BarChart, the project's MaxHeightRecyclerView, and the card,
 * frame, layout and text views around the weekly chart and hint. Either inflate overload produces
 * the tree and passes it to bind. bind requires every id in a fixed order before constructing the
 * binding. The first id that is absent is reported in a NullPointerException, and no partially
 * filled binding is ever returned.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.ellerix.talvivex.base.view.MaxHeightRecyclerView;
import com.ellerix.talvivex.main.R;

public final class FragmentUsageReportBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as the chart library's BarChart, so the layout element with id barChart must be that
   * class or a subclass, or bind fails with ClassCastException at its lookup.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final CardView cvUsageReportChartWeekly;

  @NonNull
  public final FrameLayout flUsageReportChartWeekly;

  /**
   * Despite the ll prefix this is a ConstraintLayout, and bind requires that class for this id;
   * code treating it as a LinearLayout would not compile.
   */
  @NonNull
  public final ConstraintLayout llUsageReportChart;

  @NonNull
  public final LinearLayout llUsageReportChartWeekly;

  @NonNull
  public final LinearLayout llUsageReportWeeklyHint;

  /**
   * Typed as the project's MaxHeightRecyclerView rather than a plain RecyclerView, so that class
   * is what the layout must declare under rv_usage_report_list.
   */
  @NonNull
  public final MaxHeightRecyclerView rvUsageReportList;

  @NonNull
  public final TextView tvUsageReportChartWeeklyTotal;

  @NonNull
  public final TextView tvUsageReportChartWeeklyTotalContent;

  @NonNull
  public final TextView tvUsageReportWeeklyHint;

  /**
   * Private; only bind calls it, and only once every argument is known to be non-null.
   */
  private FragmentUsageReportBinding(@NonNull NestedScrollView rootView,
      @NonNull BarChart barChart, @NonNull CardView cvUsageReportChartWeekly,
      @NonNull FrameLayout flUsageReportChartWeekly, @NonNull ConstraintLayout llUsageReportChart,
      @NonNull LinearLayout llUsageReportChartWeekly,
      @NonNull LinearLayout llUsageReportWeeklyHint,
      @NonNull MaxHeightRecyclerView rvUsageReportList,
      @NonNull TextView tvUsageReportChartWeeklyTotal,
      @NonNull TextView tvUsageReportChartWeeklyTotalContent,
      @NonNull TextView tvUsageReportWeeklyHint) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.cvUsageReportChartWeekly = cvUsageReportChartWeekly;
    this.flUsageReportChartWeekly = flUsageReportChartWeekly;
    this.llUsageReportChart = llUsageReportChart;
    this.llUsageReportChartWeekly = llUsageReportChartWeekly;
    this.llUsageReportWeeklyHint = llUsageReportWeeklyHint;
    this.rvUsageReportList = rvUsageReportList;
    this.tvUsageReportChartWeeklyTotal = tvUsageReportChartWeeklyTotal;
    this.tvUsageReportChartWeeklyTotalContent = tvUsageReportChartWeeklyTotalContent;
    this.tvUsageReportWeeklyHint = tvUsageReportWeeklyHint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsageReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less, detached inflation: root layout attributes are ignored until the caller
    // attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsageReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout attributes but never attaches through the inflater, so
    // the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.fragment_usage_report, parent, false);
    // attachToParent true with a null parent throws NullPointerException on addView; the id checks
    // in bind never run in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsageReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves the error path with the exact id
    // that failed.
    missingId: {
      // The only id here in camelCase; it shows up as barChart in the error text if missing, and
      // it is checked first, so it hides any other missing ids.
      id = R.id.barChart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.cv_usage_report_chart_weekly;
      CardView cvUsageReportChartWeekly = ViewBindings.findChildViewById(rootView, id);
      if (cvUsageReportChartWeekly == null) {
        break missingId;
      }

      id = R.id.fl_usage_report_chart_weekly;
      FrameLayout flUsageReportChartWeekly = ViewBindings.findChildViewById(rootView, id);
      if (flUsageReportChartWeekly == null) {
        break missingId;
      }

      id = R.id.ll_usage_report_chart;
      ConstraintLayout llUsageReportChart = ViewBindings.findChildViewById(rootView, id);
      if (llUsageReportChart == null) {
        break missingId;
      }

      id = R.id.ll_usage_report_chart_weekly;
      LinearLayout llUsageReportChartWeekly = ViewBindings.findChildViewById(rootView, id);
      if (llUsageReportChartWeekly == null) {
        break missingId;
      }

      id = R.id.ll_usage_report_weekly_hint;
      LinearLayout llUsageReportWeeklyHint = ViewBindings.findChildViewById(rootView, id);
      if (llUsageReportWeeklyHint == null) {
        break missingId;
      }

      id = R.id.rv_usage_report_list;
      // The generic lookup casts to MaxHeightRecyclerView on assignment; a plain RecyclerView
      // under this id throws ClassCastException rather than reaching the null check.
      MaxHeightRecyclerView rvUsageReportList = ViewBindings.findChildViewById(rootView, id);
      if (rvUsageReportList == null) {
        break missingId;
      }

      id = R.id.tv_usage_report_chart_weekly_total;
      TextView tvUsageReportChartWeeklyTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageReportChartWeeklyTotal == null) {
        break missingId;
      }

      id = R.id.tv_usage_report_chart_weekly_total_content;
      TextView tvUsageReportChartWeeklyTotalContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageReportChartWeeklyTotalContent == null) {
        break missingId;
      }

      id = R.id.tv_usage_report_weekly_hint;
      TextView tvUsageReportWeeklyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageReportWeeklyHint == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the root cast to NestedScrollView happens
      // last, so a different root class fails here and not in a lookup.
      return new FragmentUsageReportBinding((NestedScrollView) rootView, barChart,
          cvUsageReportChartWeekly, flUsageReportChartWeekly, llUsageReportChart,
          llUsageReportChartWeekly, llUsageReportWeeklyHint, rvUsageReportList,
          tvUsageReportChartWeeklyTotal, tvUsageReportChartWeeklyTotalContent,
          tvUsageReportWeeklyHint);
    }
    // id identifies the lookup that broke out, for example tv_usage_report_weekly_hint if it were
    // the only one missing; getResourceName then renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
