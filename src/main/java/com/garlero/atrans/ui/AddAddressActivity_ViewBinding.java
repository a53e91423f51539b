/*
 * Connects AddAddressActivity's annotated fields and click methods to the inflated layout. The
 * constructor looks up each view by id, stores it in the activity's field, and for clickable views
 * attaches a debounced listener that calls the matching activity method. Each view given a
 * listener is also kept here, so unbind can detach the listeners, null the activity's view fields
 * and drop the target.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

/**
 * The bound T lets the same binding serve any subclass of AddAddressActivity.
 */
public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  protected T target;

  /**
   * Each of these view fields keeps a view that received a click listener, so unbind can remove
   * that listener.
   */
  private View view2131231128;

  private View view2131230889;

  private View view2131230873;

  private View view2131230928;

  private View view2131230875;

  private View view2131230771;

  @UiThread
  public AddAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.acStartLocation = Utils.findRequiredViewAsType(source, R.id.acStartLocation, "field 'acStartLocation'", AutoCompleteTextView.class);
    // tvStartLocation is both a field and a click target, so one lookup is cast to TextView and
    // also given the listener.
    view = Utils.findRequiredView(source, R.id.tvStartLocation, "field 'tvStartLocation' and method 'tvStartLocation'");
    target.tvStartLocation = Utils.castView(view, R.id.tvStartLocation, "field 'tvStartLocation'", TextView.class);
    view2131231128 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so quick double taps run tvStartLocation once.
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
    target.tvPinCenterPoin = Utils.findRequiredViewAsType(source, R.id.tvPinCenterPoin, "field 'tvPinCenterPoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPinCenterPoint, "field 'llPinCenterPoint' and method 'llPinCenterPoint'");
    target.llPinCenterPoint = Utils.castView(view, R.id.llPinCenterPoint, "field 'llPinCenterPoint'", LinearLayout.class);
    view2131230928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llPinCenterPoint();
      }
    });
    // ivCurrentLocation and btSave have click methods but no fields, so their views are kept only
    // in this class for unbinding.
    view = Utils.findRequiredView(source, R.id.ivCurrentLocation, "method 'ivCurrentLocation'");
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivCurrentLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btSave, "method 'btSave'");
    view2131230771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.acStartLocation = null;
    target.tvStartLocation = null;
    target.llStartLocation = null;
    target.etNoteStart = null;
    target.ivNoteStart = null;
    target.ivClearStart = null;
    target.tvPinCenterPoin = null;
    target.llPinCenterPoint = null;

    // Removing each listener releases the anonymous class that holds the activity, before the
    // reference to the view is dropped.
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131230873.setOnClickListener(null);
    view2131230873 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230771.setOnClickListener(null);
    view2131230771 = null;

    // Nulled last, after the fields are cleared, which arms the double-unbind check above.
    this.target = null;
  }
}
