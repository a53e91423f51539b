/*
 * Binds ChangePasswordActivity's three EditText fields and its change-password button from the
 * layout. Button clicks go to target.btChangePassword through a debouncing listener. The button
 * view is stored in the target field and also kept here, so unbind can clear its listener after
 * nulling all four fields. A second unbind throws IllegalStateException because target is already
 * null.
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

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  private View view2131230756;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etCofirmPassword = Utils.findRequiredViewAsType(source, R.id.etCofirmPassword, "field 'etCofirmPassword'", EditText.class);
    // One lookup serves both the field and the click handler, so the description names both. That
    // description is what appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.btChangePassword, "field 'btChangePassword' and method 'btChangePassword'");
    // castView checks that the found view is a Button, so a layout change to another widget type
    // fails here at bind time.
    target.btChangePassword = Utils.castView(view, R.id.btChangePassword, "field 'btChangePassword'", Button.class);
    view2131230756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btChangePassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOldPassword = null;
    target.etPassword = null;
    target.etCofirmPassword = null;
    target.btChangePassword = null;

    // Clearing the listener releases the captured target.
    view2131230756.setOnClickListener(null);
    view2131230756 = null;

    this.target = null;
  }
}
