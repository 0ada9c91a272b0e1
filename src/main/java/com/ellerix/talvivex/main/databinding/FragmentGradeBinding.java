/*
 * Binds the views of a layout into final fields: a custom FlowGradeViewGroup, a head image, two
 * text lines and two text actions. inflate inflates the layout and calls bind. bind looks up each
 * id beneath the root in a fixed order and throws a NullPointerException naming the first absent
 * one. Otherwise it passes all six views and the cast root to the private constructor.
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

import com.ellerix.talvivex.main.R;
import com.ellerix.talvivex.main.view.FlowGradeViewGroup;

@SuppressWarnings("unused")
public final class FragmentGradeBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final TextView btNotNow;

   @NonNull
   public final TextView btSubmit;

   /**
    * Declared as the custom FlowGradeViewGroup, so the cast in bind needs this id to be that class
    * or a subclass in the layout.
    */
   @NonNull
   public final FlowGradeViewGroup flowGrade;

   @NonNull
   public final ImageView ivHead;

   @NonNull
   public final TextView tv1;

   @NonNull
   public final TextView tv2;

   private FragmentGradeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btNotNow,
       @NonNull TextView btSubmit, @NonNull FlowGradeViewGroup flowGrade,
       @NonNull ImageView ivHead, @NonNull TextView tv1, @NonNull TextView tv2) {
     this.rootView = rootView;
     this.btNotNow = btNotNow;
     this.btSubmit = btSubmit;
     this.flowGrade = flowGrade;
     this.ivHead = ivHead;
     this.tv1 = tv1;
     this.tv2 = tv2;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   /**
    * Delegates with a null parent and attachToParent false, so the root gets no container layout
    * params and is not attached.
    */
   @NonNull
   public static FragmentGradeBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentGradeBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // false makes the inflater return the layout root itself rather than the parent, which is
     // what bind must receive.
     View root = inflater.inflate(R.layout.fragment_grade, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FragmentGradeBinding bind(@NonNull View rootView) {
     int id;
     // The labelled block lets any failed lookup jump straight to the error path with id set to
     // the view that was not found, skipping the later lookups.
     missingId: {
       id = R.id.bt_not_now;
       TextView btNotNow = ViewBindings.findChildViewById(rootView, id);
       if (btNotNow == null) {
         break missingId;
       }

       id = R.id.bt_submit;
       TextView btSubmit = ViewBindings.findChildViewById(rootView, id);
       if (btSubmit == null) {
         break missingId;
       }

       id = R.id.flow_grade;
       FlowGradeViewGroup flowGrade = ViewBindings.findChildViewById(rootView, id);
       if (flowGrade == null) {
         break missingId;
       }

       id = R.id.iv_head;
       ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
       if (ivHead == null) {
         break missingId;
       }

       // tv1 and tv2 are required like every other view here, so removing either from the layout
       // makes bind throw.
       id = R.id.tv1;
       TextView tv1 = ViewBindings.findChildViewById(rootView, id);
       if (tv1 == null) {
         break missingId;
       }

       id = R.id.tv2;
       TextView tv2 = ViewBindings.findChildViewById(rootView, id);
       if (tv2 == null) {
         break missingId;
       }

       // The root is cast to ConstraintLayout, and a layout with another top element throws
       // ClassCastException here.
       return new FragmentGradeBinding((ConstraintLayout) rootView, btNotNow, btSubmit, flowGrade,
           ivHead, tv1, tv2);
     }
     // The message names the resource entry of the id that failed, taken from the last value
     // assigned before the break.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
