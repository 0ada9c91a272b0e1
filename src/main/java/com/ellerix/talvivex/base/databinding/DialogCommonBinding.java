package com.ellerix.talvivex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ellerix.talvivex.base.R;
import com.ellerix.talvivex.base.view.MaxHeightScrollView;

/**
 * Binding for dialog_common.xml.
 */
public final class DialogCommonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaxHeightScrollView svDialogCommonTitle;

    @NonNull
    public final TextView tvDialogCommonCancel;

    @NonNull
    public final TextView tvDialogCommonConfirm;

    @NonNull
    public final TextView tvDialogCommonTitle;

    private DialogCommonBinding(@NonNull LinearLayout rootView, @NonNull MaxHeightScrollView svDialogCommonTitle, @NonNull TextView tvDialogCommonCancel, @NonNull TextView tvDialogCommonConfirm, @NonNull TextView tvDialogCommonTitle) {
        this.rootView = rootView;
        this.svDialogCommonTitle = svDialogCommonTitle;
        this.tvDialogCommonCancel = tvDialogCommonCancel;
        this.tvDialogCommonConfirm = tvDialogCommonConfirm;
        this.tvDialogCommonTitle = tvDialogCommonTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.sv_dialog_common_title;
            MaxHeightScrollView svDialogCommonTitle = ViewBindings.findChildViewById(rootView, id);
            if (svDialogCommonTitle == null) {
                break missingId;
            }

            id = R.id.tv_dialog_common_cancel;
            TextView tvDialogCommonCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogCommonCancel == null) {
                break missingId;
            }

            id = R.id.tv_dialog_common_confirm;
            TextView tvDialogCommonConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogCommonConfirm == null) {
                break missingId;
            }

            id = R.id.tv_dialog_common_title;
            TextView tvDialogCommonTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogCommonTitle == null) {
                break missingId;
            }

            return new DialogCommonBinding((LinearLayout) rootView, svDialogCommonTitle, tvDialogCommonCancel, tvDialogCommonConfirm, tvDialogCommonTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
