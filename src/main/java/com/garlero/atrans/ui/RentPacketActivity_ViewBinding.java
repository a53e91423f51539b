/*
 * Finds RentPacketActivity's back text, title, list and continue button in the source view and
 * stores them in the activity's fields. Clicks on the continue button go to btLanjut through a
 * debouncing listener. unbind nulls the four fields, detaches that listener and clears target; a
 * second call throws.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlero.atrans.R;
import com.garlero.atrans.custom_ui.TextViewFA;

public class RentPacketActivity_ViewBinding<T extends RentPacketActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the continue button apart from target.btLanjut so that unbind can detach its listener
   * after that field is nulled.
   */
  private View view2131230761;

  @UiThread
  public RentPacketActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextViewFA.class);
    target.tvTitleHead = Utils.findRequiredViewAsType(source, R.id.tvTitleHead, "field 'tvTitleHead'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // The button is looked up once and used for both the field and the listener, so the two always
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.btLanjut, "field 'btLanjut' and method 'btLanjut'");
    target.btLanjut = Utils.castView(view, R.id.btLanjut, "field 'btLanjut'", Button.class);
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btLanjut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitleHead = null;
    target.rvList = null;
    target.btLanjut = null;

    view2131230761.setOnClickListener(null);
    view2131230761 = null;

    this.target = null;
  }
}
