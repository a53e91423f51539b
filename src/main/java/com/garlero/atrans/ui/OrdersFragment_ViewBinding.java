/*
 * Looks up OrdersFragment's tab strip and pager in the fragment's root view and assigns them to
 * its fields. Both ids are required, so a layout lacking either fails at bind time. unbind nulls
 * both fields and throws if it runs again.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

/**
 * Binds the tab strip and the pager of OrdersFragment.
 */
public class OrdersFragment_ViewBinding<T extends OrdersFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrdersFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.vpOrders = Utils.findRequiredViewAsType(source, R.id.vpOrders, "field 'vpOrders'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.vpOrders = null;

    // Clearing target is what the check above detects on a second call.
    this.target = null;
  }
}
