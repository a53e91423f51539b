/*
 * Connects the row holder of the orders-progress list to its layout. The constructor looks up five
 * views in the row by id and stores each one in the matching holder field, and unbind clears those
 * fields again. Each lookup is required, so a layout that lacks one of the ids fails when the
 * holder is built instead of leaving a null field.
 */
package com.garlero.atrans.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

public class ListOrdersProgressAdapter$MyViewHolder_ViewBinding<T extends ListOrdersProgressAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListOrdersProgressAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardView = null;
    target.ivImage = null;
    target.tvDate = null;
    target.tvAddress = null;
    target.tvStatus = null;

    this.target = null;
  }
}
