/*
 * Connects FoodOrderActivity to its layout. The constructor looks up each bound view by id,
 * assigns it to the activity's field, and wires three clicks to the activity's handler methods.
 * findRequiredView and findRequiredViewAsType throw when a view is missing or has another type,
 * naming the field or method in the message. unbind reverses all of this by nulling the fields and
 * detaching the listeners, and can run only once.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

public class FoodOrderActivity_ViewBinding<T extends FoodOrderActivity> implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are kept so that unbind can remove their listeners.
   */
  private View btOrderView;

  private View tvAddMoreItemsView;

  private View tvChangeAddressView;

  @UiThread
  public FoodOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tvDestination, "field 'tvDestination'", TextView.class);
    target.etAddNoteHere = Utils.findRequiredViewAsType(source, R.id.etAddNoteHere, "field 'etAddNoteHere'", EditText.class);
    target.tvCostName = Utils.findRequiredViewAsType(source, R.id.tvCostName, "field 'tvCostName'", TextView.class);
    target.tvCostValue = Utils.findRequiredViewAsType(source, R.id.tvCostValue, "field 'tvCostValue'", TextView.class);
    target.tvDeliveryName = Utils.findRequiredViewAsType(source, R.id.tvDeliveryName, "field 'tvDeliveryName'", TextView.class);
    target.tvDeliveryValue = Utils.findRequiredViewAsType(source, R.id.tvDeliveryValue, "field 'tvDeliveryValue'", TextView.class);
    target.tvTotalPriceValue = Utils.findRequiredViewAsType(source, R.id.tvTotalPriceValue, "field 'tvTotalPriceValue'", TextView.class);
    target.tvHargaTinggi = Utils.findRequiredViewAsType(source, R.id.tvHargaTinggi, "field 'tvHargaTinggi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btOrder, "method 'btOrder'");
    btOrderView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // handling the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddMoreItems, "method 'tvAddMoreItems'");
    tvAddMoreItemsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAddMoreItems();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangeAddress, "method 'tvChangeAddress'");
    tvChangeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvChangeAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.tvDestination = null;
    target.etAddNoteHere = null;
    target.tvCostName = null;
    target.tvCostValue = null;
    target.tvDeliveryName = null;
    target.tvDeliveryValue = null;
    target.tvTotalPriceValue = null;
    target.tvHargaTinggi = null;

    // Listeners are removed before the view references are dropped, so these views no longer call
    // back into the activity.
    btOrderView.setOnClickListener(null);
    btOrderView = null;
    tvAddMoreItemsView.setOnClickListener(null);
    tvAddMoreItemsView = null;
    tvChangeAddressView.setOnClickListener(null);
    tvChangeAddressView = null;

    this.target = null;
  }
}
