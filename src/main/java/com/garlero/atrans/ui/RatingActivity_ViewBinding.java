/*
 * Assigns RatingActivity's six bound views from the source view and sends clicks on the send
 * button to target.btRating through a DebouncingOnClickListener. The button view is kept in
 * viewBtRating so that unbind can detach its listener after the fields are cleared. Unbind can run
 * only once.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

/**
 * Binds the driver card, the rating bar, the comment and the send button of RatingActivity.
 */
public class RatingActivity_ViewBinding<T extends RatingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View viewBtRating;

  @UiThread
  public RatingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivFotoDriver = Utils.findRequiredViewAsType(source, R.id.ivFotoDriver, "field 'ivFotoDriver'", ImageView.class);
    target.tvNamaDriver = Utils.findRequiredViewAsType(source, R.id.tvNamaDriver, "field 'tvNamaDriver'", TextView.class);
    target.tvTipeMobil = Utils.findRequiredViewAsType(source, R.id.tvTipeMobil, "field 'tvTipeMobil'", TextView.class);
    target.rbRating = Utils.findRequiredViewAsType(source, R.id.rbRating, "field 'rbRating'", RatingBar.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    // One lookup serves both the field binding and the click binding.
    view = Utils.findRequiredView(source, R.id.btRating, "field 'btRating' and method 'btRating'");
    target.btRating = Utils.castView(view, R.id.btRating, "field 'btRating'", Button.class);
    viewBtRating = view;
    // DebouncingOnClickListener ignores clicks that follow each other very quickly, which limits
    // duplicate rating posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btRating();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a second unbind throws before any field is touched.
    this.target = null;

    target.ivFotoDriver = null;
    target.tvNamaDriver = null;
    target.tvTipeMobil = null;
    target.rbRating = null;
    target.etComment = null;
    target.btRating = null;

    // Removing the listener stops the button from holding a reference to the target.
    viewBtRating.setOnClickListener(null);
    viewBtRating = null;
  }
}
