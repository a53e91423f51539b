/*
 * Binds FoodMerchantListActivity's views from a source View and wires clicks on the search view to
 * target.tvSearch() through a debouncing listener. unbind clears those fields and the listener. It
 * works only once, since a second call finds no target and throws IllegalStateException.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

public class FoodMerchantListActivity_ViewBinding<T extends FoodMerchantListActivity> implements Unbinder {
  protected T target;

  /**
   * The search view is kept separately so that unbind can remove its click listener after the
   * target's field has been cleared.
   */
  private View tvSearchView;

  @UiThread
  public FoodMerchantListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleHead = Utils.findRequiredViewAsType(source, R.id.tvTitleHead, "field 'tvTitleHead'", TextView.class);
    // findRequiredView throws if the id is missing from the layout; the message names both the
    // field and the click method bound to that view.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'tvSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap starts the filter
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSearch();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleHead = null;
    target.tvSearch = null;
    target.rvList = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    this.target = null;
  }
}
