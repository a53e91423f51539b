/*
 * Binds the fragment's three view fields from its inflated root and clears them again. The
 * constructor looks each view up by id and type and writes it into the target. unbind sets those
 * fields to null and drops the target, so a second unbind throws IllegalStateException.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlero.atrans.R;
import com.cjj.MaterialRefreshLayout;

public class OrdersProcessFragment_ViewBinding<T extends OrdersProcessFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrdersProcessFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so
    // layout ids and field types must match.
    target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.materialRefreshLayout = null;
    target.rvList = null;
    target.tvEmpty = null;

    this.target = null;
  }
}
