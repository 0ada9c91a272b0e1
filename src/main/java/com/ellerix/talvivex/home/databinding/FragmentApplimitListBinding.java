/*
 * Inflates the fragment_applimit_list layout, whose root is a LinearLayout, and exposes three
 * TextViews, a ClickSpanTextView, a plain View and a ViewPager as typed final fields. bind checks
 * the six ids in order and stops at the first one missing, reporting it by resource name through a
 * NullPointerException. Only when all six are found does bind build the binding. Both inflate
 * overloads route through bind, and getRoot returns the same LinearLayout that was passed to bind.
 */
package com.ellerix.talvivex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ellerix.talvivex.home.R;
import com.ellerix.talvivex.pay.view.ClickSpanTextView;

public final class FragmentApplimitListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvSAccess;

  @NonNull
  public final TextView tvSBlock;

  /**
   * Typed with ClickSpanTextView from the pay view package, so the layout element for tv_vip_tips
   * must be that class or a subclass for the lookup's cast to pass.
   */
  @NonNull
  public final ClickSpanTextView tvVipTips;

  /**
   * Declared as plain View, so the layout may use any view class for v_title_bg without the lookup
   * failing on type.
   */
  @NonNull
  public final View vTitleBg;

  @NonNull
  public final ViewPager vpContent;

  private FragmentApplimitListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBlock,
      @NonNull TextView tvSAccess, @NonNull TextView tvSBlock, @NonNull ClickSpanTextView tvVipTips,
      @NonNull View vTitleBg, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.tvBlock = tvBlock;
    this.tvSAccess = tvSAccess;
    this.tvSBlock = tvSBlock;
    this.tvVipTips = tvVipTips;
    this.vTitleBg = vTitleBg;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplimitListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplimitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the layout root itself and lets parent supply
    // its layout params; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_applimit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplimitListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Lookups stop at the first miss. Example: if tv_s_block is absent, id holds R.id.tv_s_block
    // at the break, tv_vip_tips and the later ids are never searched, and the message names
    // tv_s_block.
    missingId: {
      id = R.id.tv_block;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_s_access;
      TextView tvSAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSAccess == null) {
        break missingId;
      }

      id = R.id.tv_s_block;
      TextView tvSBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvSBlock == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      ClickSpanTextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips == null) {
        break missingId;
      }

      id = R.id.v_title_bg;
      View vTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBg == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs last, so a wrong root type surfaces as
      // ClassCastException only after all six lookups have succeeded.
      return new FragmentApplimitListBinding((LinearLayout) rootView, tvBlock, tvSAccess, tvSBlock,
          tvVipTips, vTitleBg, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
