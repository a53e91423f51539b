/*
 * Connects AccountFragment's fields and click handlers to the views of its layout, and undoes the
 * connection in unbind. The constructor finds each view by id in source, casts it to the field's
 * type and stores it on target. For each of the ten clickable views it also keeps its own
 * reference and installs a listener that calls the matching handler. unbind clears all eighteen
 * target fields, detaches those listeners and drops target, so a second call throws.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

public class AccountFragment_ViewBinding<T extends AccountFragment> implements Unbinder {
  /**
   * Holds the fragment being bound. It is set to null by unbind, and that null marks the binding
   * as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here, separately from target's fields, so unbind can remove their
   * listeners after those fields are nulled.
   */
  private View llAlamatRumahView;

  private View llAlamatKantorView;

  private View llUbahKataSandiView;

  private View llUbahBahasaView;

  private View llKetentuanLayananView;

  private View llKebijakanPrivasiView;

  private View llLogoutView;

  private View ivEditProfileView;

  private View ivDeleteAlamatRumahView;

  private View ivDeleteAlamatKantorView;

  /**
   * Must run on the main thread, after the layout has been inflated into source.
   */
  @UiThread
  public AccountFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup: it fails at bind time if the id is absent or the view is not a TextView,
    // rather than leaving a null field.
    target.UserName = Utils.findRequiredViewAsType(source, R.id.UserName, "field 'UserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // The field is named tvEmail but is bound from R.id.etEmail. The description string names the
    // field so that any failure points to it.
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'tvEmail'", TextView.class);
    target.tvUbahBahasa = Utils.findRequiredViewAsType(source, R.id.tvUbahBahasa, "field 'tvUbahBahasa'", TextView.class);
    // This view is both a field and a click target. It is found once, cast for the field, and the
    // same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.llAlamatRumah, "field 'llAlamatRumah' and method 'llAlamatRumah'");
    target.llAlamatRumah = Utils.castView(view, R.id.llAlamatRumah, "field 'llAlamatRumah'", LinearLayout.class);
    llAlamatRumahView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself. A quick
    // double tap therefore starts one activity or request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llAlamatRumah();
      }
    });
    view = Utils.findRequiredView(source, R.id.llAlamatKantor, "field 'llAlamatKantor' and method 'llAlamatKantor'");
    target.llAlamatKantor = Utils.castView(view, R.id.llAlamatKantor, "field 'llAlamatKantor'", LinearLayout.class);
    llAlamatKantorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llAlamatKantor();
      }
    });
    view = Utils.findRequiredView(source, R.id.llUbahKataSandi, "field 'llUbahKataSandi' and method 'llUbahKataSandi'");
    target.llUbahKataSandi = Utils.castView(view, R.id.llUbahKataSandi, "field 'llUbahKataSandi'", LinearLayout.class);
    llUbahKataSandiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llUbahKataSandi();
      }
    });
    view = Utils.findRequiredView(source, R.id.llUbahBahasa, "field 'llUbahBahasa' and method 'llUbahBahasa'");
    target.llUbahBahasa = Utils.castView(view, R.id.llUbahBahasa, "field 'llUbahBahasa'", LinearLayout.class);
    llUbahBahasaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llUbahBahasa();
      }
    });
    view = Utils.findRequiredView(source, R.id.llKetentuanLayanan, "field 'llKetentuanLayanan' and method 'llKetentuanLayanan'");
    target.llKetentuanLayanan = Utils.castView(view, R.id.llKetentuanLayanan, "field 'llKetentuanLayanan'", LinearLayout.class);
    llKetentuanLayananView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llKetentuanLayanan();
      }
    });
    view = Utils.findRequiredView(source, R.id.llKebijakanPrivasi, "field 'llKebijakanPrivasi' and method 'llKebijakanPrivasi'");
    target.llKebijakanPrivasi = Utils.castView(view, R.id.llKebijakanPrivasi, "field 'llKebijakanPrivasi'", LinearLayout.class);
    llKebijakanPrivasiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llKebijakanPrivasi();
      }
    });
    // llSaldo is bound as a field only; it has no click handler.
    target.llSaldo = Utils.findRequiredViewAsType(source, R.id.llSaldo, "field 'llSaldo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llLogout, "field 'llLogout' and method 'llLogout'");
    target.llLogout = Utils.castView(view, R.id.llLogout, "field 'llLogout'", LinearLayout.class);
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llLogout();
      }
    });
    target.ivphoto = Utils.findRequiredViewAsType(source, R.id.ivphoto, "field 'ivphoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivEditProfile, "field 'ivEditProfile' and method 'ivEditProfile'");
    target.ivEditProfile = Utils.castView(view, R.id.ivEditProfile, "field 'ivEditProfile'", ImageView.class);
    ivEditProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivEditProfile();
      }
    });
    target.tvAlamatRumah = Utils.findRequiredViewAsType(source, R.id.tvAlamatRumah, "field 'tvAlamatRumah'", TextView.class);
    target.tvAlamatKantor = Utils.findRequiredViewAsType(source, R.id.tvAlamatKantor, "field 'tvAlamatKantor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivDeleteAlamatRumah, "field 'ivDeleteAlamatRumah' and method 'ivDeleteAlamatRumah'");
    target.ivDeleteAlamatRumah = Utils.castView(view, R.id.ivDeleteAlamatRumah, "field 'ivDeleteAlamatRumah'", ImageView.class);
    ivDeleteAlamatRumahView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivDeleteAlamatRumah();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDeleteAlamatKantor, "field 'ivDeleteAlamatKantor' and method 'ivDeleteAlamatKantor'");
    target.ivDeleteAlamatKantor = Utils.castView(view, R.id.ivDeleteAlamatKantor, "field 'ivDeleteAlamatKantor'", ImageView.class);
    ivDeleteAlamatKantorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivDeleteAlamatKantor();
      }
    });
  }

  /**
   * Order matters: the fields are nulled first, then the listeners are removed, then target is
   * dropped. This way a repeated call is caught by the null check before any view is touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.UserName = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvUbahBahasa = null;
    target.llAlamatRumah = null;
    target.llAlamatKantor = null;
    target.llUbahKataSandi = null;
    target.llUbahBahasa = null;
    target.llKetentuanLayanan = null;
    target.llKebijakanPrivasi = null;
    target.llSaldo = null;
    target.llLogout = null;
    target.ivphoto = null;
    target.ivEditProfile = null;
    target.tvAlamatRumah = null;
    target.tvAlamatKantor = null;
    target.ivDeleteAlamatRumah = null;
    target.ivDeleteAlamatKantor = null;

    // Each listener holds target, so removing it keeps views that outlive the binding from calling
    // into the fragment.
    llAlamatRumahView.setOnClickListener(null);
    llAlamatRumahView = null;
    llAlamatKantorView.setOnClickListener(null);
    llAlamatKantorView = null;
    llUbahKataSandiView.setOnClickListener(null);
    llUbahKataSandiView = null;
    llUbahBahasaView.setOnClickListener(null);
    llUbahBahasaView = null;
    llKetentuanLayananView.setOnClickListener(null);
    llKetentuanLayananView = null;
    llKebijakanPrivasiView.setOnClickListener(null);
    llKebijakanPrivasiView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    ivEditProfileView.setOnClickListener(null);
    ivEditProfileView = null;
    ivDeleteAlamatRumahView.setOnClickListener(null);
    ivDeleteAlamatRumahView = null;
    ivDeleteAlamatKantorView.setOnClickListener(null);
    ivDeleteAlamatKantorView = null;

    // Marks the binding as cleared.
    this.target = null;
  }
}
