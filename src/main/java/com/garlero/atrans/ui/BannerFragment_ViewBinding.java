/*
 * The constructor fills target.ivBanner from the source view and throws if the layout has no
 * ImageView with that id. unbind clears the field and the target, and calling unbind a second time
 * throws.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

/**
 * Binds BannerFragment's banner image. This binding has no click handlers.
 */
public class BannerFragment_ViewBinding<T extends BannerFragment> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is caught.
   */
  protected T target;

  @UiThread
  public BannerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBanner = null;

    this.target = null;
  }
}
