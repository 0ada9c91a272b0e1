/*
 * Gathers typed references to the views of one inflated layout so callers can reach each view as a
 * field. Either inflate overload inflates the layout resource and hands its root to bind. bind
 * looks up every child by id in a fixed order and passes the full set to the private constructor.
 * An instance exists only when all fourteen views were found, and getRoot then returns the
 * ConstraintLayout root for display.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.data.views.InterBlackTextView;
import com.ellerix.talvivex.main.R;

/**
 * Instances come only from bind because the constructor is private, so every public field is
 * non-null once an object exists.
 */
@SuppressWarnings("unused")
public final class FragmentDeviceBindDownloadQrBinding implements ViewBinding {
   /**
    * bind casts the view it receives to ConstraintLayout, so a layout whose top element is another
    * type fails there with ClassCastException.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final TextView btnBindNext;

   @NonNull
   public final ImageView ivBack;

   @NonNull
   public final ImageView ivGif;

   @NonNull
   public final ImageView ivMore;

   @NonNull
   public final ImageView ivQr;

   @NonNull
   public final ImageView ivQrBorder;

   @NonNull
   public final TextView tvBindNotNow;

   @NonNull
   public final TextView tvTipsIcon1;

   @NonNull
   public final TextView tvTipsIcon2;

   @NonNull
   public final TextView tvTipsIcon3;

   @NonNull
   public final TextView tvTipsText1;

   @NonNull
   public final TextView tvTipsText2;

   @NonNull
   public final TextView tvTipsText3;

   @NonNull
   public final InterBlackTextView tvTitle;

   /**
    * Stores views that bind has already checked and does no checking of its own, which is why only
    * bind may call it.
    */
   private FragmentDeviceBindDownloadQrBinding(@NonNull ConstraintLayout rootView,
       @NonNull TextView btnBindNext, @NonNull ImageView ivBack, @NonNull ImageView ivGif,
       @NonNull ImageView ivMore, @NonNull ImageView ivQr, @NonNull ImageView ivQrBorder,
       @NonNull TextView tvBindNotNow, @NonNull TextView tvTipsIcon1, @NonNull TextView tvTipsIcon2,
       @NonNull TextView tvTipsIcon3, @NonNull TextView tvTipsText1, @NonNull TextView tvTipsText2,
       @NonNull TextView tvTipsText3, @NonNull InterBlackTextView tvTitle) {
     this.rootView = rootView;
     this.btnBindNext = btnBindNext;
     this.ivBack = ivBack;
     this.ivGif = ivGif;
     this.ivMore = ivMore;
     this.ivQr = ivQr;
     this.ivQrBorder = ivQrBorder;
     this.tvBindNotNow = tvBindNotNow;
     this.tvTipsIcon1 = tvTipsIcon1;
     this.tvTipsIcon2 = tvTipsIcon2;
     this.tvTipsIcon3 = tvTipsIcon3;
     this.tvTipsText1 = tvTipsText1;
     this.tvTipsText2 = tvTipsText2;
     this.tvTipsText3 = tvTipsText3;
     this.tvTitle = tvTitle;
   }

   /**
    * Returns the same root passed to bind, typed as ConstraintLayout so callers can use its
    * methods without a cast.
    */
   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   /**
    * Inflates with no parent, so the root gets no layout params from a container and is not
    * attached anywhere; the caller must add it.
    */
   @NonNull
   public static FragmentDeviceBindDownloadQrBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   /**
    * parent may be null only when attachToParent is false, because attaching calls addView on it
    * directly.
    */
   @NonNull
   public static FragmentDeviceBindDownloadQrBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing false means the inflater returns the layout's own root rather than the parent, so
     // bind searches the right tree. The parent still supplies the root's layout params, and
     // attaching is done separately by addView below.
     View root = inflater.inflate(R.layout.fragment_device_bind_download_qr, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * Resolves every required view under rootView and fails fast if any is absent, so callers never
    * receive a partly filled binding.
    */
   @NonNull
   public static FragmentDeviceBindDownloadQrBinding bind(@NonNull View rootView) {
     int id;
     // Each step sets id before its lookup, so a null result that breaks out of this labelled
     // block leaves id naming the missing view. For example, if both iv_gif and iv_qr are absent,
     // only iv_gif is reported, because the search stops at the first null.
     missingId: {
       id = R.id.btn_bind_next;
       // findChildViewById is generic and this assignment casts its result, so a view with this id
       // but an incompatible class throws ClassCastException here rather than yielding null.
       TextView btnBindNext = ViewBindings.findChildViewById(rootView, id);
       if (btnBindNext == null) {
         break missingId;
       }

       id = R.id.iv_back;
       ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
       if (ivBack == null) {
         break missingId;
       }

       id = R.id.iv_gif;
       ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
       if (ivGif == null) {
         break missingId;
       }

       id = R.id.iv_more;
       ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
       if (ivMore == null) {
         break missingId;
       }

       id = R.id.iv_qr;
       ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
       if (ivQr == null) {
         break missingId;
       }

       id = R.id.iv_qr_border;
       ImageView ivQrBorder = ViewBindings.findChildViewById(rootView, id);
       if (ivQrBorder == null) {
         break missingId;
       }

       id = R.id.tv_bind_not_now;
       TextView tvBindNotNow = ViewBindings.findChildViewById(rootView, id);
       if (tvBindNotNow == null) {
         break missingId;
       }

       id = R.id.tv_tips_icon_1;
       TextView tvTipsIcon1 = ViewBindings.findChildViewById(rootView, id);
       if (tvTipsIcon1 == null) {
         break missingId;
       }

       id = R.id.tv_tips_icon_2;
       TextView tvTipsIcon2 = ViewBindings.findChildViewById(rootView, id);
       if (tvTipsIcon2 == null) {
         break missingId;
       }

       id = R.id.tv_tips_icon_3;
       TextView tvTipsIcon3 = ViewBindings.findChildViewById(rootView, id);
       if (tvTipsIcon3 == null) {
         break missingId;
       }

       id = R.id.tv_tips_text_1;
       TextView tvTipsText1 = ViewBindings.findChildViewById(rootView, id);
       if (tvTipsText1 == null) {
         break missingId;
       }

       id = R.id.tv_tips_text_2;
       TextView tvTipsText2 = ViewBindings.findChildViewById(rootView, id);
       if (tvTipsText2 == null) {
         break missingId;
       }

       id = R.id.tv_tips_text_3;
       TextView tvTipsText3 = ViewBindings.findChildViewById(rootView, id);
       if (tvTipsText3 == null) {
         break missingId;
       }

       id = R.id.tv_title;
       InterBlackTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
       if (tvTitle == null) {
         break missingId;
       }

       // Reached only when all fourteen lookups succeeded, and the argument order must match the
       // constructor's parameter order.
       return new FragmentDeviceBindDownloadQrBinding((ConstraintLayout) rootView, btnBindNext,
           ivBack, ivGif, ivMore, ivQr, ivQrBorder, tvBindNotNow, tvTipsIcon1, tvTipsIcon2,
           tvTipsIcon3, tvTipsText1, tvTipsText2, tvTipsText3, tvTitle);
     }
     // getResourceName turns the numeric id into its package-qualified name for the message, and
     // it throws Resources.NotFoundException itself if these resources do not know the id.
     String missingId = rootView.getResources().getResourceName(id);
     // Throwing here makes a layout that lacks a required view fail when the binding is created,
     // not when that view is first used.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
