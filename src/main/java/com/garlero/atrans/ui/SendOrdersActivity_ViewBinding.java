/*
 * Looks up the views of a SendOrdersActivity layout, stores them in the activity's fields, and
 * routes their clicks to the activity's same-named methods. The constructor does all of the
 * binding in one pass over the source view. unbind() undoes it by nulling the 34 target fields and
 * detaching the 14 click listeners. A binding is meant to be built once and unbound once, because
 * a second unbind() call throws.
 */
package com.garlero.atrans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlero.atrans.R;

/**
 * The bound type T may be SendOrdersActivity or any subclass, since the binding only touches
 * fields and methods that SendOrdersActivity declares.
 */
public class SendOrdersActivity_ViewBinding<T extends SendOrdersActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the very end of unbind(), so null here means the
   * bindings are already gone.
   */
  protected T target;

  /**
   * Each viewNNN field holds one view that received a click listener. It is kept only so unbind()
   * can remove that listener later. Fourteen such fields exist, one for each setOnClickListener
   * call in the constructor.
   */
  private View view2131230850;

  private View view2131231128;

  private View view2131231080;

  private View view2131230889;

  private View view2131230873;

  private View view2131230888;

  private View view2131230872;

  private View view2131230875;

  private View view2131230755;

  private View view2131230760;

  private View view2131230763;

  private View view2131231082;

  private View view2131230928;

  private View view2131230893;

  @UiThread
  public SendOrdersActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a listener. It is reassigned
    // before each use, so it never carries a stale view into the next binding.
    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // The description names both the field and the method. A missing view therefore produces an
    // error that points at both the field binding and the click binding.
    view = Utils.findRequiredView(source, R.id.flHistoryLocation, "field 'flHistoryLocation' and method 'flHistoryLocation'");
    target.flHistoryLocation = Utils.castView(view, R.id.flHistoryLocation, "field 'flHistoryLocation'", FrameLayout.class);
    // The listener-bearing view is remembered separately from target.flHistoryLocation, because
    // unbind() nulls the target field before it detaches listeners.
    view2131230850 = view;
    // The anonymous listener captures target, not this binding, so a click calls the activity
    // method directly. ButterKnife's debouncing listener drops a second click that arrives while
    // an earlier click is still being delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flHistoryLocation();
      }
    });
    // Plain field bindings like this one attach no listener, so they need no viewNNN field and
    // unbind() only nulls them.
    target.cvViewBottom = Utils.findRequiredViewAsType(source, R.id.cvViewBottom, "field 'cvViewBottom'", CardView.class);
    target.acStartLocation = Utils.findRequiredViewAsType(source, R.id.acStartLocation, "field 'acStartLocation'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.tvStartLocation, "field 'tvStartLocation' and method 'tvStartLocation'");
    target.tvStartLocation = Utils.castView(view, R.id.tvStartLocation, "field 'tvStartLocation'", TextView.class);
    view2131231128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvStartLocation();
      }
    });
    target.llStartLocation = Utils.findRequiredViewAsType(source, R.id.llStartLocation, "field 'llStartLocation'", LinearLayout.class);
    target.tvHargaTinggi = Utils.findRequiredViewAsType(source, R.id.tvHargaTinggi, "field 'tvHargaTinggi'", TextView.class);
    target.acEndLocation = Utils.findRequiredViewAsType(source, R.id.acEndLocation, "field 'acEndLocation'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.tvEndLocation, "field 'tvEndLocation' and method 'tvEndLocation'");
    target.tvEndLocation = Utils.castView(view, R.id.tvEndLocation, "field 'tvEndLocation'", TextView.class);
    view2131231080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvEndLocation();
      }
    });
    target.llEndLocation = Utils.findRequiredViewAsType(source, R.id.llEndLocation, "field 'llEndLocation'", LinearLayout.class);
    target.etNoteStart = Utils.findRequiredViewAsType(source, R.id.etNoteStart, "field 'etNoteStart'", EditText.class);
    target.etNoteEnd = Utils.findRequiredViewAsType(source, R.id.etNoteEnd, "field 'etNoteEnd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivNoteStart, "field 'ivNoteStart' and method 'ivNoteStart'");
    target.ivNoteStart = Utils.castView(view, R.id.ivNoteStart, "field 'ivNoteStart'", ImageView.class);
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivNoteStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClearStart, "field 'ivClearStart' and method 'ivClearStart'");
    target.ivClearStart = Utils.castView(view, R.id.ivClearStart, "field 'ivClearStart'", ImageView.class);
    view2131230873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivClearStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNoteEnd, "field 'ivNoteEnd' and method 'ivNoteEnd'");
    target.ivNoteEnd = Utils.castView(view, R.id.ivNoteEnd, "field 'ivNoteEnd'", ImageView.class);
    view2131230888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivNoteEnd();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClearEnd, "field 'ivClearEnd' and method 'ivClearEnd'");
    target.ivClearEnd = Utils.castView(view, R.id.ivClearEnd, "field 'ivClearEnd'", ImageView.class);
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivClearEnd();
      }
    });
    // The field name and the resource id differ here. R.id.place_details fills mPlaceDetailsText
    // and R.id.place_attribution fills mPlaceDetailsAttribution, so renaming the id in the layout
    // means editing these two lines.
    target.mPlaceDetailsText = Utils.findRequiredViewAsType(source, R.id.place_details, "field 'mPlaceDetailsText'", TextView.class);
    target.mPlaceDetailsAttribution = Utils.findRequiredViewAsType(source, R.id.place_attribution, "field 'mPlaceDetailsAttribution'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCurrentLocation, "field 'ivCurrentLocation' and method 'ivCurrentLocation'");
    target.ivCurrentLocation = Utils.castView(view, R.id.ivCurrentLocation, "field 'ivCurrentLocation'", ImageView.class);
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivCurrentLocation();
      }
    });
    target.tvKm = Utils.findRequiredViewAsType(source, R.id.tvKm, "field 'tvKm'", TextView.class);
    target.tvLabelJarakHarga = Utils.findRequiredViewAsType(source, R.id.tvLabelJarakHarga, "field 'tvLabelJarakHarga'", TextView.class);
    target.llDriver = Utils.findRequiredViewAsType(source, R.id.llDriver, "field 'llDriver'", LinearLayout.class);
    target.ivFotoDriver = Utils.findRequiredViewAsType(source, R.id.ivFotoDriver, "field 'ivFotoDriver'", ImageView.class);
    target.tvNamaDriver = Utils.findRequiredViewAsType(source, R.id.tvNamaDriver, "field 'tvNamaDriver'", TextView.class);
    target.tvTipeMobil = Utils.findRequiredViewAsType(source, R.id.tvTipeMobil, "field 'tvTipeMobil'", TextView.class);
    target.tvDurationDriver = Utils.findRequiredViewAsType(source, R.id.tvDurationDriver, "field 'tvDurationDriver'", TextView.class);
    // The three buttons from btBatalkan to btNext follow the same pattern: the field, the stored
    // view and a listener that calls the activity method with the same name.
    view = Utils.findRequiredView(source, R.id.btBatalkan, "field 'btBatalkan' and method 'btBatalkan'");
    target.btBatalkan = Utils.castView(view, R.id.btBatalkan, "field 'btBatalkan'", Button.class);
    view2131230755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btBatalkan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btHubungi, "field 'btHubungi' and method 'btHubungi'");
    target.btHubungi = Utils.castView(view, R.id.btHubungi, "field 'btHubungi'", Button.class);
    view2131230760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btHubungi();
      }
    });
    view = Utils.findRequiredView(source, R.id.btNext, "field 'btNext' and method 'btNext'");
    target.btNext = Utils.castView(view, R.id.btNext, "field 'btNext'", Button.class);
    view2131230763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btNext();
      }
    });
    // tvFinalPrice is a TextView that is also clickable. Its clicks go to target.tvFinalPrice(),
    // so the activity needs a no-argument method with that name alongside the field.
    view = Utils.findRequiredView(source, R.id.tvFinalPrice, "field 'tvFinalPrice' and method 'tvFinalPrice'");
    target.tvFinalPrice = Utils.castView(view, R.id.tvFinalPrice, "field 'tvFinalPrice'", TextView.class);
    view2131231082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvFinalPrice();
      }
    });
    target.llShowActionDriver = Utils.findRequiredViewAsType(source, R.id.llShowActionDriver, "field 'llShowActionDriver'", LinearLayout.class);
    target.tvPinCenterPoin = Utils.findRequiredViewAsType(source, R.id.tvPinCenterPoin, "field 'tvPinCenterPoin'", TextView.class);
    target.ivPinCenterPoin = Utils.findRequiredViewAsType(source, R.id.ivPinCenterPoin, "field 'ivPinCenterPoin'", ImageView.class);
    // The layout llPinCenterPoint is clickable, while the pin text and image bound just above it
    // only fill fields.
    view = Utils.findRequiredView(source, R.id.llPinCenterPoint, "field 'llPinCenterPoint' and method 'llPinCenterPoint'");
    target.llPinCenterPoint = Utils.castView(view, R.id.llPinCenterPoint, "field 'llPinCenterPoint'", LinearLayout.class);
    view2131230928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llPinCenterPoint();
      }
    });
    // ivRefresh is bound for its click alone: no field on target receives it. It is the single
    // case where the stored view is the only reference to the view this binding keeps.
    view = Utils.findRequiredView(source, R.id.ivRefresh, "method 'ivRefresh'");
    view2131230893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivRefresh();
      }
    });
  }

  /**
   * Releases what the constructor set up. After this call the activity's view fields are null, so
   * any code in the activity that touches them later must expect null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used because this.target is nulled only at the end. The guard and the field
    // clearing both work on the same reference.
    T target = this.target;
    // A repeated call finds target null, since the final step of a successful unbind() clears it,
    // and fails fast instead of silently re-clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears all 34 fields the constructor assigned, in the same order, so the activity no longer
    // references the layout's views.
    target.rvList = null;
    target.flHistoryLocation = null;
    target.cvViewBottom = null;
    target.acStartLocation = null;
    target.tvStartLocation = null;
    target.llStartLocation = null;
    target.tvHargaTinggi = null;
    target.acEndLocation = null;
    target.tvEndLocation = null;
    target.llEndLocation = null;
    target.etNoteStart = null;
    target.etNoteEnd = null;
    target.ivNoteStart = null;
    target.ivClearStart = null;
    target.ivNoteEnd = null;
    target.ivClearEnd = null;
    target.mPlaceDetailsText = null;
    target.mPlaceDetailsAttribution = null;
    target.ivCurrentLocation = null;
    target.tvKm = null;
    target.tvLabelJarakHarga = null;
    target.llDriver = null;
    target.ivFotoDriver = null;
    target.tvNamaDriver = null;
    target.tvTipeMobil = null;
    target.tvDurationDriver = null;
    target.btBatalkan = null;
    target.btHubungi = null;
    target.btNext = null;
    target.tvFinalPrice = null;
    target.llShowActionDriver = null;
    target.tvPinCenterPoin = null;
    target.ivPinCenterPoin = null;
    target.llPinCenterPoint = null;

    // Detaching each listener matters because every listener captures target. Without this step a
    // retained view would keep the activity reachable. The viewNNN field is then nulled so this
    // binding also drops the view.
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131230873.setOnClickListener(null);
    view2131230873 = null;
    view2131230888.setOnClickListener(null);
    view2131230888 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230755.setOnClickListener(null);
    view2131230755 = null;
    view2131230760.setOnClickListener(null);
    view2131230760 = null;
    view2131230763.setOnClickListener(null);
    view2131230763 = null;
    view2131231082.setOnClickListener(null);
    view2131231082 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    // ivRefresh is detached here like the others, even though no target field was ever set for it.
    view2131230893.setOnClickListener(null);
    view2131230893 = null;

    // This step comes last. If an earlier step threw, target stays set and the guard at the top
    // does not yet report the bindings as cleared.
    this.target = null;
  }
}
