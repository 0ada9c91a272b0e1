/*
 * Binds the bind email screen layout, rooted at a ConstraintLayout, to typed fields for its eight
 * child views, from the btnEnter text view down to vBottom. The inflate overloads build the view
 * from the layout resource and pass it to bind, and bind can also wrap a view inflated elsewhere.
 * Lookups run in field order, and the first miss ends them with a NullPointerException naming that
 * id, so every field of a built binding is non-null.
 */
package com.ellerix.talvivex.login.databinding;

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

import com.ellerix.talvivex.base.view.MaxHeightRecyclerView;
import com.ellerix.talvivex.data.views.InterBlackTextView;
import com.ellerix.talvivex.login.R;
import com.ellerix.talvivex.login.view.MailBoxEditText;

/**
 * binding for bind email activity
 */
public final class ActivityBindEmailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final InterBlackTextView btnEnter;

    @NonNull
    public final MailBoxEditText etEmail;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivEmailIcon;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final MaxHeightRecyclerView rvForecast;

    @NonNull
    public final TextView tvEmailTip;

    /**
     * Typed only as a plain View, so bind accepts whatever view type carries the v_bottom id.
     */
    @NonNull
    public final View vBottom;

    private ActivityBindEmailBinding(@NonNull ConstraintLayout rootView,
            @NonNull InterBlackTextView btnEnter, @NonNull MailBoxEditText etEmail,
            @NonNull ImageView ivBack, @NonNull ImageView ivEmailIcon, @NonNull ImageView ivIcon,
            @NonNull MaxHeightRecyclerView rvForecast, @NonNull TextView tvEmailTip,
            @NonNull View vBottom) {
        this.rootView = rootView;
        this.btnEnter = btnEnter;
        this.etEmail = etEmail;
        this.ivBack = ivBack;
        this.ivEmailIcon = ivEmailIcon;
        this.ivIcon = ivIcon;
        this.rvForecast = rvForecast;
        this.tvEmailTip = tvEmailTip;
        this.vBottom = vBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload for a standalone root: no parent supplies layout params and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout params; adding to the
        // parent happens below and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_bind_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindEmailBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to the view being sought, so a break out of this block
        // leaves id on the first missing view; if et_email were absent, the message would name it,
        // and btn_enter would already have been found.
        missingId: {
            id = R.id.btn_enter;
            InterBlackTextView btnEnter = ViewBindings.findChildViewById(rootView, id);
            if (btnEnter == null) {
                break missingId;
            }

            id = R.id.et_email;
            MailBoxEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_email_icon;
            ImageView ivEmailIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivEmailIcon == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.rv_forecast;
            MaxHeightRecyclerView rvForecast = ViewBindings.findChildViewById(rootView, id);
            if (rvForecast == null) {
                break missingId;
            }

            id = R.id.tv_email_tip;
            TextView tvEmailTip = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailTip == null) {
                break missingId;
            }

            id = R.id.v_bottom;
            View vBottom = ViewBindings.findChildViewById(rootView, id);
            if (vBottom == null) {
                break missingId;
            }

            // Only reached once all eight lookups succeed; rootView must be a ConstraintLayout for
            // this cast to pass.
            return new ActivityBindEmailBinding((ConstraintLayout) rootView, btnEnter, etEmail,
                    ivBack, ivEmailIcon, ivIcon, rvForecast, tvEmailTip, vBottom);
        }
        // getResourceName turns the numeric id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
