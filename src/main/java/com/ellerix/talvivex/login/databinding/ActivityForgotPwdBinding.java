/*
 * Binds the forgot password screen layout, rooted at a ConstraintLayout, to eight typed child view
 * fields: a back image, a send button, the email input, an email icon, three text views and a
 * title. Views are either inflated from the layout resource and then passed to bind, or bind is
 * called on an existing view. bind looks the views up in field order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has no null
 * fields.
 */
package com.ellerix.talvivex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.data.views.InterBlackTextView;
import com.ellerix.talvivex.login.R;

/**
 * binding for forgot pwd activity.
 */
public final class ActivityForgotPwdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as an ImageView despite the btn prefix, so it offers image rather than Button
     * methods.
     */
    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final Button btnSend;

    @NonNull
    public final AppCompatEditText edLoginEmail;

    @NonNull
    public final ImageView ivLoginEmail;

    @NonNull
    public final TextView tvEmailForgot;

    @NonNull
    public final TextView tvLoginEmailTip;

    @NonNull
    public final TextView tvTipNotEmail;

    /**
     * The title field has the InterBlackTextView type, so the view under tv_title in this layout
     * must be of that type.
     */
    @NonNull
    public final InterBlackTextView tvTitle;

    private ActivityForgotPwdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull Button btnSend, @NonNull AppCompatEditText edLoginEmail,
            @NonNull ImageView ivLoginEmail, @NonNull TextView tvEmailForgot,
            @NonNull TextView tvLoginEmailTip, @NonNull TextView tvTipNotEmail,
            @NonNull InterBlackTextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSend = btnSend;
        this.edLoginEmail = edLoginEmail;
        this.ivLoginEmail = ivLoginEmail;
        this.tvEmailForgot = tvEmailForgot;
        this.tvLoginEmailTip = tvLoginEmailTip;
        this.tvTipNotEmail = tvTipNotEmail;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForgotPwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates as a standalone root with no parent for layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgotPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from the parent without adding it; the addView below needs parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_forgot_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForgotPwdBinding bind(@NonNull View rootView) {
        int id;
        // Each id assignment comes before its lookup, so after any break id names the first
        // missing view; with tv_tip_not_email absent, the five views before it are found and the
        // message names tv_tip_not_email.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_send;
            Button btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.ed_login_email;
            AppCompatEditText edLoginEmail = ViewBindings.findChildViewById(rootView, id);
            if (edLoginEmail == null) {
                break missingId;
            }

            id = R.id.iv_login_email;
            ImageView ivLoginEmail = ViewBindings.findChildViewById(rootView, id);
            if (ivLoginEmail == null) {
                break missingId;
            }

            id = R.id.tv_email_forgot;
            TextView tvEmailForgot = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailForgot == null) {
                break missingId;
            }

            id = R.id.tv_login_email_tip;
            TextView tvLoginEmailTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginEmailTip == null) {
                break missingId;
            }

            id = R.id.tv_tip_not_email;
            TextView tvTipNotEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvTipNotEmail == null) {
                break missingId;
            }

            id = R.id.tv_title;
            InterBlackTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All eight views were found; the root must be a ConstraintLayout for this cast to
            // succeed.
            return new ActivityForgotPwdBinding((ConstraintLayout) rootView, btnBack, btnSend,
                    edLoginEmail, ivLoginEmail, tvEmailForgot, tvLoginEmailTip, tvTipNotEmail,
                    tvTitle);
        }
        // Resolves the failing id to its resource name so the exception says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
