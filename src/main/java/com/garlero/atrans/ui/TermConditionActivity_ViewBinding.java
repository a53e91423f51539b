/*
 * Puts the activity's tvContent and tvTitle fields in place from the source view when the binding
 * is built, and sets them back to null on unbind. The binding holds its target only until unbind,
 * so a second unbind throws.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

/**
 * Binds the content and title texts of TermConditionActivity. This binding has no click handlers.
 */
public class TermConditionActivity_ViewBinding<T extends TermConditionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TermConditionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and names
    // the field in its message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.tvTitle = null;

    this.target = null;
  }
}
