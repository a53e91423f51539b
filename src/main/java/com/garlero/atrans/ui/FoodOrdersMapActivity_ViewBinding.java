/*
 * Wires a FoodOrdersMapActivity to its views. The constructor looks up each required view under
 * source, casts it and stores it in the activity's field. For seven of these views it also
 * attaches a click listener that calls the activity method of the same name. The views that
 * received listeners are kept in private fields, so that unbind, called once after construction,
 * can detach those listeners and clear every field the constructor set.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

public class FoodOrdersMapActivity_ViewBinding<T extends FoodOrdersMapActivity> implements Unbinder {
  /**
   * The bound activity. It is set by the constructor and nulled by unbind, which uses null to
   * detect a second unbind call.
   */
  protected T target;

  /**
   * Each private View field like this one holds a view that received a click listener, so unbind
   * can remove that listener. These fields stay non-null from construction until unbind.
   */
  private View view2131230850;

  private View view2131231128;

  private View view2131230889;

  private View view2131230873;

  private View view2131230875;

  private View view2131230928;

  private View view2131230763;

  @UiThread
  public FoodOrdersMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast. The same instance is then stored in the field, remembered for unbind and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.flHistoryLocation, "field 'flHistoryLocation' and method 'flHistoryLocation'");
    target.flHistoryLocation = Utils.castView(view, R.id.flHistoryLocation, "field 'flHistoryLocation'", FrameLayout.class);
    view2131230850 = view;
    // DebouncingOnClickListener suppresses a click that follows another too quickly, so doClick
    // forwards at most one click of a rapid burst to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flHistoryLocation();
      }
    });
    target.acStartLocation = Utils.findRequiredViewAsType(source, R.id.acStartLocation, "field 'acStartLocation'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.tvStartLocation, "field 'tvStartLocation' and method 'tvStartLocation'");
    target.tvStartLocation = Utils.castView(view, R.id.tvStartLocation, "field 'tvStartLocation'", TextView.class);
    view2131231128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvStartLocation();
      }
    });
    target.llStartLocation = Utils.findRequiredViewAsType(source, R.id.llStartLocation, "field 'llStartLocation'", LinearLayout.class);
    target.etNoteStart = Utils.findRequiredViewAsType(source, R.id.etNoteStart, "field 'etNoteStart'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivNoteStart, "field 'ivNoteStart' and method 'ivNoteStart'");
    target.ivNoteStart = Utils.castView(view, R.id.ivNoteStart, "field 'ivNoteStart'", ImageView.class);
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivNoteStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClearStart, "field 'ivClearStart' and method 'ivClearStart'");
    target.ivClearStart = Utils.castView(view, R.id.ivClearStart, "field 'ivClearStart'", ImageView.class);
    view2131230873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivClearStart();
      }
    });
    target.mPlaceDetailsText = Utils.findRequiredViewAsType(source, R.id.place_details, "field 'mPlaceDetailsText'", TextView.class);
    target.mPlaceDetailsAttribution = Utils.findRequiredViewAsType(source, R.id.place_attribution, "field 'mPlaceDetailsAttribution'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCurrentLocation, "field 'ivCurrentLocation' and method 'ivCurrentLocation'");
    target.ivCurrentLocation = Utils.castView(view, R.id.ivCurrentLocation, "field 'ivCurrentLocation'", ImageView.class);
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivCurrentLocation();
      }
    });
    target.tvPinCenterPoin = Utils.findRequiredViewAsType(source, R.id.tvPinCenterPoin, "field 'tvPinCenterPoin'", TextView.class);
    target.ivPinCenterPoin = Utils.findRequiredViewAsType(source, R.id.ivPinCenterPoin, "field 'ivPinCenterPoin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llPinCenterPoint, "field 'llPinCenterPoint' and method 'llPinCenterPoint'");
    target.llPinCenterPoint = Utils.castView(view, R.id.llPinCenterPoint, "field 'llPinCenterPoint'", LinearLayout.class);
    view2131230928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llPinCenterPoint();
      }
    });
    // btNext is bound only as a click target. The activity gets no field for it, and unbind clears
    // only its listener.
    view = Utils.findRequiredView(source, R.id.btNext, "method 'btNext'");
    view2131230763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the views, so they are not held
    // through the activity after unbinding.
    target.rvList = null;
    target.flHistoryLocation = null;
    target.acStartLocation = null;
    target.tvStartLocation = null;
    target.llStartLocation = null;
    target.etNoteStart = null;
    target.ivNoteStart = null;
    target.ivClearStart = null;
    target.mPlaceDetailsText = null;
    target.mPlaceDetailsAttribution = null;
    target.ivCurrentLocation = null;
    target.tvPinCenterPoin = null;
    target.ivPinCenterPoin = null;
    target.llPinCenterPoint = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // captures target.
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131230873.setOnClickListener(null);
    view2131230873 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131230763.setOnClickListener(null);
    view2131230763 = null;

    // Cleared last; from here on any further unbind call throws.
    this.target = null;
  }
}
