/*
 * Binds fragment_guide_three. It holds the views it shares with the other guide bindings
 * (glBottom, ivImage, tvDesc, tvTitle1, tvTitle2) plus btnNext, the CheckBox cbPrivacy and
 * tvPolicyTip. inflate builds the tree and hands its root to bind. bind looks the children up in
 * alphabetical id order and either returns a binding with all eight fields set or throws naming
 * the first id it could not find. A binding holds no state beyond these final references, so it
 * stays tied to the one view tree it was built from.
 */
package com.ellerix.talvivex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.login.R;

public final class FragmentGuideThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView rather than a Button, so only TextView methods are available without a cast.
   */
  @NonNull
  public final TextView btnNext;

  /**
   * The only CheckBox in these bindings; its checked state is read through this field, for example
   * with cbPrivacy.isChecked().
   */
  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPolicyTip;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Parameters follow bind's argument order. The five TextView parameters are interchangeable to
   * the compiler, so a reordered call would store views in the wrong fields without any error.
   */
  private FragmentGuideThreeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull CheckBox cbPrivacy, @NonNull Guideline glBottom, @NonNull ImageView ivImage,
      @NonNull TextView tvDesc, @NonNull TextView tvPolicyTip, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbPrivacy = cbPrivacy;
    this.glBottom = glBottom;
    this.ivImage = ivImage;
    this.tvDesc = tvDesc;
    this.tvPolicyTip = tvPolicyTip;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind must receive.
    // attachToParent true requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_guide_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideThreeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_privacy;
      // Assigning the generic result to CheckBox casts it here, so a non-CheckBox view with id
      // cb_privacy throws ClassCastException rather than being treated as missing.
      CheckBox cbPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.gl_bottom;
      Guideline glBottom = ViewBindings.findChildViewById(rootView, id);
      if (glBottom == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_policy_tip;
      TextView tvPolicyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyTip == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentGuideThreeBinding((ConstraintLayout) rootView, btnNext, cbPrivacy,
          glBottom, ivImage, tvDesc, tvPolicyTip, tvTitle1, tvTitle2);
    }
    // id still holds the failed lookup's id. For example, with tv_title1 and tv_title2 both
    // missing, the lookups stop at tv_title1, so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
