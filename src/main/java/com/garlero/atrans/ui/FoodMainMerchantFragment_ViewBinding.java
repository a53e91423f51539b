/*
 * Finds FoodMainMerchantFragment's required menu list in the given root and stores it in the
 * fragment's rvList field. unbind nulls that field and throws if it is called a second time.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

/**
 * Binds FoodMainMerchantFragment's menu list. This binding has no click handlers.
 */
public class FoodMainMerchantFragment_ViewBinding<T extends FoodMainMerchantFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FoodMainMerchantFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;

    // Clearing target is what the check above detects on a repeated call.
    this.target = null;
  }
}
