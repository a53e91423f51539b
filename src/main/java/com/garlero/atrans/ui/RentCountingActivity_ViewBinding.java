/*
 * Looks up the package-name and timer TextViews in the source view and stores them on a
 * RentCountingActivity. unbind() nulls both fields and can succeed only once; a second call throws
 * because target is already null.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

public class RentCountingActivity_ViewBinding<T extends RentCountingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RentCountingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNamaPaket = Utils.findRequiredViewAsType(source, R.id.tvNamaPaket, "field 'tvNamaPaket'", TextView.class);
    target.tvCounting = Utils.findRequiredViewAsType(source, R.id.tvCounting, "field 'tvCounting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNamaPaket = null;
    target.tvCounting = null;
  }
}
