/*
 * Wires PairingCodeOrderActivity's nine view fields and its order button to the views under a
 * source root, and undoes this on unbind. The constructor looks each view up by id and type. It
 * keeps the button so unbind can reach it and forwards the button's debounced clicks to
 * btOrderNow. unbind sets every field to null, removes the click listener and clears the target; a
 * second call throws IllegalStateException.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

public class PairingCodeOrderActivity_ViewBinding<T extends PairingCodeOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener, since the activity has no field for the button.
   */
  private View btOrderNowView;

  @UiThread
  public PairingCodeOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pin_first_edittext = Utils.findRequiredViewAsType(source, R.id.pin_first_edittext, "field 'pin_first_edittext'", EditText.class);
    target.pin_second_edittext = Utils.findRequiredViewAsType(source, R.id.pin_second_edittext, "field 'pin_second_edittext'", EditText.class);
    target.pin_third_edittext = Utils.findRequiredViewAsType(source, R.id.pin_third_edittext, "field 'pin_third_edittext'", EditText.class);
    target.pin_forth_edittext = Utils.findRequiredViewAsType(source, R.id.pin_forth_edittext, "field 'pin_forth_edittext'", EditText.class);
    target.pin_five_edittext = Utils.findRequiredViewAsType(source, R.id.pin_five_edittext, "field 'pin_five_edittext'", EditText.class);
    target.pin_six_edittext = Utils.findRequiredViewAsType(source, R.id.pin_six_edittext, "field 'pin_six_edittext'", EditText.class);
    target.tvStartLocation = Utils.findRequiredViewAsType(source, R.id.tvStartLocation, "field 'tvStartLocation'", TextView.class);
    target.tvEndLocation = Utils.findRequiredViewAsType(source, R.id.tvEndLocation, "field 'tvEndLocation'", TextView.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.totalAmount, "field 'totalAmount'", TextView.class);
    // findRequiredView throws if the layout has no btOrderNow view; the description names the
    // method that needs it.
    view = Utils.findRequiredView(source, R.id.btOrderNow, "method 'btOrderNow'");
    btOrderNowView = view;
    // DebouncingOnClickListener ignores repeat clicks that come too soon after one it accepted,
    // then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btOrderNow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pin_first_edittext = null;
    target.pin_second_edittext = null;
    target.pin_third_edittext = null;
    target.pin_forth_edittext = null;
    target.pin_five_edittext = null;
    target.pin_six_edittext = null;
    target.tvStartLocation = null;
    target.tvEndLocation = null;
    target.totalAmount = null;

    // Removing the listener stops the button from calling into the activity once its bindings are
    // cleared.
    btOrderNowView.setOnClickListener(null);
    btOrderNowView = null;

    this.target = null;
  }
}
