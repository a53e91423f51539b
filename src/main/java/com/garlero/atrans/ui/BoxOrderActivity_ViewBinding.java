/*
 * Connects a BoxOrderActivity to its layout. The constructor looks up each view by id in the
 * source view and stores it in the activity's field. For views tied to a handler, it also attaches
 * a click listener that calls the matching activity method. unbind reverses this by nulling every
 * field and detaching the listeners, then drops the target. The private view fields exist so
 * unbind can reach the views whose listeners it must clear, including ivMinBongkarMuat,
 * ivMaxBongkarMuat and btPesan, which have a handler but no field on the activity.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

public class BoxOrderActivity_ViewBinding<T extends BoxOrderActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, and a null here is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Holds the view bound to ivCurrentLocation so unbind can remove its listener. Each of the
   * following fields plays the same role for one click-bound view, in the order they are bound
   * below.
   */
  private View view2131230875;

  private View view2131231128;

  private View view2131231080;

  private View view2131230785;

  private View view2131230784;

  private View view2131230927;

  private View view2131230759;

  private View view2131230783;

  private View view2131230782;

  private View view2131230928;

  private View view2131230886;

  private View view2131230882;

  private View view2131230766;

  @UiThread
  public BoxOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view is not a TextView. The quoted text names the field in that message.
    target.tvLabelJarakHarga = Utils.findRequiredViewAsType(source, R.id.tvLabelJarakHarga, "field 'tvLabelJarakHarga'", TextView.class);
    target.tvKm = Utils.findRequiredViewAsType(source, R.id.tvKm, "field 'tvKm'", TextView.class);
    target.etPromoCode = Utils.findRequiredViewAsType(source, R.id.etPromoCode, "field 'etPromoCode'", EditText.class);
    target.llHarga = Utils.findRequiredViewAsType(source, R.id.llHarga, "field 'llHarga'", LinearLayout.class);
    target.tvTitleHead = Utils.findRequiredViewAsType(source, R.id.tvTitleHead, "field 'tvTitleHead'", TextView.class);
    // Split into a find and a cast because the same View is also needed untyped, to store it and
    // attach a listener. The description names both the field and the method, so a lookup failure
    // reports both.
    view = Utils.findRequiredView(source, R.id.ivCurrentLocation, "field 'ivCurrentLocation' and method 'ivCurrentLocation'");
    target.ivCurrentLocation = Utils.castView(view, R.id.ivCurrentLocation, "field 'ivCurrentLocation'", ImageView.class);
    view2131230875 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap calls ivCurrentLocation once. Its flag is
    // shared by all such listeners, so a tap on another bound view in that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivCurrentLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartLocation, "field 'tvStartLocation' and method 'tvStartLocation'");
    target.tvStartLocation = Utils.castView(view, R.id.tvStartLocation, "field 'tvStartLocation'", TextView.class);
    view2131231128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvStartLocation();
      }
    });
    // Views with no handler need only the typed lookup and get no private field, since unbind has
    // no listener to remove from them.
    target.acStartLocation = Utils.findRequiredViewAsType(source, R.id.acStartLocation, "field 'acStartLocation'", AutoCompleteTextView.class);
    target.etNoteStart = Utils.findRequiredViewAsType(source, R.id.etNoteStart, "field 'etNoteStart'", EditText.class);
    target.etKontakAnda = Utils.findRequiredViewAsType(source, R.id.etKontakAnda, "field 'etKontakAnda'", EditText.class);
    target.etIntruksiAnda = Utils.findRequiredViewAsType(source, R.id.etIntruksiAnda, "field 'etIntruksiAnda'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvEndLocation, "field 'tvEndLocation' and method 'tvEndLocation'");
    target.tvEndLocation = Utils.castView(view, R.id.tvEndLocation, "field 'tvEndLocation'", TextView.class);
    view2131231080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvEndLocation();
      }
    });
    target.acEndLocation = Utils.findRequiredViewAsType(source, R.id.acEndLocation, "field 'acEndLocation'", AutoCompleteTextView.class);
    target.etNoteEnd = Utils.findRequiredViewAsType(source, R.id.etNoteEnd, "field 'etNoteEnd'", EditText.class);
    target.etKontakTujuan = Utils.findRequiredViewAsType(source, R.id.etKontakTujuan, "field 'etKontakTujuan'", EditText.class);
    target.etIntruksiTujuan = Utils.findRequiredViewAsType(source, R.id.etIntruksiTujuan, "field 'etIntruksiTujuan'", EditText.class);
    target.etNamaBarang = Utils.findRequiredViewAsType(source, R.id.etNamaBarang, "field 'etNamaBarang'", EditText.class);
    target.tvKetentuanBarang = Utils.findRequiredViewAsType(source, R.id.tvKetentuanBarang, "field 'tvKetentuanBarang'", TextView.class);
    // A CheckBox toggles its checked state before the click listener runs, so cbBongkarMuat
    // already sees the new state.
    view = Utils.findRequiredView(source, R.id.cbBongkarMuat, "field 'cbBongkarMuat' and method 'cbBongkarMuat'");
    target.cbBongkarMuat = Utils.castView(view, R.id.cbBongkarMuat, "field 'cbBongkarMuat'", CheckBox.class);
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbBongkarMuat();
      }
    });
    target.tvBongkarMuat = Utils.findRequiredViewAsType(source, R.id.tvBongkarMuat, "field 'tvBongkarMuat'", TextView.class);
    target.etNamaPenerima = Utils.findRequiredViewAsType(source, R.id.etNamaPenerima, "field 'etNamaPenerima'", EditText.class);
    target.etNamaPengirim = Utils.findRequiredViewAsType(source, R.id.etNamaPengirim, "field 'etNamaPengirim'", EditText.class);
    target.tvHargaTinggi = Utils.findRequiredViewAsType(source, R.id.tvHargaTinggi, "field 'tvHargaTinggi'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.tvValueBongkarMuat = Utils.findRequiredViewAsType(source, R.id.tvValueBongkarMuat, "field 'tvValueBongkarMuat'", TextView.class);
    target.tvKetentuanAngkutTambahan = Utils.findRequiredViewAsType(source, R.id.tvKetentuanAngkutTambahan, "field 'tvKetentuanAngkutTambahan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cbAsuransi, "field 'cbAsuransi' and method 'cbAsuransi'");
    target.cbAsuransi = Utils.castView(view, R.id.cbAsuransi, "field 'cbAsuransi'", CheckBox.class);
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbAsuransi();
      }
    });
    target.tvAsuransiValue = Utils.findRequiredViewAsType(source, R.id.tvAsuransiValue, "field 'tvAsuransiValue'", TextView.class);
    target.tvAsuransiHingga = Utils.findRequiredViewAsType(source, R.id.tvAsuransiHingga, "field 'tvAsuransiHingga'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPickDate, "field 'llPickDate' and method 'llPickDate'");
    target.llPickDate = Utils.castView(view, R.id.llPickDate, "field 'llPickDate'", LinearLayout.class);
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llPickDate();
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btGantiOpsiAsuransi, "field 'btGantiOpsiAsuransi' and method 'btGantiOpsiAsuransi'");
    target.btGantiOpsiAsuransi = Utils.castView(view, R.id.btGantiOpsiAsuransi, "field 'btGantiOpsiAsuransi'", Button.class);
    view2131230759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btGantiOpsiAsuransi();
      }
    });
    view = Utils.findRequiredView(source, R.id.cbAmbilSekarang, "field 'cbAmbilSekarang' and method 'cbAmbilSekarang'");
    target.cbAmbilSekarang = Utils.castView(view, R.id.cbAmbilSekarang, "field 'cbAmbilSekarang'", CheckBox.class);
    view2131230783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbAmbilSekarang();
      }
    });
    view = Utils.findRequiredView(source, R.id.cbAmbilNanti, "field 'cbAmbilNanti' and method 'cbAmbilNanti'");
    target.cbAmbilNanti = Utils.castView(view, R.id.cbAmbilNanti, "field 'cbAmbilNanti'", CheckBox.class);
    view2131230782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbAmbilNanti();
      }
    });
    target.cbSayaSetuju = Utils.findRequiredViewAsType(source, R.id.cbSayaSetuju, "field 'cbSayaSetuju'", CheckBox.class);
    target.myScroll = Utils.findRequiredViewAsType(source, R.id.myScroll, "field 'myScroll'", ScrollView.class);
    target.tvPinCenterPoin = Utils.findRequiredViewAsType(source, R.id.tvPinCenterPoin, "field 'tvPinCenterPoin'", TextView.class);
    target.ivPinCenterPoin = Utils.findRequiredViewAsType(source, R.id.ivPinCenterPoin, "field 'ivPinCenterPoin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llPinCenterPoint, "field 'llPinCenterPoint' and method 'llPinCenterPoint'");
    target.llPinCenterPoint = Utils.castView(view, R.id.llPinCenterPoint, "field 'llPinCenterPoint'", LinearLayout.class);
    view2131230928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llPinCenterPoint();
      }
    });
    // Only a method is bound here, as the activity has no ivMinBongkarMuat field. The view is kept
    // solely in the private field for unbind, and findRequiredView still throws if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.ivMinBongkarMuat, "method 'ivMinBongkarMuat'");
    view2131230886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivMinBongkarMuat();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMaxBongkarMuat, "method 'ivMaxBongkarMuat'");
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivMaxBongkarMuat();
      }
    });
    view = Utils.findRequiredView(source, R.id.btPesan, "method 'btPesan'");
    view2131230766 = view;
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
    // Copied to a local so the null check and all field clearing use one reference.
    T target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its view references. Activity code that reads
    // these fields after unbinding gets null.
    target.tvLabelJarakHarga = null;
    target.tvKm = null;
    target.etPromoCode = null;
    target.llHarga = null;
    target.tvTitleHead = null;
    target.ivCurrentLocation = null;
    target.tvStartLocation = null;
    target.acStartLocation = null;
    target.etNoteStart = null;
    target.etKontakAnda = null;
    target.etIntruksiAnda = null;
    target.tvEndLocation = null;
    target.acEndLocation = null;
    target.etNoteEnd = null;
    target.etKontakTujuan = null;
    target.etIntruksiTujuan = null;
    target.etNamaBarang = null;
    target.tvKetentuanBarang = null;
    target.cbBongkarMuat = null;
    target.tvBongkarMuat = null;
    target.etNamaPenerima = null;
    target.etNamaPengirim = null;
    target.tvHargaTinggi = null;
    target.tabs = null;
    target.tvValueBongkarMuat = null;
    target.tvKetentuanAngkutTambahan = null;
    target.cbAsuransi = null;
    target.tvAsuransiValue = null;
    target.tvAsuransiHingga = null;
    target.llPickDate = null;
    target.tvDate = null;
    target.tvTime = null;
    target.btGantiOpsiAsuransi = null;
    target.cbAmbilSekarang = null;
    target.cbAmbilNanti = null;
    target.cbSayaSetuju = null;
    target.myScroll = null;
    target.tvPinCenterPoin = null;
    target.ivPinCenterPoin = null;
    target.llPinCenterPoint = null;

    // Detaching each listener removes the view's path to the captured target, and nulling the
    // field means this binding holds no views either. Each field is non-null here, because a
    // constructor that returned normally assigned all of them.
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131230759.setOnClickListener(null);
    view2131230759 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131230886.setOnClickListener(null);
    view2131230886 = null;
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131230766.setOnClickListener(null);
    view2131230766 = null;

    // Set last; after this any further unbind throws.
    this.target = null;
  }
}
