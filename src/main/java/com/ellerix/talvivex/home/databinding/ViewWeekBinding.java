/*
 * Wraps the week layout, a LinearLayout holding seven day check boxes, so callers reach each box
 * through a typed field. Both inflate overloads create the view from the layout resource and hand
 * it to bind, which can also wrap a view inflated elsewhere. bind resolves the boxes in day order
 * and stops at the first one not found, throwing a NullPointerException with that id's resource
 * name, so a built binding never holds a null box.
 */
package com.ellerix.talvivex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.home.R;

/**
 * Binding class for the week day check boxes layout.
 */
public final class ViewWeekBinding implements ViewBinding {
    /**
     * Root view as returned by getRoot; bind stores the view it was given here after casting it to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbDay1;

    @NonNull
    public final CheckBox cbDay2;

    @NonNull
    public final CheckBox cbDay3;

    @NonNull
    public final CheckBox cbDay4;

    @NonNull
    public final CheckBox cbDay5;

    @NonNull
    public final CheckBox cbDay6;

    @NonNull
    public final CheckBox cbDay7;

    private ViewWeekBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbDay1,
            @NonNull CheckBox cbDay2, @NonNull CheckBox cbDay3, @NonNull CheckBox cbDay4,
            @NonNull CheckBox cbDay5, @NonNull CheckBox cbDay6, @NonNull CheckBox cbDay7) {
        this.rootView = rootView;
        this.cbDay1 = cbDay1;
        this.cbDay2 = cbDay2;
        this.cbDay3 = cbDay3;
        this.cbDay4 = cbDay4;
        this.cbDay5 = cbDay5;
        this.cbDay6 = cbDay6;
        this.cbDay7 = cbDay7;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWeekBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWeekBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is done separately below, so parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.view_week, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWeekBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id it is about to look up before searching, so when a break leaves
        // this block, id still names the first check box not found; if cb_day_3 is absent, the
        // error reports cb_day_3 and days 4 to 7 are never searched.
        missingId: {
            id = R.id.cb_day_1;
            CheckBox cbDay1 = ViewBindings.findChildViewById(rootView, id);
            if (cbDay1 == null) {
                break missingId;
            }

            id = R.id.cb_day_2;
            CheckBox cbDay2 = ViewBindings.findChildViewById(rootView, id);
            if (cbDay2 == null) {
                break missingId;
            }

            id = R.id.cb_day_3;
            CheckBox cbDay3 = ViewBindings.findChildViewById(rootView, id);
            if (cbDay3 == null) {
                break missingId;
            }

            id = R.id.cb_day_4;
            CheckBox cbDay4 = ViewBindings.findChildViewById(rootView, id);
            if (cbDay4 == null) {
                break missingId;
            }

            id = R.id.cb_day_5;
            CheckBox cbDay5 = ViewBindings.findChildViewById(rootView, id);
            if (cbDay5 == null) {
                break missingId;
            }

            id = R.id.cb_day_6;
            CheckBox cbDay6 = ViewBindings.findChildViewById(rootView, id);
            if (cbDay6 == null) {
                break missingId;
            }

            id = R.id.cb_day_7;
            CheckBox cbDay7 = ViewBindings.findChildViewById(rootView, id);
            if (cbDay7 == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast requires the root passed in
            // to be a LinearLayout.
            return new ViewWeekBinding((LinearLayout) rootView, cbDay1, cbDay2, cbDay3, cbDay4,
                    cbDay5, cbDay6, cbDay7);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
