package com.ellerix.talvivex.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.map.R;
import com.ellerix.talvivex.map.view.BubbleSeekBar;
import com.mapbox.mapboxsdk.maps.MapView;

/**
 * Views of the activity_set_geofence_area layout: the map, the address search, the fence's name,
 * radius slider and email option, and the save button.
 */
public final class ActivitySetGeofenceAreaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final CheckBox cbSendEamil;
    @NonNull
    public final EditText etGeofenceName;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivGps;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final BubbleSeekBar sbRadius;
    @NonNull
    public final TextView tvRadius;

    private ActivitySetGeofenceAreaBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnBack,
            @NonNull Button btnSave,
            @NonNull CheckBox cbSendEamil,
            @NonNull EditText etGeofenceName,
            @NonNull EditText etSearch,
            @NonNull ImageView ivGps,
            @NonNull MapView mapView,
            @NonNull BubbleSeekBar sbRadius,
            @NonNull TextView tvRadius) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSave = btnSave;
        this.cbSendEamil = cbSendEamil;
        this.etGeofenceName = etGeofenceName;
        this.etSearch = etSearch;
        this.ivGps = ivGps;
        this.mapView = mapView;
        this.sbRadius = sbRadius;
        this.tvRadius = tvRadius;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetGeofenceAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetGeofenceAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_set_geofence_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetGeofenceAreaBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_save;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.cb_send_eamil;
            CheckBox cbSendEamil = ViewBindings.findChildViewById(rootView, id);
            if (cbSendEamil == null) {
                break missingId;
            }

            id = R.id.et_geofence_name;
            EditText etGeofenceName = ViewBindings.findChildViewById(rootView, id);
            if (etGeofenceName == null) {
                break missingId;
            }

            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_gps;
            ImageView ivGps = ViewBindings.findChildViewById(rootView, id);
            if (ivGps == null) {
                break missingId;
            }

            id = R.id.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.sb_radius;
            BubbleSeekBar sbRadius = ViewBindings.findChildViewById(rootView, id);
            if (sbRadius == null) {
                break missingId;
            }

            id = R.id.tv_radius;
            TextView tvRadius = ViewBindings.findChildViewById(rootView, id);
            if (tvRadius == null) {
                break missingId;
            }

            return new ActivitySetGeofenceAreaBinding((ConstraintLayout) rootView, btnBack, btnSave, cbSendEamil, etGeofenceName, etSearch, ivGps, mapView, sbRadius, tvRadius);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
