/*
 * Binds EditProfileActivity's photo, three text fields and edit button from the layout. Clicks on
 * the photo and the button go to target.ivLogo and target.btEdit through debouncing listeners.
 * Every lookup is required, so a layout missing one of these ids fails at bind time with the field
 * name in the message. unbind nulls the five fields, removes both click listeners and clears
 * target, so a second call throws IllegalStateException.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

public class EditProfileActivity_ViewBinding<T extends EditProfileActivity> implements Unbinder {
  protected T target;

  /**
   * Photo view, kept only so unbind can remove its click listener.
   */
  private View view2131230881;

  /**
   * Edit button view, kept for the same reason.
   */
  private View view2131230757;

  @UiThread
  public EditProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The photo is both a field and a click target, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.ivLogo, "field 'ivLogo' and method 'ivLogo'");
    target.ivLogo = Utils.castView(view, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivLogo();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etTelpon = Utils.findRequiredViewAsType(source, R.id.etTelpon, "field 'etTelpon'", EditText.class);
    // Found once for both the field and the click handler; castView fails if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.btEdit, "field 'btEdit' and method 'btEdit'");
    target.btEdit = Utils.castView(view, R.id.btEdit, "field 'btEdit'", Button.class);
    view2131230757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.etName = null;
    target.etEmail = null;
    target.etTelpon = null;
    target.btEdit = null;

    // Both listeners are removed before the views are dropped, so neither view keeps the captured
    // target alive.
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131230757.setOnClickListener(null);
    view2131230757 = null;

    this.target = null;
  }
}
