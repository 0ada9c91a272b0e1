/*
 * Binds the dialog_privacy_policy layout to four TextView fields (btnOk, tvDisagree,
 * tvPpDialogDesc and tvPpDialogTitle) under a ConstraintLayout root. Callers either use inflate,
 * which builds the tree and passes its root to bind, or call bind directly on a tree from that
 * layout. Either way every child must be found or bind throws, so each field is non-null once a
 * binding exists.
 */
package com.ellerix.talvivex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.login.R;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so only TextView methods are available without a cast even though the name
   * begins with btn.
   */
  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvPpDialogDesc;

  @NonNull
  public final TextView tvPpDialogTitle;

  /**
   * All four view parameters share the TextView type, so a reordered call would still compile.
   * bind passes them in field order.
   */
  private DialogPrivacyPolicyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOk,
      @NonNull TextView tvDisagree, @NonNull TextView tvPpDialogDesc,
      @NonNull TextView tvPpDialogTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvDisagree = tvDisagree;
    this.tvPpDialogDesc = tvPpDialogDesc;
    this.tvPpDialogTitle = tvPpDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams are generated for the root from its layout_ attributes,
    // and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own top view for bind. Attaching with
    // attachToParent true calls parent.addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_pp_dialog_desc;
      TextView tvPpDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPpDialogDesc == null) {
        break missingId;
      }

      id = R.id.tv_pp_dialog_title;
      TextView tvPpDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPpDialogTitle == null) {
        break missingId;
      }

      return new DialogPrivacyPolicyBinding((ConstraintLayout) rootView, btnOk, tvDisagree,
          tvPpDialogDesc, tvPpDialogTitle);
    }
    // id holds the last id assigned, which is the one that failed. If only tv_disagree is missing,
    // btn_ok has already been found and the message ends in "id/tv_disagree".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
