/*
 * Wires the six views of a food menu row into a ListFoodMenuListAdapter.MyViewHolder, and clears
 * them again later. The constructor looks up each id in the row view and assigns it to the
 * matching holder field. unbind sets those fields to null and drops the target, so each binding
 * can be cleared only once.
 */
package com.garlero.atrans.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

public class ListFoodMenuListAdapter$MyViewHolder_ViewBinding<T extends ListFoodMenuListAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListFoodMenuListAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from source or has another view type, so
    // the row layout must hold all six ids.
    target.ivMenuPhoto = Utils.findRequiredViewAsType(source, R.id.ivMenuPhoto, "field 'ivMenuPhoto'", ImageView.class);
    target.tvMenuName = Utils.findRequiredViewAsType(source, R.id.tvMenuName, "field 'tvMenuName'", TextView.class);
    target.tvHarga = Utils.findRequiredViewAsType(source, R.id.tvHarga, "field 'tvHarga'", TextView.class);
    target.ivMin = Utils.findRequiredViewAsType(source, R.id.ivMin, "field 'ivMin'", ImageView.class);
    target.tvQty = Utils.findRequiredViewAsType(source, R.id.tvQty, "field 'tvQty'", TextView.class);
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.ivPlus, "field 'ivPlus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMenuPhoto = null;
    target.tvMenuName = null;
    target.tvHarga = null;
    target.ivMin = null;
    target.tvQty = null;
    target.ivPlus = null;

    this.target = null;
  }
}
