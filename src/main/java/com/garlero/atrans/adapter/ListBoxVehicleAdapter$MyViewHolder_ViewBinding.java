/*
 * Wires a ListBoxVehicleAdapter.MyViewHolder to its row view. The constructor looks up the photo,
 * name, description and choose views in the given row and stores them in the holder's fields, and
 * unbind clears those fields again. The binding keeps the holder in target between the two calls,
 * so unbind can run only once per binding.
 */
package com.garlero.atrans.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

public class ListBoxVehicleAdapter$MyViewHolder_ViewBinding<T extends ListBoxVehicleAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListBoxVehicleAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a row layout lacking any of these four views fails when the holder is created.
    target.ivVehiclePhoto = Utils.findRequiredViewAsType(source, R.id.ivVehiclePhoto, "field 'ivVehiclePhoto'", ImageView.class);
    target.tvVehicleName = Utils.findRequiredViewAsType(source, R.id.tvVehicleName, "field 'tvVehicleName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.llChoose = Utils.findRequiredViewAsType(source, R.id.llChoose, "field 'llChoose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivVehiclePhoto = null;
    target.tvVehicleName = null;
    target.tvDescription = null;
    target.llChoose = null;

    this.target = null;
  }
}
