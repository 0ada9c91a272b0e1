package com.ellerix.talvivex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ellerix.talvivex.base.R;

/**
 * Binding for content_title_back.xml.
 */
public final class ContentTitleBackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView igBack;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final TextView tvContentBackLeft;

    @NonNull
    public final TextView tvContentBackRight;

    @NonNull
    public final TextView tvTitle;

    private ContentTitleBackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView igBack, @NonNull ImageView ivRight, @NonNull TextView tvContentBackLeft, @NonNull TextView tvContentBackRight, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.igBack = igBack;
        this.ivRight = ivRight;
        this.tvContentBackLeft = tvContentBackLeft;
        this.tvContentBackRight = tvContentBackRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentTitleBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentTitleBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_title_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentTitleBackBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ig_Back;
            ImageView igBack = ViewBindings.findChildViewById(rootView, id);
            if (igBack == null) {
                break missingId;
            }

            id = R.id.iv_Right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.tv_content_back_left;
            TextView tvContentBackLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvContentBackLeft == null) {
                break missingId;
            }

            id = R.id.tv_content_back_right;
            TextView tvContentBackRight = ViewBindings.findChildViewById(rootView, id);
            if (tvContentBackRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ContentTitleBackBinding((ConstraintLayout) rootView, igBack, ivRight, tvContentBackLeft, tvContentBackRight, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
