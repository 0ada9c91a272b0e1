/*
 * Holds the three views of a layout, a FrameLayout container, a back image and a text view, under
 * a ConstraintLayout root. inflate creates the layout and passes its root to bind. bind finds each
 * view by id in order and builds the binding only if none is missing; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.main.R;

@SuppressWarnings("unused")
public final class FragmentDeviceBindScanBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * capture
    * */
   @NonNull
   public final FrameLayout flCaptureContent;

   @NonNull
   public final ImageView ivBack;

   @NonNull
   public final TextView tvCaptureContent;

   /**
    * Only bind calls this, after checking every view, so the fields never hold null.
    */
   private FragmentDeviceBindScanBinding(@NonNull ConstraintLayout rootView,
       @NonNull FrameLayout flCaptureContent, @NonNull ImageView ivBack,
       @NonNull TextView tvCaptureContent) {
     this.rootView = rootView;
     this.flCaptureContent = flCaptureContent;
     this.ivBack = ivBack;
     this.tvCaptureContent = tvCaptureContent;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static FragmentDeviceBindScanBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentDeviceBindScanBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing false keeps the returned view as the layout root even when a parent is given, so
     // bind searches the right tree, while the parent still shapes the root's layout params.
     View root = inflater.inflate(R.layout.fragment_device_bind_scan, parent, false);
     // Asking to attach with a null parent would call addView on null, so callers must pass a
     // parent whenever attachToParent is true.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FragmentDeviceBindScanBinding bind(@NonNull View rootView) {
     int id;
     // Each lookup assigns id first, so when one returns null and breaks out, id is the view that
     // failed and the remaining lookups are skipped.
     missingId: {
       id = R.id.fl_capture_content;
       FrameLayout flCaptureContent = ViewBindings.findChildViewById(rootView, id);
       if (flCaptureContent == null) {
         break missingId;
       }

       id = R.id.iv_back;
       ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
       if (ivBack == null) {
         break missingId;
       }

       id = R.id.tv_capture_content;
       TextView tvCaptureContent = ViewBindings.findChildViewById(rootView, id);
       if (tvCaptureContent == null) {
         break missingId;
       }

       // The root cast needs a ConstraintLayout as the layout's top element, or it throws
       // ClassCastException.
       return new FragmentDeviceBindScanBinding((ConstraintLayout) rootView, flCaptureContent,
           ivBack, tvCaptureContent);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
