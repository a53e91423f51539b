/*
 * Connects a LoginActivity to its inflated layout. The constructor looks up each view by id, casts
 * it into the matching activity field, and attaches click listeners that call the activity's
 * handler methods. Each clickable view is also kept in a private field so unbind() can detach its
 * listener. After unbind() the activity's view fields are null, and a second call throws
 * IllegalStateException.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlero.atrans.R;
import com.garlero.atrans.custom_ui.TextViewFA;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * unbind() sets this to null, which is how a repeated unbind is detected.
   */
  protected T target;

  private View view2131230890;

  private View view2131230762;

  private View view2131231083;

  private View view2131230769;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change fails here at bind time.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.etUserId = Utils.findRequiredViewAsType(source, R.id.etUserId, "field 'etUserId'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // A view that both fills a field and carries a click is fetched once as a plain View, then
    // cast, so one lookup serves both purposes.
    view = Utils.findRequiredView(source, R.id.ivPassword, "field 'ivPassword' and method 'ivPassword'");
    target.ivPassword = Utils.castView(view, R.id.ivPassword, "field 'ivPassword'", TextViewFA.class);
    view2131230890 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the next
    // main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btLogin, "field 'btLogin' and method 'btLogin'");
    target.btLogin = Utils.castView(view, R.id.btLogin, "field 'btLogin'", Button.class);
    view2131230762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPassword, "field 'tvForgetPassword' and method 'tvForgetPassword'");
    target.tvForgetPassword = Utils.castView(view, R.id.tvForgetPassword, "field 'tvForgetPassword'", TextView.class);
    view2131231083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvForgetPassword();
      }
    });
    // btRegis has a handler but no field in the activity, so only its view is kept for the
    // listener.
    view = Utils.findRequiredView(source, R.id.btRegis, "method 'btRegis'");
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btRegis();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.etUserId = null;
    target.etPassword = null;
    target.ivPassword = null;
    target.btLogin = null;
    target.tvForgetPassword = null;

    // Clearing the listeners drops the anonymous classes, which reach the activity through target.
    view2131230890.setOnClickListener(null);
    view2131230890 = null;
    view2131230762.setOnClickListener(null);
    view2131230762 = null;
    view2131231083.setOnClickListener(null);
    view2131231083 = null;
    view2131230769.setOnClickListener(null);
    view2131230769 = null;

    this.target = null;
  }
}
