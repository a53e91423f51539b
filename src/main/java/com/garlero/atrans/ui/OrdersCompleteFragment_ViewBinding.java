/*
 * Connects OrdersCompleteFragment's refresh layout, list and empty-state text to their ids in the
 * fragment's root view, and clears them on unbind. A second unbind throws because target is
 * already null.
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

public class OrdersCompleteFragment_ViewBinding<T extends OrdersCompleteFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrdersCompleteFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here with an error naming the quoted field.
    target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the three fields releases the fragment's references to these views before target
    // itself is cleared.
    target.materialRefreshLayout = null;
    target.rvList = null;
    target.tvEmpty = null;

    this.target = null;
  }
}
