/*
 * Connects a BoxVehicleActivity to its layout. The constructor finds tvTitleHead and rvList in the
 * source view and stores them in the activity, throwing if either is missing or of the wrong type.
 * unbind nulls both fields and the target, and throws if called a second time.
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

public class BoxVehicleActivity_ViewBinding<T extends BoxVehicleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BoxVehicleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitleHead = Utils.findRequiredViewAsType(source, R.id.tvTitleHead, "field 'tvTitleHead'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleHead = null;
    target.rvList = null;

    this.target = null;
  }
}
