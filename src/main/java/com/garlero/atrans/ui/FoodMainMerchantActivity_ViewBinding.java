/*
 * Fills FoodMainMerchantActivity's view fields from its root view and wires the cart bar so a
 * click calls the activity's llCart method. unbind clears the fields and removes that listener,
 * and throws if called again.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

/**
 * Binds the merchant header, the category tabs with their pager and the cart bar, whose click
 * goes to llCart; unbind undoes all of it.
 */
public class FoodMainMerchantActivity_ViewBinding<T extends FoodMainMerchantActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's llCart field because that field is nulled in unbind before the
   * listener is removed.
   */
  private View llCartView;

  @UiThread
  public FoodMainMerchantActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.vpMenu = Utils.findRequiredViewAsType(source, R.id.vpMenu, "field 'vpMenu'", ViewPager.class);
    // Looked up once as a plain View because the same view serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.llCart, "field 'llCart' and method 'llCart'");
    target.llCart = Utils.castView(view, R.id.llCart, "field 'llCart'", LinearLayout.class);
    llCartView = view;
    // DebouncingOnClickListener ignores a click that arrives in the same main-thread pass as the
    // one before it, so a double tap opens the cart once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llCart();
      }
    });
    target.tvTotalItem = Utils.findRequiredViewAsType(source, R.id.tvTotalItem, "field 'tvTotalItem'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAddress = null;
    target.tvDistance = null;
    target.tabs = null;
    target.vpMenu = null;
    target.llCart = null;
    target.tvTotalItem = null;
    target.tvTotalPrice = null;

    // Removing the listener drops the reference to the activity that it holds through the final
    // target.
    llCartView.setOnClickListener(null);
    llCartView = null;

    this.target = null;
  }
}
