/*
 * Wires a ListFoodFilterAdapter.MyViewHolder to its row view. The constructor finds the type
 * label, filter name and choose layout in the row and stores them in the holder, and unbind clears
 * them and drops the holder. A missing or mistyped view makes construction throw.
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

public class ListFoodFilterAdapter$MyViewHolder_ViewBinding<T extends ListFoodFilterAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListFoodFilterAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvFilterName = Utils.findRequiredViewAsType(source, R.id.tvFilterName, "field 'tvFilterName'", TextView.class);
    target.llChoose = Utils.findRequiredViewAsType(source, R.id.llChoose, "field 'llChoose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.tvFilterName = null;
    target.llChoose = null;

    this.target = null;
  }
}
