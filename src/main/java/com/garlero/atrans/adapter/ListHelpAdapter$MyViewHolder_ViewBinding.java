/*
 * Wires the six views of a help card into ListHelpAdapter.MyViewHolder and nulls them again on
 * unbind. ButterKnife.bind, called in the holder's constructor, finds this class by its name.
 */
package com.garlero.atrans.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

public class ListHelpAdapter$MyViewHolder_ViewBinding<T extends ListHelpAdapter.MyViewHolder> implements Unbinder {
  /**
   * The holder being filled. It is null once unbind has run, and that null makes any repeat call
   * throw.
   */
  protected T target;

  @UiThread
  public ListHelpAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class. The quoted field name appears in that error.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvHelpName = Utils.findRequiredViewAsType(source, R.id.tvHelpName, "field 'tvHelpName'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
    target.llHelpName = Utils.findRequiredViewAsType(source, R.id.llHelpName, "field 'llHelpName'", LinearLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulls all six fields so the holder drops its view references. @CallSuper makes any
    // overriding subclass call this method as well.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardView = null;
    target.ivImage = null;
    target.tvHelpName = null;
    target.llDetail = null;
    target.llHelpName = null;
    target.ivArrow = null;

    this.target = null;
  }
}
