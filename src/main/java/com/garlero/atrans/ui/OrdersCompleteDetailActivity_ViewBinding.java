/*
 * Connects each @BindView field of OrdersCompleteDetailActivity to its view in a given root, and
 * releases them on unbind. The constructor runs on the UI thread once the layout is set. unbind
 * can succeed only once, because a second call finds target cleared and throws.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

/**
 * Being generic over T lets a subclass of the activity reuse these bindings.
 */
public class OrdersCompleteDetailActivity_ViewBinding<T extends OrdersCompleteDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrdersCompleteDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing from
    // source or its view is not a TextView. A layout lacking any of these ten ids therefore cannot
    // bind.
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tvFrom, "field 'tvFrom'", TextView.class);
    target.tvKm = Utils.findRequiredViewAsType(source, R.id.tvKm, "field 'tvKm'", TextView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tvTo, "field 'tvTo'", TextView.class);
    target.tvMetodePembayaran = Utils.findRequiredViewAsType(source, R.id.tvMetodePembayaran, "field 'tvMetodePembayaran'", TextView.class);
    target.tvLayanan = Utils.findRequiredViewAsType(source, R.id.tvLayanan, "field 'tvLayanan'", TextView.class);
    target.tvTarif = Utils.findRequiredViewAsType(source, R.id.tvTarif, "field 'tvTarif'", TextView.class);
    target.tvPromo = Utils.findRequiredViewAsType(source, R.id.tvPromo, "field 'tvPromo'", TextView.class);
    target.tvTotalHarga = Utils.findRequiredViewAsType(source, R.id.tvTotalHarga, "field 'tvTotalHarga'", TextView.class);
    target.tvTanggal = Utils.findRequiredViewAsType(source, R.id.tvTanggal, "field 'tvTanggal'", TextView.class);
    target.tvKodeOrder = Utils.findRequiredViewAsType(source, R.id.tvKodeOrder, "field 'tvKodeOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target once into a local lets the null check catch a repeated unbind before any
    // field is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the ten fields drops the activity's references to its views.
    target.tvFrom = null;
    target.tvKm = null;
    target.tvTo = null;
    target.tvMetodePembayaran = null;
    target.tvLayanan = null;
    target.tvTarif = null;
    target.tvPromo = null;
    target.tvTotalHarga = null;
    target.tvTanggal = null;
    target.tvKodeOrder = null;

    this.target = null;
  }
}
