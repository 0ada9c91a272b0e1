/*
 * Collects the seven required child views of the item_usage_report_app layout behind typed final
 * fields, with a ConstraintLayout root. The inflate overloads build the tree and delegate to bind.
 * bind walks the ids in a fixed order and either constructs the holder with every view or throws,
 * naming the first id it could not find. Callers may also call bind directly on a tree inflated
 * elsewhere, as long as it has the same ids and root type.
 */
package com.ellerix.talvivex.main.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.main.R;

/**
 * A view binding class for the layout file item_usage_report_app.xml.
 * @see #inflate(LayoutInflater) 
 * @see #inflate(LayoutInflater, ViewGroup, boolean) 
 * @see #bind(View) 
 */
public final class ItemUsageReportAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the androidx CardView, so the view with id cv_item_time must be that class; a view of
   * another type fails when the lookup result is assigned here.
   */
  @NonNull
  public final CardView cvItemTime;

  @NonNull
  public final ImageView ivIndicate;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemTime;

  /**
   * Declared as a plain View, so any view type carrying id view_item_separator satisfies the
   * lookup.
   */
  @NonNull
  public final View viewItemSeparator;

  private ItemUsageReportAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvItemTime, @NonNull ImageView ivIndicate, @NonNull ImageView ivItem,
      @NonNull LinearLayout layout2, @NonNull TextView tvItemName, @NonNull TextView tvItemTime,
      @NonNull View viewItemSeparator) {
    this.rootView = rootView;
    this.cvItemTime = cvItemTime;
    this.ivIndicate = ivIndicate;
    this.ivItem = ivItem;
    this.layout2 = layout2;
    this.tvItemName = tvItemName;
    this.tvItemTime = tvItemTime;
    this.viewItemSeparator = viewItemSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it to a parent.
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ItemUsageReportAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the layout contents to a {@link ViewGroup}.
   */
  @NonNull
  @SuppressLint("UseRequireInsteadOfGet")
  public static ItemUsageReportAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent, when given, only shapes layout params.
    // The addView below attaches when requested and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_usage_report_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind to an existing View and returns the corresponding {@link ViewBinding} object for it.
   */
  @NonNull
  public static ItemUsageReportAppBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share this block, and control reaches the constructor call only when every one
    // is non-null. Otherwise the break leaves id set to the failing view's id.
    missingId: {
      id = R.id.cv_item_time;
      CardView cvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (cvItemTime == null) {
        break missingId;
      }

      id = R.id.iv_indicate;
      ImageView ivIndicate = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicate == null) {
        break missingId;
      }

      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      // The field name and id differ here: the id is layout, but the local and the field are named
      // layout2, so searching the layout file for layout2 will not find this view.
      id = R.id.layout;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_time;
      TextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTime == null) {
        break missingId;
      }

      id = R.id.view_item_separator;
      View viewItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewItemSeparator == null) {
        break missingId;
      }

      return new ItemUsageReportAppBinding((ConstraintLayout) rootView, cvItemTime, ivIndicate,
          ivItem, layout2, tvItemName, tvItemTime, viewItemSeparator);
    }
    // Builds the message from the resource name of whichever id was last assigned. For example, a
    // layout lacking only tv_item_time reports that name, and view_item_separator is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
