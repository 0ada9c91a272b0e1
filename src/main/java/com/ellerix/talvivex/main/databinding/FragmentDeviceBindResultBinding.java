/*
 * Gathers the six views of a layout into non-null fields: a button, a back image, a main image,
 * two text views and a title. inflate builds the layout and passes its root to bind. bind finds
 * each child by id and stops at the first absent one with a NullPointerException that names it.
 * Otherwise it calls the private constructor, and getRoot returns the ConstraintLayout root the
 * fields were found under.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.main.R;

@SuppressWarnings("unused")
public final class FragmentDeviceBindResultBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Typed as Button rather than TextView, so the layout element for this id must be a Button or a
    * subclass for the cast in bind to succeed.
    */
   @NonNull
   public final Button btnToHome;

   @NonNull
   public final ImageView ivBack;

   @NonNull
   public final ImageView ivImage;

   @NonNull
   public final TextView tvBindAnother;

   @NonNull
   public final TextView tvTipsText;

   @NonNull
   public final TextView tvTitle;

   private FragmentDeviceBindResultBinding(@NonNull ConstraintLayout rootView,
       @NonNull Button btnToHome, @NonNull ImageView ivBack, @NonNull ImageView ivImage,
       @NonNull TextView tvBindAnother, @NonNull TextView tvTipsText, @NonNull TextView tvTitle) {
     this.rootView = rootView;
     this.btnToHome = btnToHome;
     this.ivBack = ivBack;
     this.ivImage = ivImage;
     this.tvBindAnother = tvBindAnother;
     this.tvTipsText = tvTipsText;
     this.tvTitle = tvTitle;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   /**
    * Same as the three-argument form with a null parent and no attaching, leaving the caller to
    * place the root.
    */
   @NonNull
   public static FragmentDeviceBindResultBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentDeviceBindResultBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // false is passed so the inflater returns the inflated layout's own root, not the parent, and
     // bind searches from there. Attaching is left to addView, which requires a non-null parent.
     View root = inflater.inflate(R.layout.fragment_device_bind_result, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FragmentDeviceBindResultBinding bind(@NonNull View rootView) {
     int id;
     // Lookups run in declared order, and a null from any of them leaves this block early with id
     // naming that view for the message below.
     missingId: {
       id = R.id.btn_to_home;
       Button btnToHome = ViewBindings.findChildViewById(rootView, id);
       if (btnToHome == null) {
         break missingId;
       }

       id = R.id.iv_back;
       ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
       if (ivBack == null) {
         break missingId;
       }

       id = R.id.iv_image;
       ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
       if (ivImage == null) {
         break missingId;
       }

       id = R.id.tv_bind_another;
       TextView tvBindAnother = ViewBindings.findChildViewById(rootView, id);
       if (tvBindAnother == null) {
         break missingId;
       }

       id = R.id.tv_tips_text;
       TextView tvTipsText = ViewBindings.findChildViewById(rootView, id);
       if (tvTipsText == null) {
         break missingId;
       }

       id = R.id.tv_title;
       TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
       if (tvTitle == null) {
         break missingId;
       }

       // Reached only when all six views were found, and the root cast assumes the layout's top
       // element is a ConstraintLayout.
       return new FragmentDeviceBindResultBinding((ConstraintLayout) rootView, btnToHome, ivBack,
           ivImage, tvBindAnother, tvTipsText, tvTitle);
     }
     // Converts the failing id to its resource name so the exception message identifies which view
     // the layout lacks.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
