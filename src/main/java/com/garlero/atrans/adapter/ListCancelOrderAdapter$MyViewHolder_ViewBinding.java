/*
 * The constructor fills target.tvReason from the source view and keeps the holder in target.
 * unbind empties that field and drops the holder, so a second unbind throws.
 */
package com.garlero.atrans.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

/**
 * Binds the reason text of a cancel-reason row and releases it on unbind.
 */
public class ListCancelOrderAdapter$MyViewHolder_ViewBinding<T extends ListCancelOrderAdapter.MyViewHolder> implements Unbinder {
  /**
   * The bound holder. It is null after unbind, and that is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public ListCancelOrderAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife throws if the row layout has no view with this id or the view is not a TextView.
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvReason = null;

    this.target = null;
  }
}
