/*
 * Binds the activity_webfilter layout into three typed fields: a ContentTitleBackBinding for the
 * include_head include, a TabLayout and a ViewPager. inflate builds the tree and hands it to bind.
 * bind checks the three ids in order and throws on the first absent one, so every field of a
 * returned instance is set.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ellerix.talvivex.base.databinding.ContentTitleBackBinding;
import com.ellerix.talvivex.main.R;

public final class ActivityWebfilterBinding implements ViewBinding {
  /**
   * Private root; bind casts the passed view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentTitleBackBinding includeHead;

  @NonNull
  public final TabLayout tlWebfilterFragment;

  @NonNull
  public final ViewPager vpWebfilterFragment;

  private ActivityWebfilterBinding(@NonNull LinearLayout rootView,
      @NonNull ContentTitleBackBinding includeHead, @NonNull TabLayout tlWebfilterFragment,
      @NonNull ViewPager vpWebfilterFragment) {
    this.rootView = rootView;
    this.includeHead = includeHead;
    this.tlWebfilterFragment = tlWebfilterFragment;
    this.vpWebfilterFragment = vpWebfilterFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebfilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebfilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only lends layout parameters; a true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_webfilter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebfilterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.include_head;
      View includeHead = ViewBindings.findChildViewById(rootView, id);
      if (includeHead == null) {
        break missingId;
      }
      // The include is bound before the tab and pager lookups, so an error inside the included
      // layout is reported first.
      ContentTitleBackBinding binding_includeHead = ContentTitleBackBinding.bind(includeHead);

      id = R.id.tl_webfilter_fragment;
      TabLayout tlWebfilterFragment = ViewBindings.findChildViewById(rootView, id);
      if (tlWebfilterFragment == null) {
        break missingId;
      }

      id = R.id.vp_webfilter_fragment;
      ViewPager vpWebfilterFragment = ViewBindings.findChildViewById(rootView, id);
      if (vpWebfilterFragment == null) {
        break missingId;
      }

      // Runs only when all three lookups succeed; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new ActivityWebfilterBinding((LinearLayout) rootView, binding_includeHead,
          tlWebfilterFragment, vpWebfilterFragment);
    }
    // If only the pager is absent, id still holds vp_webfilter_fragment, and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
