/*
 * Wires the four views of a history location row into ListHistoryLocationAdapter.MyViewHolder and
 * clears them on unbind. ButterKnife.bind finds this class by its name from the holder's
 * constructor.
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

public class ListHistoryLocationAdapter$MyViewHolder_ViewBinding<T extends ListHistoryLocationAdapter.MyViewHolder> implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, so a second unbind throws
   * IllegalStateException.
   */
  protected T target;

  @UiThread
  public ListHistoryLocationAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each call finds the view by id in source and casts it to the given class. It throws, naming
    // the field, if the view is absent or of another type.
    target.tvLocationHeader = Utils.findRequiredViewAsType(source, R.id.tvLocationHeader, "field 'tvLocationHeader'", TextView.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tvLocationName, "field 'tvLocationName'", TextView.class);
    target.llLocationHeader = Utils.findRequiredViewAsType(source, R.id.llLocationHeader, "field 'llLocationHeader'", LinearLayout.class);
    target.llLocationButtom = Utils.findRequiredViewAsType(source, R.id.llLocationButtom, "field 'llLocationButtom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears every bound field so the holder stops referencing the row views. Overriding
    // subclasses must call this method because of @CallSuper.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLocationHeader = null;
    target.tvLocationName = null;
    target.llLocationHeader = null;
    target.llLocationButtom = null;

    this.target = null;
  }
}
