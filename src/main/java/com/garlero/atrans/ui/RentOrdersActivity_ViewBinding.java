/*
 * Finds RentOrdersActivity's views inside the given source view with Butter Knife lookups, stores
 * them in the activity's fields, and sends clicks on eight of them to the activity's methods of
 * the same name. The constructor does every lookup and registers every listener. unbind undoes
 * this: it nulls the activity's view fields, detaches each stored listener and drops the target.
 * The private View fields keep the clickable views so that unbind can still reach them after the
 * activity's fields are cleared. unbind works once per binding; a second call finds target null
 * and throws.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

/**
 * T accepts RentOrdersActivity or a subclass. target is kept so that unbind clears the fields of
 * the same instance the constructor filled.
 */
public class RentOrdersActivity_ViewBinding<T extends RentOrdersActivity> implements Unbinder {
  protected T target;

  /**
   * Each private View field holds one clickable view apart from the activity's own field, so
   * unbind can remove its listener even after that field is nulled.
   */
  private View view2131230850;

  private View view2131231128;

  private View view2131230889;

  private View view2131230873;

  private View view2131230875;

  private View view2131230766;

  private View view2131230928;

  private View view2131230893;

  @UiThread
  public RentOrdersActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable view: it is looked up once, cast into the activity's
    // field, saved in a private field, then given its listener.
    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.flHistoryLocation, "field 'flHistoryLocation' and method 'flHistoryLocation'");
    target.flHistoryLocation = Utils.castView(view, R.id.flHistoryLocation, "field 'flHistoryLocation'", FrameLayout.class);
    view2131230850 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before its reset runs, so a
    // quick double tap calls the activity method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flHistoryLocation();
      }
    });
    target.cvViewBottom = Utils.findRequiredViewAsType(source, R.id.cvViewBottom, "field 'cvViewBottom'", CardView.class);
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
    target.tvNamaPaket = Utils.findRequiredViewAsType(source, R.id.tvNamaPaket, "field 'tvNamaPaket'", TextView.class);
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
    // The ids place_details and place_attribution feed fields with different names. The quoted
    // strings only appear in lookup error messages.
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
    target.llHarga = Utils.findRequiredViewAsType(source, R.id.llHarga, "field 'llHarga'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btPesan, "field 'btPesan' and method 'btPesan'");
    target.btPesan = Utils.castView(view, R.id.btPesan, "field 'btPesan'", Button.class);
    view2131230766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btPesan();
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
    // ivRefresh is bound for its click only. The activity gets no field for it, but its view is
    // still kept here so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ivRefresh, "method 'ivRefresh'");
    view2131230893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivRefresh();
      }
    });
  }

  /**
   * The view fields are cleared first, then the listeners. After this call the binding is spent.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.flHistoryLocation = null;
    target.cvViewBottom = null;
    target.acStartLocation = null;
    target.tvStartLocation = null;
    target.llStartLocation = null;
    target.tvNamaPaket = null;
    target.etNoteStart = null;
    target.ivNoteStart = null;
    target.ivClearStart = null;
    target.mPlaceDetailsText = null;
    target.mPlaceDetailsAttribution = null;
    target.ivCurrentLocation = null;
    target.llHarga = null;
    target.btPesan = null;
    target.tvPinCenterPoin = null;
    target.ivPinCenterPoin = null;
    target.llPinCenterPoint = null;

    // Each anonymous listener captures target, so setting it to null stops the views from keeping
    // the activity reachable.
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
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;

    // A null target is what the check at the top of unbind uses to detect a second call.
    this.target = null;
  }
}
