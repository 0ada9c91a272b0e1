/*
 * View binding for the activity_location_history layout, keeping ten required views including a
 * MapView, a LocationCalendarView and a RecyclerView. The back button and title text are bound
 * directly with no nested binding, and tag_view is kept as a plain View. Inflating goes through
 * bind, which checks each ID in field order and throws on the first that is absent, so a
 * constructed binding always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.map.R;
import com.ellerix.talvivex.map.view.LocationCalendarView;
import com.mapbox.mapboxsdk.maps.MapView;

public final class ActivityLocationHistoryBinding implements ViewBinding {
    /**
     * 返回
     */
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final LocationCalendarView calendarView;
    @NonNull
    public final ImageView ivGpsArrowL;
    @NonNull
    public final ImageView ivGpsArrowR;
    /**
     * 全屏
     */
    @NonNull
    public final ImageView ivGpsEnlarge;
    /**
     * The binding only holds this reference and calls none of the MapView's lifecycle methods.
     */
    @NonNull
    public final MapView mapView;
    /**
     * 列表
     */
    @NonNull
    public final RecyclerView rvHistory;
    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View tagView;
    @NonNull
    public final TextView tvDate;
    /**
     * 标题
     */
    @NonNull
    public final TextView tvTitle;
    
    /**
     * Private; bind supplies all ten views plus the root after verifying each is non-null.
     */
    private ActivityLocationHistoryBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ImageView btnBack,
                                           @NonNull LocationCalendarView calendarView,
                                           @NonNull ImageView ivGpsArrowL,
                                           @NonNull ImageView ivGpsArrowR,
                                           @NonNull ImageView ivGpsEnlarge,
                                           @NonNull MapView mapView,
                                           @NonNull RecyclerView rvHistory, @NonNull View tagView,
                                           @NonNull TextView tvDate, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.calendarView = calendarView;
        this.ivGpsArrowL = ivGpsArrowL;
        this.ivGpsArrowR = ivGpsArrowR;
        this.ivGpsEnlarge = ivGpsEnlarge;
        this.mapView = mapView;
        this.rvHistory = rvHistory;
        this.tagView = tagView;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }
    
    /**
     * Same object as the view given to bind, now typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    
    @NonNull
    public static ActivityLocationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is returned detached.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityLocationHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // attachToParent is honoured by addView below, not by the inflater, so bind always gets
        // the layout's root and not parent.
        View root = inflater.inflate(R.layout.activity_location_history, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ActivityLocationHistoryBinding bind(@NonNull View rootView) {
        // Carries the current ID out of the labelled block; the throw reads it to name the missing
        // view.
        int id;
        missingId:
        {
            // Checks run from btn_back to tv_title in this order; with both mapView and tv_date
            // missing, only mapView is reported because it is checked first.
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            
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
            
            id = R.id.iv_gps_enlarge;
            ImageView ivGpsEnlarge = ViewBindings.findChildViewById(rootView, id);
            if (ivGpsEnlarge == null) {
                break missingId;
            }
            
            id = R.id.mapView;
            // The MapView is found like any other view; bind does not initialize or start it.
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }
            
            id = R.id.rv_history;
            RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvHistory == null) {
                break missingId;
            }
            
            id = R.id.tag_view;
            // Any View subtype satisfies this lookup, since the field type is View.
            View tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }
            
            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }
            
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            
            // All ten lookups passed; casting the root fails with ClassCastException if the layout
            // root is not a ConstraintLayout.
            return new ActivityLocationHistoryBinding((ConstraintLayout) rootView, btnBack,
                    calendarView, ivGpsArrowL, ivGpsArrowR, ivGpsEnlarge, mapView, rvHistory,
                    tagView, tvDate, tvTitle);
        }
        // Reached only via a break; builds the message from the resource name of the ID held in
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
