/*
 * Looks up the four views FoodFilterActivity uses in its root view and stores them in the
 * activity's fields, then clears them again in unbind. Each lookup throws if its id is missing, so
 * the layout must already be set when the constructor runs.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

/**
 * Binds FoodFilterActivity's title, search box, filter spinner and result list. This binding has
 * no click handlers.
 */
public class FoodFilterActivity_ViewBinding<T extends FoodFilterActivity> implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees this and throws.
   */
  protected T target;

  @UiThread
  public FoodFilterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitleHead = Utils.findRequiredViewAsType(source, R.id.tvTitleHead, "field 'tvTitleHead'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.spFilter = Utils.findRequiredViewAsType(source, R.id.spFilter, "field 'spFilter'", Spinner.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleHead = null;
    target.etSearch = null;
    target.spFilter = null;
    target.rvList = null;

    // Dropping the target lets the activity be collected even while this binder is still
    // referenced.
    this.target = null;
  }
}
