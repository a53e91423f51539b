/*
 * Connects the rent-packet row holder to its layout by looking up the packet radio button and the
 * price text by id and storing them in the holder's fields. unbind sets both fields to null. Both
 * lookups are required, so a row layout lacking either id fails when the holder is built.
 */
package com.garlero.atrans.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

public class ListRentPacketAdapter$MyViewHolder_ViewBinding<T extends ListRentPacketAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListRentPacketAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rbPacketName = Utils.findRequiredViewAsType(source, R.id.rbPacketName, "field 'rbPacketName'", RadioButton.class);
    target.tvPacketPrice = Utils.findRequiredViewAsType(source, R.id.tvPacketPrice, "field 'tvPacketPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbPacketName = null;
    target.tvPacketPrice = null;

    this.target = null;
  }
}
