/*
 * Binds SendFromOrdersActivity's views by id and routes btPesan clicks to its btPesan method. The
 * constructor fills every bound field of the target from source, and unbind nulls them all again
 * and detaches the click listener, so each binding can be unbound only once.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

public class SendFromOrdersActivity_ViewBinding<T extends SendFromOrdersActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener after target.btPesan has been nulled.
   */
  private View btPesanView;

  @UiThread
  public SendFromOrdersActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etDeskripsi = Utils.findRequiredViewAsType(source, R.id.etDeskripsi, "field 'etDeskripsi'", EditText.class);
    target.etNamaPengirim = Utils.findRequiredViewAsType(source, R.id.etNamaPengirim, "field 'etNamaPengirim'", EditText.class);
    target.etTelpPengirim = Utils.findRequiredViewAsType(source, R.id.etTelpPengirim, "field 'etTelpPengirim'", EditText.class);
    target.etNamaPenerima = Utils.findRequiredViewAsType(source, R.id.etNamaPenerima, "field 'etNamaPenerima'", EditText.class);
    target.etTelpPenerima = Utils.findRequiredViewAsType(source, R.id.etTelpPenerima, "field 'etTelpPenerima'", EditText.class);
    target.tvKm = Utils.findRequiredViewAsType(source, R.id.tvKm, "field 'tvKm'", TextView.class);
    target.etPromoCode = Utils.findRequiredViewAsType(source, R.id.etPromoCode, "field 'etPromoCode'", EditText.class);
    target.llHarga = Utils.findRequiredViewAsType(source, R.id.llHarga, "field 'llHarga'", LinearLayout.class);
    // The button is fetched once as a plain View, so one reference serves the field, the listener
    // and btPesanView.
    view = Utils.findRequiredView(source, R.id.btPesan, "field 'btPesan' and method 'btPesan'");
    target.btPesan = Utils.castView(view, R.id.btPesan, "field 'btPesan'", Button.class);
    btPesanView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, which limits duplicate order requests
    // from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btPesan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etDeskripsi = null;
    target.etNamaPengirim = null;
    target.etTelpPengirim = null;
    target.etNamaPenerima = null;
    target.etTelpPenerima = null;
    target.tvKm = null;
    target.etPromoCode = null;
    target.llHarga = null;
    target.btPesan = null;

    // Removing the listener drops the anonymous listener's reference to target.
    btPesanView.setOnClickListener(null);
    btPesanView = null;

    this.target = null;
  }
}
