/*
 * View binding for the activity_real_time_location layout with seventeen required views, among
 * them a MapView, two ConstraintLayout sections, a RecyclerView and two InterBlackTextView titles.
 * inflate builds the view tree and bind resolves every view by ID in field order, storing them all
 * in public final fields through a private constructor. Nothing is optional: the first absent ID
 * stops binding with a NullPointerException naming it, and a root that is not a ConstraintLayout
 * fails the final cast.
 */
package com.ellerix.talvivex.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.data.views.InterBlackTextView;
import com.ellerix.talvivex.map.R;
import com.mapbox.mapboxsdk.maps.MapView;

public final class ActivityRealTimeLocationBinding implements ViewBinding {
    /**
     * 返回
     */
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ImageView btnRefresh;
    /**
     * Bound from its own ID, btn_refresh_bg, and checked independently of btnRefresh, so either
     * one missing fails bind.
     */
    @NonNull
    public final ImageView btnRefreshBg;
    /**
     * 底部地址
     */
    @NonNull
    public final ConstraintLayout clBottomView;
    /**
     * A ConstraintLayout found inside the root, distinct from the root ConstraintLayout returned
     * by getRoot.
     */
    @NonNull
    public final ConstraintLayout clTitle;
    @NonNull
    public final ImageView ivGps;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final RelativeLayout rlLast;
    @NonNull
    public final RecyclerView rvMost;
    /**
     * Declared as View, so any view type under tag_view satisfies the lookup.
     */
    @NonNull
    public final View tagView;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvLastTitle;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvMostTitle;
    /**
     * 标题
     */
    @NonNull
    public final InterBlackTextView tvTitle;
    /**
     * Second InterBlackTextView, bound from tv_title2; both title views must exist for bind to
     * succeed.
     */
    @NonNull
    public final InterBlackTextView tvTitle2;
    
    /**
     * Takes the root and seventeen views in the same order bind finds them; only bind calls it.
     */
    private ActivityRealTimeLocationBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ImageView btnBack, @NonNull ImageView btnRefresh,
                                            @NonNull ImageView btnRefreshBg,
                                            @NonNull ConstraintLayout clBottomView,
                                            @NonNull ConstraintLayout clTitle,
                                            @NonNull ImageView ivGps, @NonNull MapView mapView,
                                            @NonNull RelativeLayout rlLast,
                                            @NonNull RecyclerView rvMost, @NonNull View tagView,
                                            @NonNull TextView tvAddress, @NonNull TextView tvDate,
                                            @NonNull TextView tvLastTitle,
                                            @NonNull TextView tvMore,
                                            @NonNull TextView tvMostTitle,
                                            @NonNull InterBlackTextView tvTitle,
                                            @NonNull InterBlackTextView tvTitle2) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnRefresh = btnRefresh;
        this.btnRefreshBg = btnRefreshBg;
        this.clBottomView = clBottomView;
        this.clTitle = clTitle;
        this.ivGps = ivGps;
        this.mapView = mapView;
        this.rlLast = rlLast;
        this.rvMost = rvMost;
        this.tagView = tagView;
        this.tvAddress = tvAddress;
        this.tvDate = tvDate;
        this.tvLastTitle = tvLastTitle;
        this.tvMore = tvMore;
        this.tvMostTitle = tvMostTitle;
        this.tvTitle = tvTitle;
        this.tvTitle2 = tvTitle2;
    }
    
    /**
     * The root view bind received, returned unchanged by getRoot.
     */
    private final ConstraintLayout rootView;
    
    @NonNull
    public static ActivityRealTimeLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach; the caller receives a detached root whose layout params are not
        // yet set.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityRealTimeLocationBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflating with false and adding the root manually keeps the return value the layout root
        // even when a parent is given, which is what bind and its cast need.
        View root = inflater.inflate(R.layout.activity_real_time_location, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ActivityRealTimeLocationBinding bind(@NonNull View rootView) {
        // id always holds the ID being searched, so after a break it identifies which lookup
        // failed.
        int id;
        // Breaking out of this block skips the return and lands on the throw, giving one error
        // path for all seventeen checks.
        missingId:
        {
            // The order below decides which ID is reported: if tv_more and tv_title2 were both
            // missing, tv_more is named since it is checked earlier.
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            
            id = R.id.btn_refresh;
            ImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }
            
            id = R.id.btn_refresh_bg;
            ImageView btnRefreshBg = ViewBindings.findChildViewById(rootView, id);
            if (btnRefreshBg == null) {
                break missingId;
            }
            
            id = R.id.cl_bottom_view;
            ConstraintLayout clBottomView = ViewBindings.findChildViewById(rootView, id);
            if (clBottomView == null) {
                break missingId;
            }
            
            id = R.id.cl_title;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }
            
            id = R.id.iv_gps;
            ImageView ivGps = ViewBindings.findChildViewById(rootView, id);
            if (ivGps == null) {
                break missingId;
            }
            
            // The MapView is only located here; bind calls none of its lifecycle methods.
            id = R.id.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }
            
            id = R.id.rl_last;
            RelativeLayout rlLast = ViewBindings.findChildViewById(rootView, id);
            if (rlLast == null) {
                break missingId;
            }
            
            id = R.id.rv_most;
            RecyclerView rvMost = ViewBindings.findChildViewById(rootView, id);
            if (rvMost == null) {
                break missingId;
            }
            
            id = R.id.tag_view;
            View tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }
            
            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }
            
            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }
            
            id = R.id.tv_last_title;
            TextView tvLastTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLastTitle == null) {
                break missingId;
            }
            
            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }
            
            id = R.id.tv_most_title;
            TextView tvMostTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMostTitle == null) {
                break missingId;
            }
            
            id = R.id.tv_title;
            // findChildViewById is generic, so its result is assigned to InterBlackTextView with
            // no cast written; a view of another type under tv_title would fail with
            // ClassCastException here.
            InterBlackTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            
            id = R.id.tv_title2;
            InterBlackTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }
            
            // The binding is built only after all seventeen lookups succeed; the root cast is its
            // last possible failure.
            return new ActivityRealTimeLocationBinding((ConstraintLayout) rootView, btnBack,
                    btnRefresh, btnRefreshBg, clBottomView, clTitle, ivGps, mapView, rlLast,
                    rvMost, tagView, tvAddress, tvDate, tvLastTitle, tvMore, tvMostTitle, tvTitle,
                    tvTitle2);
        }
        // Converts the numeric ID to its resource name so the message identifies the view, for
        // example one ending in tv_address when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the root ConstraintLayout, the same instance on each call.
        return rootView;
    }
}
