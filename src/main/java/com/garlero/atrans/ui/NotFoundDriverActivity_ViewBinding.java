/*
 * Connects NotFoundDriverActivity's tvTitleWaiting field and its btTryAgain handler to views in a
 * source tree, and undoes both in unbind. The constructor must run on the UI thread, and it throws
 * if either view is absent or has the wrong type. It keeps the button so unbind can detach its
 * listener.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

public class NotFoundDriverActivity_ViewBinding<T extends NotFoundDriverActivity> implements Unbinder {
  protected T target;

  private View view2131230776;

  @UiThread
  public NotFoundDriverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleWaiting = Utils.findRequiredViewAsType(source, R.id.tvTitleWaiting, "field 'tvTitleWaiting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btTryAgain, "method 'btTryAgain'");
    view2131230776 = view;
    // The debouncing listener drops a second click in the same frame, so a double tap starts one
    // request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btTryAgain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleWaiting = null;

    view2131230776.setOnClickListener(null);
    view2131230776 = null;

    this.target = null;
  }
}
