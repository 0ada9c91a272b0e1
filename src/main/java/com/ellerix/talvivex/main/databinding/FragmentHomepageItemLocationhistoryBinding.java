package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ellerix.talvivex.main.R;

/**
 * Binding for fragment_homepage_item_locationhistory.xml.
 */
public final class FragmentHomepageItemLocationhistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llAppHint;

    @NonNull
    public final RecyclerView rvLocation;

    @NonNull
    public final TextView tvBindNow;

    @NonNull
    public final TextView tvLocationMore;

    @NonNull
    public final TextView tvNodeviceBind;

    @NonNull
    public final View vBindNowLine;

    private FragmentHomepageItemLocationhistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAppHint, @NonNull RecyclerView rvLocation, @NonNull TextView tvBindNow, @NonNull TextView tvLocationMore, @NonNull TextView tvNodeviceBind, @NonNull View vBindNowLine) {
        this.rootView = rootView;
        this.llAppHint = llAppHint;
        this.rvLocation = rvLocation;
        this.tvBindNow = tvBindNow;
        this.tvLocationMore = tvLocationMore;
        this.tvNodeviceBind = tvNodeviceBind;
        this.vBindNowLine = vBindNowLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomepageItemLocationhistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomepageItemLocationhistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_homepage_item_locationhistory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomepageItemLocationhistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_app_hint;
            LinearLayout llAppHint = ViewBindings.findChildViewById(rootView, id);
            if (llAppHint == null) {
                break missingId;
            }

            id = R.id.rv_location;
            RecyclerView rvLocation = ViewBindings.findChildViewById(rootView, id);
            if (rvLocation == null) {
                break missingId;
            }

            id = R.id.tv_bind_now;
            TextView tvBindNow = ViewBindings.findChildViewById(rootView, id);
            if (tvBindNow == null) {
                break missingId;
            }

            id = R.id.tv_location_more;
            TextView tvLocationMore = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationMore == null) {
                break missingId;
            }

            id = R.id.tv_nodevice_bind;
            TextView tvNodeviceBind = ViewBindings.findChildViewById(rootView, id);
            if (tvNodeviceBind == null) {
                break missingId;
            }

            id = R.id.v_bind_now_line;
            View vBindNowLine = ViewBindings.findChildViewById(rootView, id);
            if (vBindNowLine == null) {
                break missingId;
            }

            return new FragmentHomepageItemLocationhistoryBinding((LinearLayout) rootView, llAppHint, rvLocation, tvBindNow, tvLocationMore, tvNodeviceBind, vBindNowLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
