/*
 * Wires a RegistrationActivity to its inflated layout. The constructor looks up the logo, the five
 * text inputs and the register button in the source view and stores them in the activity's fields.
 * It also routes clicks on the logo and the button to the activity's ivLogo() and btRegister()
 * methods. unbind() reverses this work, nulling the activity's fields and detaching both click
 * listeners, so it must come after the constructor and can succeed only once.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

public class RegistrationActivity_ViewBinding<T extends RegistrationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the logo's click listener later; the next field holds the
   * register button for the same reason.
   */
  private View view2131230881;

  private View view2131230770;

  @UiThread
  public RegistrationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the same view object is cast,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.ivLogo, "field 'ivLogo' and method 'ivLogo'");
    target.ivLogo = Utils.castView(view, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivLogo();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etTelpon = Utils.findRequiredViewAsType(source, R.id.etTelpon, "field 'etTelpon'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etCofirmPassword = Utils.findRequiredViewAsType(source, R.id.etCofirmPassword, "field 'etCofirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btRegister, "field 'btRegister' and method 'btRegister'");
    target.btRegister = Utils.castView(view, R.id.btRegister, "field 'btRegister'", Button.class);
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.etName = null;
    target.etEmail = null;
    target.etTelpon = null;
    target.etPassword = null;
    target.etCofirmPassword = null;
    target.btRegister = null;

    // Clearing the listeners drops the anonymous classes' references to the activity, and nulling
    // the fields leaves this binding holding no views.
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
  }
}
