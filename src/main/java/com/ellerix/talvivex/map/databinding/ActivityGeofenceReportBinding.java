/*
 * View binding for the activity_geofence_report layout, holding seven required views: a
 * LocationCalendarView, two arrow images, a nested title binding, a RecyclerView, a
 * SwipeRefreshLayout and a date text. inflate creates the tree and hands its root to bind, which
 * looks each view up in a fixed order and either builds the binding or throws naming the first
 * view it could not find.
 */
package com.ellerix.talvivex.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.base.databinding.ContentTitleBackBinding;
import com.ellerix.talvivex.map.R;
import com.ellerix.talvivex.map.view.LocationCalendarView;

public final class ActivityGeofenceReportBinding implements ViewBinding {
    @NonNull
    public final LocationCalendarView calendarView;
    @NonNull
    public final ImageView ivGpsArrowL;
    @NonNull
    public final ImageView ivGpsArrowR;
    @NonNull
    public final ContentTitleBackBinding llTitle;
    @NonNull
    public final RecyclerView rvHistory;
    @NonNull
    public final SwipeRefreshLayout swHistory;
    @NonNull
    public final TextView tvDate;
    
    /**
     * Reached only from bind, after each view has been found; rootView is stored first and then
     * the seven views in field order.
     */
    private ActivityGeofenceReportBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull LocationCalendarView calendarView,
                                          @NonNull ImageView ivGpsArrowL,
                                          @NonNull ImageView ivGpsArrowR,
                                          @NonNull ContentTitleBackBinding llTitle,
                                          @NonNull RecyclerView rvHistory,
                                          @NonNull SwipeRefreshLayout swHistory,
                                          @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.ivGpsArrowL = ivGpsArrowL;
        this.ivGpsArrowR = ivGpsArrowR;
        this.llTitle = llTitle;
        this.rvHistory = rvHistory;
        this.swHistory = swHistory;
        this.tvDate = tvDate;
    }
    
    /**
     * The layout root given to bind and handed back by getRoot.
     */
    private final ConstraintLayout rootView;
    
    @NonNull
    public static ActivityGeofenceReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the caller must place the
        // returned root itself.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityGeofenceReportBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Passes false to the inflater even when attaching, since inflating with true would return
        // parent instead of the layout root that bind needs to check.
        View root = inflater.inflate(R.layout.activity_geofence_report, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ActivityGeofenceReportBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that a break leaves it pointing at the view that was
        // missing.
        int id;
        missingId:
        {
            // First of seven checks; a missing calendar_view is reported before any other absent
            // view.
            id = R.id.calendar_view;
            LocationCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }
            
            id = R.id.iv_gps_arrow_l;
            ImageView ivGpsArrowL = ViewBindings.findChildViewById(rootView, id);
            if (ivGpsArrowL == null) {
                break missingId;
            }
            
            id = R.id.iv_gps_arrow_r;
            ImageView ivGpsArrowR = ViewBindings.findChildViewById(rootView, id);
            if (ivGpsArrowR == null) {
                break missingId;
            }
            
            id = R.id.ll_title;
            // Kept as a View and passed to ContentTitleBackBinding.bind, so the field exposes the
            // nested binding rather than the view itself.
            View llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }
            ContentTitleBackBinding binding_llTitle = ContentTitleBackBinding.bind(llTitle);
            
            id = R.id.rv_history;
            RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvHistory == null) {
                break missingId;
            }
            
            id = R.id.sw_history;
            SwipeRefreshLayout swHistory = ViewBindings.findChildViewById(rootView, id);
            if (swHistory == null) {
                break missingId;
            }
            
            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }
            
            // Reached only when all seven lookups succeeded; the cast requires a ConstraintLayout
            // root.
            return new ActivityGeofenceReportBinding((ConstraintLayout) rootView, calendarView,
                    ivGpsArrowL, ivGpsArrowR, binding_llTitle, rvHistory, swHistory, tvDate);
        }
        // For example, a layout without tv_date fails only at the last check, and the message then
        // ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
