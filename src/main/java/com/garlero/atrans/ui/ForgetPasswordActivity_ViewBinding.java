/*
 * Binds a ForgetPasswordActivity to its email field and its forgot button. A click on the button
 * calls the activity's btForgot, with rapid repeat clicks suppressed, and unbind undoes both
 * bindings.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the button that got the listener so that unbind can remove it.
   */
  private View view2131230758;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.emailForgot = Utils.findRequiredViewAsType(source, R.id.emailForgot, "field 'emailForgot'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btForgot, "field 'btForgot' and method 'btForgot'");
    target.btForgot = Utils.castView(view, R.id.btForgot, "field 'btForgot'", Button.class);
    view2131230758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btForgot();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emailForgot = null;
    target.btForgot = null;

    view2131230758.setOnClickListener(null);
    view2131230758 = null;

    this.target = null;
  }
}
