/*
 * View binding for the activity_geofence_list layout: it inflates that layout, then looks up ten
 * required child views by ID and keeps them in public final fields, wrapping the ll_title view in
 * a nested ContentTitleBackBinding. Both inflate overloads end in bind, which is also the entry
 * point when the view tree already exists. The root must be a ConstraintLayout and every listed
 * view must be present, or bind throws instead of returning a partial binding.
 */
package com.ellerix.talvivex.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.base.databinding.ContentTitleBackBinding;
import com.ellerix.talvivex.map.R;
import com.ellerix.talvivex.pay.view.ClickSpanTextView;

public final class ActivityGeofenceListBinding implements ViewBinding {
    @NonNull
    public final TextView btnDelete;
    /**
     * 全选
     */
    @NonNull
    public final CheckBox cbSelectedAll;
    /**
     * 多选删除
     */
    @NonNull
    public final ConstraintLayout clDelete;
    /**
     * 标题
     */
    @NonNull
    public final ContentTitleBackBinding llTitle;
    /**
     * 动画根部局
     */
    @NonNull
    public final MotionLayout mlContent;
    /**
     * 添加地理围栏
     */
    @NonNull
    public final RelativeLayout rlAdd;
    /**
     * 电子围栏列表
     */
    @NonNull
    public final RecyclerView rvGeofenceList;
    @NonNull
    public final SwipeRefreshLayout swRefresh;
    /**
     * 地理围栏列表描述
     */
    @NonNull
    public final TextView tvGeofenceListDesc;
    /**
     * 提示Vip
     */
    @NonNull
    public final ClickSpanTextView tvVipTips;
    
    /**
     * Private so instances come only from bind, which has already checked that each argument is
     * non-null.
     */
    private ActivityGeofenceListBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull TextView btnDelete, @NonNull CheckBox cbSelectedAll,
                                        @NonNull ConstraintLayout clDelete,
                                        @NonNull ContentTitleBackBinding llTitle,
                                        @NonNull MotionLayout mlContent,
                                        @NonNull RelativeLayout rlAdd,
                                        @NonNull RecyclerView rvGeofenceList,
                                        @NonNull SwipeRefreshLayout swRefresh,
                                        @NonNull TextView tvGeofenceListDesc,
                                        @NonNull ClickSpanTextView tvVipTips) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.cbSelectedAll = cbSelectedAll;
        this.clDelete = clDelete;
        this.llTitle = llTitle;
        this.mlContent = mlContent;
        this.rlAdd = rlAdd;
        this.rvGeofenceList = rvGeofenceList;
        this.swRefresh = swRefresh;
        this.tvGeofenceListDesc = tvGeofenceListDesc;
        this.tvVipTips = tvVipTips;
    }
    
    /**
     * Root of the inflated tree and the value getRoot returns; assigned first in the constructor.
     */
    private final ConstraintLayout rootView;
    
    @NonNull
    public static ActivityGeofenceListBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflater builds no LayoutParams from the root's layout
        // attributes, and the root is left unattached.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityGeofenceListBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Always inflates unattached but with parent given, so the root can get LayoutParams from
        // parent; attaching is done by hand below so bind receives the layout's own root rather
        // than parent.
        View root = inflater.inflate(R.layout.activity_geofence_list, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails here with a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ActivityGeofenceListBinding bind(@NonNull View rootView) {
        // Holds the ID of the view being looked up; after a break it still names the missing one
        // for the error message.
        int id;
        // Labelled block: any failed lookup breaks out past the return to the throw below, so only
        // a full set of views reaches the constructor.
        missingId:
        {
            // Views are checked in this order and only the first missing one is reported; for
            // example, if btn_delete is found but cb_selected_all is not, the message names
            // cb_selected_all even if later views are also missing.
            id = R.id.btn_delete;
            TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }
            
            id = R.id.cb_selected_all;
            CheckBox cbSelectedAll = ViewBindings.findChildViewById(rootView, id);
            if (cbSelectedAll == null) {
                break missingId;
            }
            
            id = R.id.cl_delete;
            ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
            if (clDelete == null) {
                break missingId;
            }
            
            id = R.id.ll_title;
            // Looked up as a plain View because it is handed to ContentTitleBackBinding.bind
            // rather than stored directly.
            View llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }
            // The nested binding is created before the remaining lookups, so anything it throws
            // comes before the checks for ml_content onward.
            ContentTitleBackBinding binding_llTitle = ContentTitleBackBinding.bind(llTitle);
            
            id = R.id.ml_content;
            MotionLayout mlContent = ViewBindings.findChildViewById(rootView, id);
            if (mlContent == null) {
                break missingId;
            }
            
            id = R.id.rl_add;
            RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
            if (rlAdd == null) {
                break missingId;
            }
            
            id = R.id.rv_geofence_list;
            RecyclerView rvGeofenceList = ViewBindings.findChildViewById(rootView, id);
            if (rvGeofenceList == null) {
                break missingId;
            }
            
            id = R.id.sw_refresh;
            SwipeRefreshLayout swRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swRefresh == null) {
                break missingId;
            }
            
            id = R.id.tv_geofence_list_desc;
            TextView tvGeofenceListDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvGeofenceListDesc == null) {
                break missingId;
            }
            
            id = R.id.tv_vip_tips;
            ClickSpanTextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
            if (tvVipTips == null) {
                break missingId;
            }
            
            // The cast needs the layout's root to be a ConstraintLayout; another root type would
            // throw ClassCastException here even with all views present.
            return new ActivityGeofenceListBinding((ConstraintLayout) rootView, btnDelete,
                    cbSelectedAll, clDelete, binding_llTitle, mlContent, rlAdd, rvGeofenceList,
                    swRefresh, tvGeofenceListDesc, tvVipTips);
        }
        // getResourceName turns the numeric ID into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
