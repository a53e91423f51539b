/*
 * Connects a RentLocationActivity to its layout. The constructor finds each required view in
 * source, casts it to its field's type and stores it on the activity. It also attaches click
 * listeners that call btLanjut(), llDalamKota() and llLuarKota(), and the two row views get only a
 * listener, with no field. unbind() must follow the constructor and can succeed only once: it
 * nulls thirteen fields, detaches the three listeners and throws if called again.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlero.atrans.R;
import com.garlero.atrans.custom_ui.TextViewFA;

public class RentLocationActivity_ViewBinding<T extends RentLocationActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields exist only so unbind() can remove the listeners from the same view objects
   * the constructor registered them on.
   */
  private View view2131230907;

  private View view2131230923;

  private View view2131230761;

  @UiThread
  public RentLocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call both finds and casts the view, so a missing view or a view
    // of the wrong class fails while binding rather than at first use.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextViewFA.class);
    target.tvTitleHead = Utils.findRequiredViewAsType(source, R.id.tvTitleHead, "field 'tvTitleHead'", TextView.class);
    target.rgLokasiAnda = Utils.findRequiredViewAsType(source, R.id.rgLokasiAnda, "field 'rgLokasiAnda'", RadioGroup.class);
    target.rbDalamKota = Utils.findRequiredViewAsType(source, R.id.rbDalamKota, "field 'rbDalamKota'", RadioButton.class);
    target.rbLuarKota = Utils.findRequiredViewAsType(source, R.id.rbLuarKota, "field 'rbLuarKota'", RadioButton.class);
    target.tvDalamKota = Utils.findRequiredViewAsType(source, R.id.tvDalamKota, "field 'tvDalamKota'", TextView.class);
    target.tvDalamKotaDetail = Utils.findRequiredViewAsType(source, R.id.tvDalamKotaDetail, "field 'tvDalamKotaDetail'", TextView.class);
    target.tvLuarKota = Utils.findRequiredViewAsType(source, R.id.tvLuarKota, "field 'tvLuarKota'", TextView.class);
    target.tvLuarKotaDetail = Utils.findRequiredViewAsType(source, R.id.tvLuarKotaDetail, "field 'tvLuarKotaDetail'", TextView.class);
    // btLanjut needs both a field and a click method, so the view is found once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btLanjut, "field 'btLanjut' and method 'btLanjut'");
    target.btLanjut = Utils.castView(view, R.id.btLanjut, "field 'btLanjut'", Button.class);
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btLanjut();
      }
    });
    target.rbLuarKota2 = Utils.findRequiredViewAsType(source, R.id.rbLuarKota2, "field 'rbLuarKota2'", RadioButton.class);
    target.tvLuarKota2 = Utils.findRequiredViewAsType(source, R.id.tvLuarKota2, "field 'tvLuarKota2'", TextView.class);
    target.tvLuarKotaDetail2 = Utils.findRequiredViewAsType(source, R.id.tvLuarKotaDetail2, "field 'tvLuarKotaDetail2'", TextView.class);
    // The description names only the method, because this row is bound to a click handler and to
    // no field.
    view = Utils.findRequiredView(source, R.id.llDalamKota, "method 'llDalamKota'");
    view2131230907 = view;
    // Each click reaches doClick, which calls the activity's method through the captured final
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llDalamKota();
      }
    });
    view = Utils.findRequiredView(source, R.id.llLuarKota, "method 'llLuarKota'");
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llLuarKota();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitleHead = null;
    target.rgLokasiAnda = null;
    target.rbDalamKota = null;
    target.rbLuarKota = null;
    target.tvDalamKota = null;
    target.tvDalamKotaDetail = null;
    target.tvLuarKota = null;
    target.tvLuarKotaDetail = null;
    target.btLanjut = null;
    target.rbLuarKota2 = null;
    target.tvLuarKota2 = null;
    target.tvLuarKotaDetail2 = null;

    // Removing the listeners drops their references to the activity, and nulling each field then
    // leaves this binding holding no views.
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
  }
}
