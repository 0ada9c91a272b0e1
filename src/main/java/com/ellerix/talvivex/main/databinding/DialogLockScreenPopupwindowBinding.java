/*
 * Binds the dialog_lock_screen_popupwindow layout into seven typed fields, among them a
 * LockScreenWheelView and several TextViews, with no included layouts. inflate builds the tree and
 * passes it to bind, or a caller hands bind a tree it already has. bind looks up the seven ids in
 * a fixed order, from ll_btns to tv_view_lock_screen_title. It throws NullPointerException naming
 * the first absent one, so a returned instance never holds a null field.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.main.R;
import com.ellerix.talvivex.main.view.LockScreenWheelView;

public final class DialogLockScreenPopupwindowBinding implements ViewBinding {
  /**
   * Private root read through getRoot; bind fills it by casting the given view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBtns;

  /**
   * A view under stwv_lock_screen of any class other than LockScreenWheelView fails the typed
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final LockScreenWheelView stwvLockScreen;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTrialTips;

  @NonNull
  public final TextView tvViewLockScreenCancel;

  @NonNull
  public final TextView tvViewLockScreenConfirm;

  @NonNull
  public final TextView tvViewLockScreenTitle;

  /**
   * Private; bind is the only caller and has already null-checked each argument.
   */
  private DialogLockScreenPopupwindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBtns, @NonNull LockScreenWheelView stwvLockScreen,
      @NonNull TextView tvHint, @NonNull TextView tvTrialTips,
      @NonNull TextView tvViewLockScreenCancel, @NonNull TextView tvViewLockScreenConfirm,
      @NonNull TextView tvViewLockScreenTitle) {
    this.rootView = rootView;
    this.llBtns = llBtns;
    this.stwvLockScreen = stwvLockScreen;
    this.tvHint = tvHint;
    this.tvTrialTips = tvTrialTips;
    this.tvViewLockScreenCancel = tvViewLockScreenCancel;
    this.tvViewLockScreenConfirm = tvViewLockScreenConfirm;
    this.tvViewLockScreenTitle = tvViewLockScreenTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLockScreenPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockScreenPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only lends layout parameters; attaching happens just below
    // when asked, and needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_lock_screen_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLockScreenPopupwindowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    // The labeled block ends either in the return or in a break; leaving it by a break is the only
    // route to the exception below.
    missingId: {
      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.stwv_lock_screen;
      LockScreenWheelView stwvLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (stwvLockScreen == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_trial_tips;
      TextView tvTrialTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialTips == null) {
        break missingId;
      }

      id = R.id.tv_view_lock_screen_cancel;
      TextView tvViewLockScreenCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvViewLockScreenCancel == null) {
        break missingId;
      }

      id = R.id.tv_view_lock_screen_confirm;
      TextView tvViewLockScreenConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvViewLockScreenConfirm == null) {
        break missingId;
      }

      id = R.id.tv_view_lock_screen_title;
      TextView tvViewLockScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvViewLockScreenTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a layout root that is not a ConstraintLayout
      // fails this cast.
      return new DialogLockScreenPopupwindowBinding((ConstraintLayout) rootView, llBtns,
          stwvLockScreen, tvHint, tvTrialTips, tvViewLockScreenCancel, tvViewLockScreenConfirm,
          tvViewLockScreenTitle);
    }
    // With only tv_trial_tips absent, ll_btns, stwv_lock_screen and tv_hint pass, then id holds
    // tv_trial_tips and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
