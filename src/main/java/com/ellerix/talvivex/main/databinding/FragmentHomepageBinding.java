/*
 * Binds the views of a page whose RelativeLayout root contains a header ConstraintLayout, three
 * FragmentContainerView slots, a SwipeRefreshLayout, a ScrollView, two images, three text views
 * and a plain View. The inflate overloads inflate the layout and hand the root to bind. bind
 * checks twelve ids in order beneath the root and builds the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first missing id. getRoot returns the
 * RelativeLayout root, and the fields stay fixed after construction.
 */
package com.ellerix.talvivex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.data.views.InterBlackTextView;
import com.ellerix.talvivex.main.R;

@SuppressWarnings("unused")
public final class FragmentHomepageBinding implements ViewBinding {
   /**
    * The root is a RelativeLayout, so bind casts the received view to that type and getRoot
    * returns it. A different top element fails the cast with ClassCastException.
    */
   @NonNull
   private final RelativeLayout rootView;

   /**
    * Found by id under the root, so the layout must contain a ConstraintLayout or a subclass with
    * this id.
    */
   @NonNull
   public final ConstraintLayout clHomePageHead;

   /**
    * This binding only locates the container views and adds no fragments to them.
    */
   @NonNull
   public final FragmentContainerView fvAppfun;

   @NonNull
   public final FragmentContainerView fvAppuse;

   @NonNull
   public final FragmentContainerView fvLocation;

   @NonNull
   public final ImageView ivHomePageChangeChild;

   @NonNull
   public final ImageView ivHomePageChildPic;

   /**
    * Looked up by id among the root's descendants, so bind finds it however deeply it is nested in
    * the layout.
    */
   @NonNull
   public final SwipeRefreshLayout srlHomePage;

   @NonNull
   public final ScrollView svHomePage;

   @NonNull
   public final TextView tvHomePageChildDevice;

   @NonNull
   public final TextView tvHomePageChildHint;

   @NonNull
   public final InterBlackTextView tvHomePageChildName;

   /**
    * Typed as plain View, so any view class under this id satisfies bind.
    */
   @NonNull
   public final View vLine;

   /**
    * Private so that only bind, after checking all twelve lookups, can create an instance with
    * non-null fields.
    */
   private FragmentHomepageBinding(@NonNull RelativeLayout rootView,
       @NonNull ConstraintLayout clHomePageHead, @NonNull FragmentContainerView fvAppfun,
       @NonNull FragmentContainerView fvAppuse, @NonNull FragmentContainerView fvLocation,
       @NonNull ImageView ivHomePageChangeChild, @NonNull ImageView ivHomePageChildPic,
       @NonNull SwipeRefreshLayout srlHomePage, @NonNull ScrollView svHomePage,
       @NonNull TextView tvHomePageChildDevice, @NonNull TextView tvHomePageChildHint,
       @NonNull InterBlackTextView tvHomePageChildName, @NonNull View vLine) {
     this.rootView = rootView;
     this.clHomePageHead = clHomePageHead;
     this.fvAppfun = fvAppfun;
     this.fvAppuse = fvAppuse;
     this.fvLocation = fvLocation;
     this.ivHomePageChangeChild = ivHomePageChangeChild;
     this.ivHomePageChildPic = ivHomePageChildPic;
     this.srlHomePage = srlHomePage;
     this.svHomePage = svHomePage;
     this.tvHomePageChildDevice = tvHomePageChildDevice;
     this.tvHomePageChildHint = tvHomePageChildHint;
     this.tvHomePageChildName = tvHomePageChildName;
     this.vLine = vLine;
   }

   /**
    * Returns RelativeLayout rather than View, so callers can use the root's layout methods without
    * a cast.
    */
   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   /**
    * Uses a null parent and no attaching, so the caller must add the returned root to a container
    * itself.
    */
   @NonNull
   public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // false keeps the returned view as the layout root rather than the parent, so bind searches
     // this layout's tree.
     View root = inflater.inflate(R.layout.fragment_homepage, parent, false);
     // Attaching calls addView on parent directly, so attachToParent true requires a non-null
     // parent.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FragmentHomepageBinding bind(@NonNull View rootView) {
     int id;
     // Each step assigns id before searching, so a null result that breaks out of this block
     // leaves id naming the missing view. For example, if fv_appuse and sv_home_page are both
     // absent, only fv_appuse is reported, because the lookups stop at the first failure.
     missingId: {
       id = R.id.cl_home_page_head;
       ConstraintLayout clHomePageHead = ViewBindings.findChildViewById(rootView, id);
       if (clHomePageHead == null) {
         break missingId;
       }

       id = R.id.fv_appfun;
       FragmentContainerView fvAppfun = ViewBindings.findChildViewById(rootView, id);
       if (fvAppfun == null) {
         break missingId;
       }

       id = R.id.fv_appuse;
       FragmentContainerView fvAppuse = ViewBindings.findChildViewById(rootView, id);
       if (fvAppuse == null) {
         break missingId;
       }

       id = R.id.fv_location;
       FragmentContainerView fvLocation = ViewBindings.findChildViewById(rootView, id);
       if (fvLocation == null) {
         break missingId;
       }

       id = R.id.iv_home_page_change_child;
       ImageView ivHomePageChangeChild = ViewBindings.findChildViewById(rootView, id);
       if (ivHomePageChangeChild == null) {
         break missingId;
       }

       id = R.id.iv_home_page_child_pic;
       ImageView ivHomePageChildPic = ViewBindings.findChildViewById(rootView, id);
       if (ivHomePageChildPic == null) {
         break missingId;
       }

       id = R.id.srl_home_page;
       SwipeRefreshLayout srlHomePage = ViewBindings.findChildViewById(rootView, id);
       if (srlHomePage == null) {
         break missingId;
       }

       id = R.id.sv_home_page;
       ScrollView svHomePage = ViewBindings.findChildViewById(rootView, id);
       if (svHomePage == null) {
         break missingId;
       }

       id = R.id.tv_home_page_child_device;
       TextView tvHomePageChildDevice = ViewBindings.findChildViewById(rootView, id);
       if (tvHomePageChildDevice == null) {
         break missingId;
       }

       id = R.id.tv_home_page_child_hint;
       TextView tvHomePageChildHint = ViewBindings.findChildViewById(rootView, id);
       if (tvHomePageChildHint == null) {
         break missingId;
       }

       id = R.id.tv_home_page_child_name;
       // The generic lookup result is cast to InterBlackTextView, so a plain TextView under this
       // id throws ClassCastException instead of returning null.
       InterBlackTextView tvHomePageChildName = ViewBindings.findChildViewById(rootView, id);
       if (tvHomePageChildName == null) {
         break missingId;
       }

       id = R.id.v_line;
       View vLine = ViewBindings.findChildViewById(rootView, id);
       if (vLine == null) {
         break missingId;
       }

       // Reached only when all twelve views were found, and the arguments must follow the
       // constructor's parameter order.
       return new FragmentHomepageBinding((RelativeLayout) rootView, clHomePageHead, fvAppfun,
           fvAppuse, fvLocation, ivHomePageChangeChild, ivHomePageChildPic, srlHomePage, svHomePage,
           tvHomePageChildDevice, tvHomePageChildHint, tvHomePageChildName, vLine);
     }
     // getResourceName turns the failing id into its qualified name for the message and throws
     // Resources.NotFoundException if the id is unknown.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
