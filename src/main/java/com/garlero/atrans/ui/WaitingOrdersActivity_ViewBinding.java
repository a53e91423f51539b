/*
 * Binds WaitingOrdersActivity's title TextView and the btBatal click handler, keeping the button
 * view so unbind can remove its listener.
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

public class WaitingOrdersActivity_ViewBinding<T extends WaitingOrdersActivity> implements Unbinder {
  protected T target;

  private View view2131230754;

  @UiThread
  public WaitingOrdersActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleWaiting = Utils.findRequiredViewAsType(source, R.id.tvTitleWaiting, "field 'tvTitleWaiting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btBatal, "method 'btBatal'");
    view2131230754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btBatal();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleWaiting = null;

    view2131230754.setOnClickListener(null);
    view2131230754 = null;

    this.target = null;
  }
}
