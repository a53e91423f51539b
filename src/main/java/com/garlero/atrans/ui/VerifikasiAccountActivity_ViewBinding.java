/*
 * Connects VerifikasiAccountActivity's @BindView fields and @OnClick methods to the views in its
 * layout, and detaches them again in unbind. The constructor finds each view by id, casts it, and
 * installs click listeners for the three buttons. It keeps those three views in fields so that
 * unbind can remove their listeners.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

public class VerifikasiAccountActivity_ViewBinding<T extends VerifikasiAccountActivity> implements Unbinder {
  protected T target;

  private View view2131230773;

  private View view2131231125;

  private View view2131231057;

  /**
   * Each lookup throws if the id is missing from the layout or has another type; the quoted text
   * names the field or method in that error.
   */
  @UiThread
  public VerifikasiAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pinLayout = Utils.findRequiredViewAsType(source, R.id.pin_layout, "field 'pinLayout'", LinearLayout.class);
    target.pinFirstEdittext = Utils.findRequiredViewAsType(source, R.id.pin_first_edittext, "field 'pinFirstEdittext'", EditText.class);
    target.pinSecondEdittext = Utils.findRequiredViewAsType(source, R.id.pin_second_edittext, "field 'pinSecondEdittext'", EditText.class);
    target.pinThirdEdittext = Utils.findRequiredViewAsType(source, R.id.pin_third_edittext, "field 'pinThirdEdittext'", EditText.class);
    target.pinForthEdittext = Utils.findRequiredViewAsType(source, R.id.pin_forth_edittext, "field 'pinForthEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btSendConfirmation, "field 'btSendConfirmation' and method 'btSendConfirmation'");
    target.btSendConfirmation = Utils.castView(view, R.id.btSendConfirmation, "field 'btSendConfirmation'", Button.class);
    view2131230773 = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // double tap does not start two confirmation requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btSendConfirmation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResendCode, "field 'tvResendCode' and method 'tvResendCode'");
    target.tvResendCode = Utils.castView(view, R.id.tvResendCode, "field 'tvResendCode'", TextView.class);
    view2131231125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvResendCode();
      }
    });
    target.mPinHiddenEditText = Utils.findRequiredViewAsType(source, R.id.pin_hidden_edittext, "field 'mPinHiddenEditText'", EditText.class);
    // The cancel view only gets a click handler and is not stored in an activity field.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'tvCancel'");
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCancel();
      }
    });
  }

  /**
   * May run only once: a second call throws because target has already been cleared. It nulls the
   * activity's view fields and removes the click listeners, so the views no longer call into the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pinLayout = null;
    target.pinFirstEdittext = null;
    target.pinSecondEdittext = null;
    target.pinThirdEdittext = null;
    target.pinForthEdittext = null;
    target.btSendConfirmation = null;
    target.tvResendCode = null;
    target.mPinHiddenEditText = null;

    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131231125.setOnClickListener(null);
    view2131231125 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;

    this.target = null;
  }
}
