/*
 * Inflates the dialog_app_rule_time_select layout and gives back one object holding typed
 * references to its seventeen child views under a ConstraintLayout root. Both inflate overloads
 * end in bind. bind looks up each required id in a fixed order and calls the private constructor
 * only when every lookup has returned a view. The object has no state beyond these final fields,
 * which are set once in the constructor, so a caller can keep the binding and reach any view
 * through it without findViewById or casts.
 */
package com.ellerix.talvivex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerix.talvivex.base.view.IWheelView;
import com.ellerix.talvivex.data.views.InterBlackTextView;
import com.ellerix.talvivex.home.R;
import com.ellerix.talvivex.home.view.WeekView;

public final class DialogAppRuleTimeSelectBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout flInterval;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDur;

  /**
   * Each field is looked up with its declared class, so the layout must use that class or a
   * subclass for the id; the three InterBlackTextView fields cannot be satisfied by an ordinary
   * TextView.
   */
  @NonNull
  public final InterBlackTextView tvDurationH;

  @NonNull
  public final InterBlackTextView tvDurationM;

  @NonNull
  public final TextView tvIntervalTag;

  @NonNull
  public final TextView tvIntervalTimeEnd;

  @NonNull
  public final TextView tvIntervalTimeStart;

  @NonNull
  public final TextView tvMaxOneDay;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final InterBlackTextView tvType;

  @NonNull
  public final TextView tvWheelTag;

  @NonNull
  public final WeekView vwWeek;

  /**
   * Both wheel fields are typed as IWheelView, and bind casts each lookup result to that type.
   */
  @NonNull
  public final IWheelView wheelviewHour;

  @NonNull
  public final IWheelView wheelviewMin;

  /**
   * Private, so bind is the only way to create an instance, and every field is non-null once a
   * binding exists.
   */
  private DialogAppRuleTimeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull LinearLayout flInterval,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llDur,
      @NonNull InterBlackTextView tvDurationH, @NonNull InterBlackTextView tvDurationM,
      @NonNull TextView tvIntervalTag, @NonNull TextView tvIntervalTimeEnd,
      @NonNull TextView tvIntervalTimeStart, @NonNull TextView tvMaxOneDay,
      @NonNull TextView tvTimeTitle, @NonNull InterBlackTextView tvType,
      @NonNull TextView tvWheelTag, @NonNull WeekView vwWeek, @NonNull IWheelView wheelviewHour,
      @NonNull IWheelView wheelviewMin) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.flInterval = flInterval;
    this.llContent = llContent;
    this.llDur = llDur;
    this.tvDurationH = tvDurationH;
    this.tvDurationM = tvDurationM;
    this.tvIntervalTag = tvIntervalTag;
    this.tvIntervalTimeEnd = tvIntervalTimeEnd;
    this.tvIntervalTimeStart = tvIntervalTimeStart;
    this.tvMaxOneDay = tvMaxOneDay;
    this.tvTimeTitle = tvTimeTitle;
    this.tvType = tvType;
    this.tvWheelTag = tvWheelTag;
    this.vwWeek = vwWeek;
    this.wheelviewHour = wheelviewHour;
    this.wheelviewMin = wheelviewMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppRuleTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root receives no layout params from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppRuleTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the layout root itself rather than the
    // parent, while still letting parent supply layout params. Attaching is done by hand just
    // below, so with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_app_rule_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so the lookups search the same inflated tree in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static DialogAppRuleTimeSelectBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Every failed lookup breaks out of this labelled block and skips the return, so control falls
    // through to the throw with id still holding the id that failed. Example: if btn_cancel and
    // btn_ok are found but fl_interval is missing, id is R.id.fl_interval at the break, the
    // message names fl_interval, and the two views already found are discarded.
    missingId: {
      id = R.id.btn_cancel;
      // The generic result is cast to the local's declared type, so a view that has this id but an
      // unrelated class throws ClassCastException here instead of yielding null.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.fl_interval;
      LinearLayout flInterval = ViewBindings.findChildViewById(rootView, id);
      if (flInterval == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_dur;
      LinearLayout llDur = ViewBindings.findChildViewById(rootView, id);
      if (llDur == null) {
        break missingId;
      }

      id = R.id.tv_duration_h;
      InterBlackTextView tvDurationH = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationH == null) {
        break missingId;
      }

      id = R.id.tv_duration_m;
      InterBlackTextView tvDurationM = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationM == null) {
        break missingId;
      }

      id = R.id.tv_interval_tag;
      TextView tvIntervalTag = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalTag == null) {
        break missingId;
      }

      id = R.id.tv_interval_time_end;
      TextView tvIntervalTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_interval_time_start;
      TextView tvIntervalTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalTimeStart == null) {
        break missingId;
      }

      id = R.id.tv_max_one_day;
      TextView tvMaxOneDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxOneDay == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      InterBlackTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_wheel_tag;
      TextView tvWheelTag = ViewBindings.findChildViewById(rootView, id);
      if (tvWheelTag == null) {
        break missingId;
      }

      id = R.id.vw_week;
      WeekView vwWeek = ViewBindings.findChildViewById(rootView, id);
      if (vwWeek == null) {
        break missingId;
      }

      id = R.id.wheelview_hour;
      IWheelView wheelviewHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelviewHour == null) {
        break missingId;
      }

      id = R.id.wheelview_min;
      IWheelView wheelviewMin = ViewBindings.findChildViewById(rootView, id);
      if (wheelviewMin == null) {
        break missingId;
      }

      // This is reached only after all seventeen lookups succeed. The cast requires the view
      // passed to bind to be a ConstraintLayout itself.
      return new DialogAppRuleTimeSelectBinding((ConstraintLayout) rootView, btnCancel, btnOk,
          flInterval, llContent, llDur, tvDurationH, tvDurationM, tvIntervalTag, tvIntervalTimeEnd,
          tvIntervalTimeStart, tvMaxOneDay, tvTimeTitle, tvType, tvWheelTag, vwWeek, wheelviewHour,
          wheelviewMin);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
