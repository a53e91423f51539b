/*
 * Connects FoodCategoryActivity's four annotated fields to their views by ID and routes clicks on
 * tvSearch to target.tvSearch() through a debouncing listener. unbind undoes both and can run only
 * once; a second call throws.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

public class FoodCategoryActivity_ViewBinding<T extends FoodCategoryActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the tvSearch view so unbind can detach its click listener.
   */
  private View view2131231126;

  @UiThread
  public FoodCategoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view has another type, naming the field in
    // the message.
    target.tvTitleHead = Utils.findRequiredViewAsType(source, R.id.tvTitleHead, "field 'tvTitleHead'", TextView.class);
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vpBanner, "field 'vpBanner'", ViewPager.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.llIndicator, "field 'llIndicator'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'tvSearch'");
    view2131231126 = view;
    // The debouncing listener filters out rapid repeat clicks, so one tap starts only one filter
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleHead = null;
    target.vpBanner = null;
    target.llIndicator = null;
    target.rvList = null;

    view2131231126.setOnClickListener(null);
    view2131231126 = null;

    this.target = null;
  }
}
