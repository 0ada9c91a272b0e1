/*
 * Resolves the four views of a short layout, a custom title view, a second text line and two text
 * actions, into final fields. The inflate overloads inflate the layout and call bind. bind checks
 * each id in order and only then calls the private constructor, so a binding either holds every
 * view or is never created. getRoot returns the root for display.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.data.views.InterBlackTextView;
import com.ellerix.talvivex.main.R;

@SuppressWarnings("unused")
public final class FragmentDeviceBindGuideBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final TextView btnBindNext;

   @NonNull
   public final TextView tvBindNotNow;

   @NonNull
   public final InterBlackTextView tvTitle;

   @NonNull
   public final TextView tvTitleTips;

   private FragmentDeviceBindGuideBinding(@NonNull ConstraintLayout rootView,
       @NonNull TextView btnBindNext, @NonNull TextView tvBindNotNow,
       @NonNull InterBlackTextView tvTitle, @NonNull TextView tvTitleTips) {
     this.rootView = rootView;
     this.btnBindNext = btnBindNext;
     this.tvBindNotNow = tvBindNotNow;
     this.tvTitle = tvTitle;
     this.tvTitleTips = tvTitleTips;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static FragmentDeviceBindGuideBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentDeviceBindGuideBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent only supplies layout params here; attaching happens afterwards through addView,
     // and only when attachToParent is true, which then requires a non-null parent.
     View root = inflater.inflate(R.layout.fragment_device_bind_guide, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FragmentDeviceBindGuideBinding bind(@NonNull View rootView) {
     int id;
     // A failed lookup breaks out of this block with id still holding the missing view's id, and
     // the later lookups are skipped.
     missingId: {
       id = R.id.btn_bind_next;
       TextView btnBindNext = ViewBindings.findChildViewById(rootView, id);
       if (btnBindNext == null) {
         break missingId;
       }

       id = R.id.tv_bind_not_now;
       TextView tvBindNotNow = ViewBindings.findChildViewById(rootView, id);
       if (tvBindNotNow == null) {
         break missingId;
       }

       id = R.id.tv_title;
       // The result is cast to InterBlackTextView, so the layout must declare that class or a
       // subclass for this id.
       InterBlackTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
       if (tvTitle == null) {
         break missingId;
       }

       id = R.id.tv_title_tips;
       TextView tvTitleTips = ViewBindings.findChildViewById(rootView, id);
       if (tvTitleTips == null) {
         break missingId;
       }

       // The root is cast to ConstraintLayout here, so a layout with a different top element
       // throws ClassCastException even after every lookup succeeded.
       return new FragmentDeviceBindGuideBinding((ConstraintLayout) rootView, btnBindNext,
           tvBindNotNow, tvTitle, tvTitleTips);
     }
     // The error text is built from the resource name of the first missing id before the
     // NullPointerException is thrown.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
