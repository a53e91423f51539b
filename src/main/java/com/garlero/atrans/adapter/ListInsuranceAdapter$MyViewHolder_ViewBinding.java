/*
 * Wires the three views of an insurance option row into ListInsuranceAdapter.MyViewHolder and
 * nulls them on unbind. The holder's ButterKnife.bind call finds this class by its name.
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

public class ListInsuranceAdapter$MyViewHolder_ViewBinding<T extends ListInsuranceAdapter.MyViewHolder> implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, so calling unbind twice throws.
   */
  protected T target;

  @UiThread
  public ListInsuranceAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing in source or the view
    // is not of the given class.
    target.tvNilaiBarang = Utils.findRequiredViewAsType(source, R.id.tvNilaiBarang, "field 'tvNilaiBarang'", TextView.class);
    target.tvNilaiInsurance = Utils.findRequiredViewAsType(source, R.id.tvNilaiInsurance, "field 'tvNilaiInsurance'", TextView.class);
    target.llChoose = Utils.findRequiredViewAsType(source, R.id.llChoose, "field 'llChoose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Drops the holder's references to its row views. @CallSuper requires overriding subclasses to
    // call this method.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNilaiBarang = null;
    target.tvNilaiInsurance = null;
    target.llChoose = null;

    this.target = null;
  }
}
