/*
 * Attaches a MainActivity to its layout. Each of the four tab text views is found by id, stored in
 * its field, and given a click listener that passes the clicked view to the activity's single
 * onClick, which branches on the id. The pager is only looked up and gets no listener. unbind()
 * nulls the fields, detaches the four listeners and clears target, so a second call throws
 * IllegalStateException.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlero.atrans.R;
import com.garlero.atrans.custom_ui.NonSwipeableViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View view2131231091;

  private View view2131231116;

  private View view2131231089;

  private View view2131231043;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvHome, "field 'tvHome' and method 'onClick'");
    target.tvHome = Utils.castView(view, R.id.tvHome, "field 'tvHome'", TextView.class);
    view2131231091 = view;
    // The clicked view p0 is forwarded so onClick can tell the tabs apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrders, "field 'tvOrders' and method 'onClick'");
    target.tvOrders = Utils.castView(view, R.id.tvOrders, "field 'tvOrders'", TextView.class);
    view2131231116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHelp, "field 'tvHelp' and method 'onClick'");
    target.tvHelp = Utils.castView(view, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccount, "field 'tvAccount' and method 'onClick'");
    target.tvAccount = Utils.castView(view, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    view2131231043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager is bound before ButterKnife.bind returns, so startFragment and setupViewPager in
    // onCreate can use it.
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vpContainer, "field 'vpContainer'", NonSwipeableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHome = null;
    target.tvOrders = null;
    target.tvHelp = null;
    target.tvAccount = null;
    target.vpContainer = null;

    // Each stored view is kept only so its listener can be dropped here.
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
    view2131231116.setOnClickListener(null);
    view2131231116 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
    view2131231043.setOnClickListener(null);
    view2131231043 = null;

    this.target = null;
  }
}
