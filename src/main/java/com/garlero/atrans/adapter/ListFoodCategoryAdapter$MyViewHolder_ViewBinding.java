/*
 * Wires a ListFoodCategoryAdapter.MyViewHolder to its row view. The constructor finds the category
 * photo, name and choose frame in the row and stores them in the holder, and unbind sets them back
 * to null and drops the holder. Each lookup throws if the id is missing or the view has another
 * type.
 */
package com.garlero.atrans.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

public class ListFoodCategoryAdapter$MyViewHolder_ViewBinding<T extends ListFoodCategoryAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListFoodCategoryAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCategoryPhoto = Utils.findRequiredViewAsType(source, R.id.ivCategoryPhoto, "field 'ivCategoryPhoto'", ImageView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    target.flChoose = Utils.findRequiredViewAsType(source, R.id.flChoose, "field 'flChoose'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCategoryPhoto = null;
    target.tvCategoryName = null;
    target.flChoose = null;

    this.target = null;
  }
}
