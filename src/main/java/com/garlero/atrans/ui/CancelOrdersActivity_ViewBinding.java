/*
 * Connects CancelOrdersActivity's layout to its rvList field and its btBatalkan handler. The
 * constructor looks up both views in source, fails if either is missing, and routes button clicks
 * to target.btBatalkan. unbind undoes this and throws if it is called a second time.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

public class CancelOrdersActivity_ViewBinding<T extends CancelOrdersActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View view2131230755;

  @UiThread
  public CancelOrdersActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btBatalkan, "method 'btBatalkan'");
    view2131230755 = view;
    // The debouncing listener drops clicks that arrive while one is still pending, so a quick
    // double tap calls btBatalkan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btBatalkan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;

    // Removing the listener drops the view's reference to target, which the anonymous listener
    // captured.
    view2131230755.setOnClickListener(null);
    view2131230755 = null;

    this.target = null;
  }
}
