/*
 * Binds the guide config layout, a LinearLayout with a log out button and two text views, to typed
 * fields. Both inflate paths end in bind, which finds the three ids in order and throws a
 * NullPointerException naming the first missing one, so a returned binding has every field set.
 */
package com.ellerix.talvivex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.login.R;

public final class ActivityGuideConfigBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnLogOut;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUser;

    private ActivityGuideConfigBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogOut,
            @NonNull TextView tvTitle, @NonNull TextView tvUser) {
        this.rootView = rootView;
        this.btnLogOut = btnLogOut;
        this.tvTitle = tvTitle;
        this.tvUser = tvUser;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuideConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // Standalone inflation: no parent supplies layout params and the root is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater call and done by addView below, so parent must not
        // be null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_guide_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuideConfigBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each search means that after a break it holds the first missing view's
        // id; if tv_user is absent, btn_log_out and tv_title were found and the error names
        // tv_user.
        missingId: {
            id = R.id.btn_log_out;
            Button btnLogOut = ViewBindings.findChildViewById(rootView, id);
            if (btnLogOut == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_user;
            TextView tvUser = ViewBindings.findChildViewById(rootView, id);
            if (tvUser == null) {
                break missingId;
            }

            // The root view must be a LinearLayout here or the cast fails.
            return new ActivityGuideConfigBinding((LinearLayout) rootView, btnLogOut, tvTitle,
                    tvUser);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
