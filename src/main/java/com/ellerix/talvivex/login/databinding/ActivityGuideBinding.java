/*
 * Binds the guide screen layout, a ConstraintLayout holding a guideline, a DotView and a
 * ViewPager, to typed fields. inflate creates the view from the layout resource and passes it to
 * bind, which checks the three ids in order and throws a NullPointerException naming the first
 * absent one.
 */
package com.ellerix.talvivex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ellerix.talvivex.login.R;
import com.ellerix.talvivex.login.view.DotView;

public final class ActivityGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Guideline is a layout helper that still has a view id, so bind looks it up and requires it
     * like the visible children.
     */
    @NonNull
    public final Guideline glBottom;

    @NonNull
    public final DotView viewDot;

    @NonNull
    public final ViewPager viewPager;

    private ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glBottom,
            @NonNull DotView viewDot, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.glBottom = glBottom;
        this.viewDot = viewDot;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here; adding the root to it happens below and
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so a break leaves it on the missing view, for example
        // view_dot when the guideline was found but the dot view was not.
        missingId: {
            id = R.id.gl_bottom;
            Guideline glBottom = ViewBindings.findChildViewById(rootView, id);
            if (glBottom == null) {
                break missingId;
            }

            id = R.id.view_dot;
            DotView viewDot = ViewBindings.findChildViewById(rootView, id);
            if (viewDot == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Built only after all three lookups succeed, with rootView cast to ConstraintLayout.
            return new ActivityGuideBinding((ConstraintLayout) rootView, glBottom, viewDot,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
