/*
 * Wires the four views of a food merchant row into ListFoodMerchantListAdapter.MyViewHolder, and
 * clears them again on unbind. ButterKnife.bind, called in the holder's constructor, finds this
 * class by its name and runs the constructor below.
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

public class ListFoodMerchantListAdapter$MyViewHolder_ViewBinding<T extends ListFoodMerchantListAdapter.MyViewHolder> implements Unbinder {
  /**
   * The holder whose fields get filled. It becomes null after unbind, which is how a second unbind
   * call is detected.
   */
  protected T target;

  @UiThread
  public ListFoodMerchantListAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class.
    // findRequiredViewAsType throws if the view is missing or has another type, and the quoted
    // field name appears in that message.
    target.ivMerchantPhoto = Utils.findRequiredViewAsType(source, R.id.ivMerchantPhoto, "field 'ivMerchantPhoto'", ImageView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tvMerchantName, "field 'tvMerchantName'", TextView.class);
    target.tvAlamatMerchant = Utils.findRequiredViewAsType(source, R.id.tvAlamatMerchant, "field 'tvAlamatMerchant'", TextView.class);
    target.flChoose = Utils.findRequiredViewAsType(source, R.id.flChoose, "field 'flChoose'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMerchantPhoto = null;
    target.tvMerchantName = null;
    target.tvAlamatMerchant = null;
    target.flChoose = null;

    this.target = null;
  }
}
