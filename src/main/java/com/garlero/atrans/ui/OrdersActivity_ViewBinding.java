/*
 * Wires OrdersActivity's view fields and click handlers to the views found in a source tree, and
 * releases them again in unbind. The constructor looks up each id in turn. Plain fields are
 * assigned directly. A clickable view is cast into its field where it has one, then kept in a
 * private field and given a debouncing listener that calls the same-named method on the target.
 * unbind clears every field the constructor set and detaches every listener it added, then drops
 * the target, so the object can be unbound only once.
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

public class OrdersActivity_ViewBinding<T extends OrdersActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks this object as already cleared.
   */
  protected T target;

  /**
   * Each private View field below keeps one clicked view so unbind can remove its listener later.
   * The numeric suffixes are identifiers only, carry no logic, and are not meant to be read or
   * changed by hand.
   */
  private View view2131230850;

  private View view2131231128;

  private View view2131231080;

  private View view2131230889;

  private View view2131230873;

  private View view2131230888;

  private View view2131230872;

  private View view2131230875;

  private View view2131230755;

  private View view2131230760;

  private View view2131230766;

  private View view2131230767;

  private View view2131231082;

  private View view2131230928;

  private View view2131230893;

  /**
   * The constructor must run on the UI thread. Every lookup here is required, so one missing id or
   * wrong view type aborts the whole binding with an exception naming the field or method.
   */
  @UiThread
  public OrdersActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one step. The class given must match
    // the view's real type in the layout, or binding fails.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // The description names both field and method, so an error message makes clear that both the
    // field and the click handler depend on this id.
    view = Utils.findRequiredView(source, R.id.flHistoryLocation, "field 'flHistoryLocation' and method 'flHistoryLocation'");
    // castView checks the type separately because the same view object is also needed, uncast, for
    // the listener below.
    target.flHistoryLocation = Utils.castView(view, R.id.flHistoryLocation, "field 'flHistoryLocation'", FrameLayout.class);
    // Storing the view is what lets unbind find it again; without this, the listener could not be
    // removed.
    view2131230850 = view;
    // The listener calls target.flHistoryLocation on a tap. The debouncing base class drops repeat
    // clicks that arrive in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flHistoryLocation();
      }
    });
    target.cvViewBottom = Utils.findRequiredViewAsType(source, R.id.cvViewBottom, "field 'cvViewBottom'", CardView.class);
    target.acStartLocation = Utils.findRequiredViewAsType(source, R.id.acStartLocation, "field 'acStartLocation'", AutoCompleteTextView.class);
    // Same pattern as flHistoryLocation: field, stored view, then a listener calling the
    // same-named method on the target.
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
    target.etPromoCode = Utils.findRequiredViewAsType(source, R.id.etPromoCode, "field 'etPromoCode'", EditText.class);
    target.tvLabelJarakHarga = Utils.findRequiredViewAsType(source, R.id.tvLabelJarakHarga, "field 'tvLabelJarakHarga'", TextView.class);
    target.llFoodSection = Utils.findRequiredViewAsType(source, R.id.llFoodSection, "field 'llFoodSection'", LinearLayout.class);
    // cvSeeDetailFood is bound as a LinearLayout, so the view with this id must be a LinearLayout
    // or one of its subclasses.
    target.cvSeeDetailFood = Utils.findRequiredViewAsType(source, R.id.cvSeeDetailFood, "field 'cvSeeDetailFood'", LinearLayout.class);
    target.tvTextSeeDetailFood = Utils.findRequiredViewAsType(source, R.id.tvTextSeeDetailFood, "field 'tvTextSeeDetailFood'", TextView.class);
    target.llListFood = Utils.findRequiredViewAsType(source, R.id.llListFood, "field 'llListFood'", LinearLayout.class);
    target.tvDestinationFood = Utils.findRequiredViewAsType(source, R.id.tvDestinationFood, "field 'tvDestinationFood'", TextView.class);
    target.tvCostValueFood = Utils.findRequiredViewAsType(source, R.id.tvCostValueFood, "field 'tvCostValueFood'", TextView.class);
    target.tvDeliveryNameFood = Utils.findRequiredViewAsType(source, R.id.tvDeliveryNameFood, "field 'tvDeliveryNameFood'", TextView.class);
    target.tvDeliveryValueFood = Utils.findRequiredViewAsType(source, R.id.tvDeliveryValueFood, "field 'tvDeliveryValueFood'", TextView.class);
    target.tvTotalPriceValueFood = Utils.findRequiredViewAsType(source, R.id.tvTotalPriceValueFood, "field 'tvTotalPriceValueFood'", TextView.class);
    target.tvHargaTinggi = Utils.findRequiredViewAsType(source, R.id.tvHargaTinggi, "field 'tvHargaTinggi'", TextView.class);
    target.acEndLocation = Utils.findRequiredViewAsType(source, R.id.acEndLocation, "field 'acEndLocation'", AutoCompleteTextView.class);
    // The end-location text is clickable like the start-location text, and each has its own
    // handler on the target.
    view = Utils.findRequiredView(source, R.id.tvEndLocation, "field 'tvEndLocation' and method 'tvEndLocation'");
    target.tvEndLocation = Utils.castView(view, R.id.tvEndLocation, "field 'tvEndLocation'", TextView.class);
    view2131231080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvEndLocation();
      }
    });
    target.llEndLocation = Utils.findRequiredViewAsType(source, R.id.llEndLocation, "field 'llEndLocation'", LinearLayout.class);
    target.etNoteStart = Utils.findRequiredViewAsType(source, R.id.etNoteStart, "field 'etNoteStart'", EditText.class);
    target.etNoteEnd = Utils.findRequiredViewAsType(source, R.id.etNoteEnd, "field 'etNoteEnd'", EditText.class);
    // The four note and clear icons for start and end below each bind to their own handler. Each
    // handler is a separate method, so a tap on one never triggers another.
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
    view = Utils.findRequiredView(source, R.id.ivNoteEnd, "field 'ivNoteEnd' and method 'ivNoteEnd'");
    target.ivNoteEnd = Utils.castView(view, R.id.ivNoteEnd, "field 'ivNoteEnd'", ImageView.class);
    view2131230888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivNoteEnd();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClearEnd, "field 'ivClearEnd' and method 'ivClearEnd'");
    target.ivClearEnd = Utils.castView(view, R.id.ivClearEnd, "field 'ivClearEnd'", ImageView.class);
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivClearEnd();
      }
    });
    // These two fields use ids that differ from the field names: place_details and
    // place_attribution. Renaming an id in the layout must update the lookup here, not just the
    // field.
    target.mPlaceDetailsText = Utils.findRequiredViewAsType(source, R.id.place_details, "field 'mPlaceDetailsText'", TextView.class);
    target.mPlaceDetailsAttribution = Utils.findRequiredViewAsType(source, R.id.place_attribution, "field 'mPlaceDetailsAttribution'", TextView.class);
    // A tap on the current-location icon calls target.ivCurrentLocation.
    view = Utils.findRequiredView(source, R.id.ivCurrentLocation, "field 'ivCurrentLocation' and method 'ivCurrentLocation'");
    target.ivCurrentLocation = Utils.castView(view, R.id.ivCurrentLocation, "field 'ivCurrentLocation'", ImageView.class);
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivCurrentLocation();
      }
    });
    // The views from here down to tvDurationDriver are display-only. They get a field but no click
    // listener.
    target.tvKm = Utils.findRequiredViewAsType(source, R.id.tvKm, "field 'tvKm'", TextView.class);
    target.llHarga = Utils.findRequiredViewAsType(source, R.id.llHarga, "field 'llHarga'", LinearLayout.class);
    target.llDriver = Utils.findRequiredViewAsType(source, R.id.llDriver, "field 'llDriver'", LinearLayout.class);
    target.ivFotoDriver = Utils.findRequiredViewAsType(source, R.id.ivFotoDriver, "field 'ivFotoDriver'", ImageView.class);
    target.tvNamaDriver = Utils.findRequiredViewAsType(source, R.id.tvNamaDriver, "field 'tvNamaDriver'", TextView.class);
    target.tvTipeMobil = Utils.findRequiredViewAsType(source, R.id.tvTipeMobil, "field 'tvTipeMobil'", TextView.class);
    target.tvDurationDriver = Utils.findRequiredViewAsType(source, R.id.tvDurationDriver, "field 'tvDurationDriver'", TextView.class);
    // The four buttons below each get both a field and a click handler. The target can change
    // their state through the field while taps still reach the handler.
    view = Utils.findRequiredView(source, R.id.btBatalkan, "field 'btBatalkan' and method 'btBatalkan'");
    target.btBatalkan = Utils.castView(view, R.id.btBatalkan, "field 'btBatalkan'", Button.class);
    view2131230755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btBatalkan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btHubungi, "field 'btHubungi' and method 'btHubungi'");
    target.btHubungi = Utils.castView(view, R.id.btHubungi, "field 'btHubungi'", Button.class);
    view2131230760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btHubungi();
      }
    });
    view = Utils.findRequiredView(source, R.id.btPesan, "field 'btPesan' and method 'btPesan'");
    target.btPesan = Utils.castView(view, R.id.btPesan, "field 'btPesan'", Button.class);
    view2131230766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btPesan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btPesanNow, "field 'btPesanNow' and method 'btPesanNow'");
    target.btPesanNow = Utils.castView(view, R.id.btPesanNow, "field 'btPesanNow'", Button.class);
    view2131230767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btPesanNow();
      }
    });
    // tvFinalPrice is a TextView but is still clickable through this listener.
    view = Utils.findRequiredView(source, R.id.tvFinalPrice, "field 'tvFinalPrice' and method 'tvFinalPrice'");
    target.tvFinalPrice = Utils.castView(view, R.id.tvFinalPrice, "field 'tvFinalPrice'", TextView.class);
    view2131231082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvFinalPrice();
      }
    });
    // The views from here to tvDiterimaOleh are display-only fields.
    target.llShowActionDriver = Utils.findRequiredViewAsType(source, R.id.llShowActionDriver, "field 'llShowActionDriver'", LinearLayout.class);
    target.tvPinCenterPoin = Utils.findRequiredViewAsType(source, R.id.tvPinCenterPoin, "field 'tvPinCenterPoin'", TextView.class);
    target.ivPinCenterPoin = Utils.findRequiredViewAsType(source, R.id.ivPinCenterPoin, "field 'ivPinCenterPoin'", ImageView.class);
    target.llNamaItem = Utils.findRequiredViewAsType(source, R.id.llNamaItem, "field 'llNamaItem'", LinearLayout.class);
    target.tvNamaItem = Utils.findRequiredViewAsType(source, R.id.tvNamaItem, "field 'tvNamaItem'", TextView.class);
    target.llDiterimaOleh = Utils.findRequiredViewAsType(source, R.id.llDiterimaOleh, "field 'llDiterimaOleh'", LinearLayout.class);
    target.tvDiterimaOleh = Utils.findRequiredViewAsType(source, R.id.tvDiterimaOleh, "field 'tvDiterimaOleh'", TextView.class);
    // The tap target is the llPinCenterPoint container. tvPinCenterPoin and ivPinCenterPoin above
    // are separate fields with no listener.
    view = Utils.findRequiredView(source, R.id.llPinCenterPoint, "field 'llPinCenterPoint' and method 'llPinCenterPoint'");
    target.llPinCenterPoint = Utils.castView(view, R.id.llPinCenterPoint, "field 'llPinCenterPoint'", LinearLayout.class);
    view2131230928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llPinCenterPoint();
      }
    });
    // ivRefresh has a handler but no field on the target, so only the stored view here refers to
    // it, and unbind has no target field to clear for it.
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
   * Releases everything the constructor bound. Subclasses that override it must call this version
   * because of CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields stops the activity from keeping the view tree reachable after
    // unbinding. The order matches the constructor, which makes a missed field easier to spot.
    target.rvList = null;
    target.flHistoryLocation = null;
    target.cvViewBottom = null;
    target.acStartLocation = null;
    target.tvStartLocation = null;
    target.llStartLocation = null;
    target.etPromoCode = null;
    target.tvLabelJarakHarga = null;
    target.llFoodSection = null;
    target.cvSeeDetailFood = null;
    target.tvTextSeeDetailFood = null;
    target.llListFood = null;
    target.tvDestinationFood = null;
    target.tvCostValueFood = null;
    target.tvDeliveryNameFood = null;
    target.tvDeliveryValueFood = null;
    target.tvTotalPriceValueFood = null;
    target.tvHargaTinggi = null;
    target.acEndLocation = null;
    target.tvEndLocation = null;
    target.llEndLocation = null;
    target.etNoteStart = null;
    target.etNoteEnd = null;
    target.ivNoteStart = null;
    target.ivClearStart = null;
    target.ivNoteEnd = null;
    target.ivClearEnd = null;
    target.mPlaceDetailsText = null;
    target.mPlaceDetailsAttribution = null;
    target.ivCurrentLocation = null;
    target.tvKm = null;
    target.llHarga = null;
    target.llDriver = null;
    target.ivFotoDriver = null;
    target.tvNamaDriver = null;
    target.tvTipeMobil = null;
    target.tvDurationDriver = null;
    target.btBatalkan = null;
    target.btHubungi = null;
    target.btPesan = null;
    target.btPesanNow = null;
    target.tvFinalPrice = null;
    target.llShowActionDriver = null;
    target.tvPinCenterPoin = null;
    target.ivPinCenterPoin = null;
    target.llNamaItem = null;
    target.tvNamaItem = null;
    target.llDiterimaOleh = null;
    target.tvDiterimaOleh = null;
    target.llPinCenterPoint = null;

    // Each stored view has its listener removed before the reference is dropped. Otherwise the
    // view would keep the listener, and through it the target, alive.
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131230873.setOnClickListener(null);
    view2131230873 = null;
    view2131230888.setOnClickListener(null);
    view2131230888 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230755.setOnClickListener(null);
    view2131230755 = null;
    view2131230760.setOnClickListener(null);
    view2131230760 = null;
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
    view2131231082.setOnClickListener(null);
    view2131231082 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;

    // Nulling the target last is what lets the check at the top detect a repeated unbind.
    this.target = null;
  }
}
