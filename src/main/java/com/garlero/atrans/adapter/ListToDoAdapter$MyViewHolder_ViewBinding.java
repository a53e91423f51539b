/*
 * Connects the to-do row holder to its layout. The constructor looks up the clickable container,
 * the name text and the icon text by id and stores them in the holder's fields, and unbind clears
 * them. Each lookup is required, so a missing id fails when the holder is created.
 */
package com.garlero.atrans.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

public class ListToDoAdapter$MyViewHolder_ViewBinding<T extends ListToDoAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListToDoAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
    target.tvToDoName = Utils.findRequiredViewAsType(source, R.id.tvToDoName, "field 'tvToDoName'", TextView.class);
    target.tvToDoIconLeft = Utils.findRequiredViewAsType(source, R.id.tvToDoIconLeft, "field 'tvToDoIconLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSelect = null;
    target.tvToDoName = null;
    target.tvToDoIconLeft = null;

    this.target = null;
  }
}
