/*
 * onCreate binds the views, builds one tab per box type from the intent, wires both address search
 * fields and starts the map. Each map redraw in onMapReady geocodes and marks the point being
 * edited; once both points exist, initRoute draws the route, rounds the distance up to whole
 * kilometres and calls initPrice, and showPrice combines that price with the voucher and insurance
 * into mTotal_amount. A tab change, an insurance choice and a validated promo each run that price
 * path again. btPesan sends all the collected fields in one place-order request.
 * final_check_location, currentLocation and targetLocation are the shared state that the map,
 * address and back handlers read and change.
 */
package com.garlero.atrans.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.constant.AvoidType;
import com.akexorcist.googledirection.constant.RequestResult;
import com.akexorcist.googledirection.constant.TransportMode;
import com.akexorcist.googledirection.constant.Unit;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Info;
import com.akexorcist.googledirection.util.DirectionConverter;
import com.garlero.atrans.R;
import com.garlero.atrans.adapter.ListInsuranceAdapter;
import com.garlero.atrans.custom_ui.PlaceAutocompleteAdapter;
import com.garlero.atrans.custom_ui.ScrollGoogleMap;
import com.garlero.atrans.framework.FragmentActivityFramework;
import com.garlero.atrans.interfaces.ClickListener;
import com.garlero.atrans.retrofit.object.DetailPrice;
import com.garlero.atrans.retrofit.object.GetInsurance;
import com.garlero.atrans.retrofit.object.GetPaketBox;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.response.ApiGetInsurance;
import com.garlero.atrans.retrofit.response.ApiGetPrice;
import com.garlero.atrans.retrofit.response.ApiValidatePromo;
import com.garlero.atrans.retrofit.rest.ErrorUtils;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.garlero.atrans.utils.Utils;
import com.garlero.atrans.utils.UtilsDialog;
import com.garlero.atrans.utils.gps.UtilsGPSTracker;
import com.garlero.atrans.utils.recycler_view.RecyclerTouchListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Atrans Box booking. The user picks a pick-up and a destination on the map as in OrdersActivity,
 * chooses the box type, loading helpers, insurance, pick-up time and both contacts, and places the
 * order. On success the waiting screen is opened and this screen closes with stage "999".
 */
public class BoxOrderActivity extends FragmentActivityFramework implements GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback {
    /**
     * Log tag for the autocomplete, place lookup and connection messages.
     */
    public static final String TAG = "SampleActivityBase";

    @BindView(R.id.tvLabelJarakHarga)
    TextView tvLabelJarakHarga;
    @BindView(R.id.tvKm)
    TextView tvKm;
    @BindView(R.id.etPromoCode)
    EditText etPromoCode;
    @BindView(R.id.llHarga)
    LinearLayout llHarga;
    @BindView(R.id.tvTitleHead)
    TextView tvTitleHead;
    @BindView(R.id.ivCurrentLocation)
    ImageView ivCurrentLocation;
    @BindView(R.id.tvStartLocation)
    TextView tvStartLocation;
    @BindView(R.id.acStartLocation)
    AutoCompleteTextView acStartLocation;
    @BindView(R.id.etNoteStart)
    EditText etNoteStart;
    @BindView(R.id.etKontakAnda)
    EditText etKontakAnda;
    @BindView(R.id.etIntruksiAnda)
    EditText etIntruksiAnda;
    @BindView(R.id.tvEndLocation)
    TextView tvEndLocation;
    @BindView(R.id.acEndLocation)
    AutoCompleteTextView acEndLocation;
    @BindView(R.id.etNoteEnd)
    EditText etNoteEnd;
    @BindView(R.id.etKontakTujuan)
    EditText etKontakTujuan;
    @BindView(R.id.etIntruksiTujuan)
    EditText etIntruksiTujuan;
    @BindView(R.id.etNamaBarang)
    EditText etNamaBarang;
    @BindView(R.id.tvKetentuanBarang)
    TextView tvKetentuanBarang;
    @BindView(R.id.cbBongkarMuat)
    CheckBox cbBongkarMuat;
    @BindView(R.id.tvBongkarMuat)
    TextView tvBongkarMuat;
    @BindView(R.id.etNamaPenerima)
    EditText etNamaPenerima;
    @BindView(R.id.etNamaPengirim)
    EditText etNamaPengirim;
    @BindView(R.id.tvHargaTinggi)
    TextView tvHargaTinggi;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.tvValueBongkarMuat)
    TextView tvValueBongkarMuat;
    @BindView(R.id.tvKetentuanAngkutTambahan)
    TextView tvKetentuanAngkutTambahan;
    @BindView(R.id.cbAsuransi)
    CheckBox cbAsuransi;
    @BindView(R.id.tvAsuransiValue)
    TextView tvAsuransiValue;
    @BindView(R.id.tvAsuransiHingga)
    TextView tvAsuransiHingga;
    @BindView(R.id.llPickDate)
    LinearLayout llPickDate;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.btGantiOpsiAsuransi)
    Button btGantiOpsiAsuransi;
    @BindView(R.id.cbAmbilSekarang)
    CheckBox cbAmbilSekarang;
    @BindView(R.id.cbAmbilNanti)
    CheckBox cbAmbilNanti;
    @BindView(R.id.cbSayaSetuju)
    CheckBox cbSayaSetuju;
    @BindView(R.id.myScroll)
    ScrollView myScroll;
    @BindView(R.id.tvPinCenterPoin)
    TextView tvPinCenterPoin;
    @BindView(R.id.ivPinCenterPoin)
    ImageView ivPinCenterPoin;
    @BindView(R.id.llPinCenterPoint)
    LinearLayout llPinCenterPoint;

    /**
     * 1 while the pick-up is edited (currentLocation), 2 while the destination is (targetLocation),
     * as in OrdersActivity.
     */
    int final_check_location = 1;
    /**
     * Taken from the intent's product_id extra, 0 when it is missing. It is sent with the price,
     * insurance and order requests.
     */
    int product_id = 0;
    /**
     * The last bounds camera update that animateCamera built.
     */
    CameraUpdate cu;
    /**
     * Geocoder results for the two points. btPesan reads addressCurrent.get(0) for the kota
     * parameter.
     */
    List<Address> addressCurrent, addressTarget;
    /**
     * The GPS retry dialog shown by onMapReady.
     */
    AlertDialog dialog;
    /**
     * One loading dialog shared by every request. showLoading is handed the previous one, and each
     * callback branch dismisses it.
     */
    ProgressDialog pDialog;
    /**
     * Null until the first onMapReady; the pick-up and current-location handlers check it first.
     */
    private GoogleMap mMap = null;
    /**
     * The pick-up and the destination, both null until GPS, the centre pin or a suggestion sets
     * them.
     */
    LatLng currentLocation = null, targetLocation = null;
    UtilsGPSTracker gpsTracker = null;
    /**
     * Auto-managed by this activity through enableAutoManage in initMap.
     */
    protected GoogleApiClient mGoogleApiClient;
    /**
     * Built once, on the first GPS fix, and shared by both address fields; a selection in either
     * field looks up its item here.
     */
    private PlaceAutocompleteAdapter mAdapter;

    /**
     * The selected box type: first the intent's, then whichever tab is chosen.
     */
    GetPaketBox getPaketBox;
    /**
     * Every box type, in tab order, so a tab's position indexes this list.
     */
    List<GetPaketBox> getPaketBoxAll;
    /**
     * Number of extra loading helpers; 0 while the loading service is not chosen.
     */
    int jumlahBongkarMuat = 0;
    /**
     * The chosen insurance option, null while none is chosen.
     */
    GetInsurance getInsurance;
    /**
     * "1" pick up now, "2" pick up later at tvDate and tvTime.
     */
    String mTipe_pemesanan = "1";

    /**
     * Distance from the last price response. It is sent as total_km and reused to reprice when the
     * tab changes.
     */
    String mTotal_km = "0";
    /**
     * The price before voucher and insurance, from the last price response.
     */
    String mAmount = "0";
    /**
     * Set by showPrice to price minus voucher plus insurance.
     */
    String mTotal_amount = "0";
    /**
     * Only "1" is ever set in this class, matching the single cash row that showPrice draws.
     */
    String mTipe_pembayaran = "1";
    /**
     * stat_jam_sibuk from the last price response, echoed back with the order.
     */
    Integer mFlagHarga;
    DetailPrice detailPrice;
    /**
     * Value of the validated promo, subtracted in showPrice; 0 while none is applied.
     */
    int voucher_amount = 0;
    /**
     * "0" until ValidatePromo accepts a code.
     */
    String voucher_code = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box_order);
        // Binding must come before the init calls, since each of them uses bound views.
        ButterKnife.bind(this);
        initHeader(mActivity);
        initStart();
        initOnClick();
        // initMap comes last, so the views and listeners are ready before onMapReady can run.
        initMap();
        etPromoCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to ACTION_DOWN, so one Enter press sends one request and not a
                // second on key up.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    ValidatePromo(etPromoCode.getText().toString());
                    // Consumes the Enter so the field takes no newline or editor action.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * One tab per box type, with the chosen one selected; switching tabs changes the box and
     * reprices the route.
     */
    private void initStart() {
        tvPinCenterPoin.setText(getResources().getString(R.string.order_set_pit_up));
        product_id = getIntent().getIntExtra("product_id", 0);
        // Both extras are needed: the tab loop and initBox dereference the two lists without
        // checks.
        getPaketBox = Parcels.unwrap(getIntent().getParcelableExtra("GetPaketBox"));
        getPaketBoxAll = Parcels.unwrap(getIntent().getParcelableExtra("GetPaketBoxAll"));
        tvTitleHead.setText(getResources().getString(R.string.title_trans_box));

        // The tabs are added before the listener is registered, so selecting the intent's box here
        // starts no initBox or price request.
        for (int i = 0; i < getPaketBoxAll.size(); i++) {
            tabs.addTab(tabs.newTab().setText(getPaketBoxAll.get(i).getNama_product()));
            // Matched by id_tipe_box. TabLayout selects the first tab added, so if nothing matches
            // that tab stays selected while getPaketBox is still the intent's box.
            if (getPaketBoxAll.get(i).getId_tipe_box().equals(getPaketBox.getId_tipe_box())) {
                tabs.getTabAt(i).select();
            }
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position matches the list index because the tabs were added in list order.
                getPaketBox = getPaketBoxAll.get(tab.getPosition());
                initBox();
                // Reprices only once a price exists, reusing mTotal_km from the last response.
                if (detailPrice != null) {
                    initPrice(mTotal_km);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Fills in the size text for the box from the intent, since no tab event fires at start.
        initBox();

        tvValueBongkarMuat.setText("" + jumlahBongkarMuat);
        // Starts in the pick-up-now mode with the date row hidden.
        cbAmbilSekarang();
    }

    /**
     * Shows the chosen box's size and maximum weight, formatted as ListBoxVehicleAdapter does.
     */
    public void initBox() {
        // For example, length 200, width 150, height 120 and weight 500 give "200 x 150 x
        // 120\nMaks. 500 Kg".
        tvKetentuanBarang.setText(getPaketBox.getPanjang() + " x " + getPaketBox.getLebar() + " x " + getPaketBox.getTinggi() + "\nMaks. " + getPaketBox.getWeight_box() + " Kg");
    }

    @OnClick(R.id.tvStartLocation)
    public void tvStartLocation() {
        tvPinCenterPoin.setText("SET PICK UP");
        ivPinCenterPoin.setImageResource(R.drawable.ic_location);
        llPinCenterPoint.setVisibility(View.VISIBLE);
        // From here on, the centre pin and the map redraw act on currentLocation.
        final_check_location = 1;

        // Swaps the display row for the search field; tvDefaultLocation swaps them back.
        tvStartLocation.setVisibility(View.GONE);
        acStartLocation.setVisibility(View.VISIBLE);
        acStartLocation.requestFocus();
        Utils.openSoftKeyboard(mActivity);
    }

    @OnClick(R.id.tvEndLocation)
    public void tvEndLocation() {
        tvPinCenterPoin.setText("SET DESTINATION");
        ivPinCenterPoin.setImageResource(R.drawable.ic_pointtujuan);
        llPinCenterPoint.setVisibility(View.VISIBLE);
        // Mode 2: the pin and the next redraw act on targetLocation.
        final_check_location = 2;

        tvEndLocation.setVisibility(View.GONE);
        acEndLocation.setVisibility(View.VISIBLE);
        acEndLocation.requestFocus();
        Utils.openSoftKeyboard(mActivity);
    }

    /**
     * Both address rows back to display mode. The centre pin stays only while the pick-up is
     * chosen.
     */
    public void tvDefaultLocation() {
        Utils.hideSoftKeyboard(mActivity);
        tvStartLocation.setVisibility(View.VISIBLE);
        tvEndLocation.setVisibility(View.VISIBLE);
        acStartLocation.setVisibility(View.GONE);
        acEndLocation.setVisibility(View.GONE);

        // Once a destination is being set, the pin is hidden and the map shows the markers and
        // route; tapping the destination row brings the pin back.
        if (final_check_location == 1) {
            llPinCenterPoint.setVisibility(View.VISIBLE);
        } else {
            llPinCenterPoint.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ivCurrentLocation)
    public void ivCurrentLocation() {
        // While either address is empty, the button resets the pick-up: clearing currentLocation
        // lets onMapReady seed it again from GPS. With both addresses set it only fits both points
        // in view.
        if (tvStartLocation.getText().toString().isEmpty() || tvEndLocation.getText().toString().isEmpty()) {
            if (mMap != null) {
                currentLocation = null;
                acStartLocation.setText("");
                tvStartLocation.setText("");
                // Clears the markers and the route before the redraw.
                mMap.clear();
                onMapReady(mMap);
            }
        } else {
            animateCamera(currentLocation, targetLocation);
        }
    }

    @OnClick(R.id.llPinCenterPoint)
    public void llPinCenterPoint() {
        // In mode 1 the camera centre becomes the pick-up, and the address text is cleared so the
        // redraw's geocoding fills it again.
        if (final_check_location == 1) {
            if (mMap != null) {
                currentLocation = mMap.getCameraPosition().target;

                acStartLocation.setText("");
                tvStartLocation.setText("");
                mMap.clear();
                tvDefaultLocation();
                onMapReady(mMap);
            }
        } else {
            // In mode 2 the camera centre becomes the destination, and the redraw then draws and
            // prices the route.
            targetLocation = mMap.getCameraPosition().target;
            tvDefaultLocation();
            onMapReady(mMap);
        }
    }

    /**
     * Loading service on or off; turning it on starts with one helper.
     */
    @OnClick(R.id.cbBongkarMuat)
    public void cbBongkarMuat() {
        // For example, checking at 0 sets 1 and checking at 3 keeps 3, while unchecking resets to
        // 0 whatever the count.
        if (cbBongkarMuat.isChecked()) {
            if (jumlahBongkarMuat == 0) {
                jumlahBongkarMuat = 1;
            }
        } else {
            jumlahBongkarMuat = 0;
        }
        tvValueBongkarMuat.setText("" + jumlahBongkarMuat);
    }

    @OnClick(R.id.ivMinBongkarMuat)
    public void ivMinBongkarMuat() {
        // Never goes below 0; reaching 0 unchecks the service, so 1 becomes 0 with the box
        // cleared.
        if (jumlahBongkarMuat > 0) {
            jumlahBongkarMuat = jumlahBongkarMuat - 1;
        }
        cbBongkarMuat.setChecked(jumlahBongkarMuat > 0);
        tvValueBongkarMuat.setText("" + jumlahBongkarMuat);
    }

    @OnClick(R.id.ivMaxBongkarMuat)
    public void ivMaxBongkarMuat() {
        // No upper limit here, and any increase turns the service on.
        jumlahBongkarMuat = jumlahBongkarMuat + 1;
        cbBongkarMuat.setChecked(true);
        tvValueBongkarMuat.setText("" + jumlahBongkarMuat);
    }

    /**
     * Checking asks for an insurance option; unchecking drops the chosen one.
     */
    @OnClick(R.id.cbAsuransi)
    public void cbAsuransi() {
        if (cbAsuransi.isChecked()) {
            // The box stays unchecked until showInsurance sets it on a pick. If an option was
            // already chosen it stays checked while the list reloads.
            cbAsuransi.setChecked(getInsurance != null);
            LoadInsurance();
        } else {
            // Dropping the insurance clears its two labels and reprices without it.
            getInsurance = null;
            tvAsuransiHingga.setText("");
            tvAsuransiValue.setText("");
            showPrice();
        }
    }

    @OnClick(R.id.btGantiOpsiAsuransi)
    public void btGantiOpsiAsuransi() {
        LoadInsurance();
    }

    @OnClick(R.id.cbAmbilSekarang)
    public void cbAmbilSekarang() {
        // Works as a radio pair with cbAmbilNanti: each handler checks itself and clears the
        // other, so tapping the checked box keeps it checked.
        mTipe_pemesanan = "1";
        cbAmbilSekarang.setChecked(true);
        cbAmbilNanti.setChecked(false);
        llPickDate.setVisibility(View.GONE);
    }

    @OnClick(R.id.cbAmbilNanti)
    public void cbAmbilNanti() {
        // The date and time are then chosen through llPickDate; btPesan sends whatever tvDate and
        // tvTime hold.
        mTipe_pemesanan = "2";
        cbAmbilNanti.setChecked(true);
        cbAmbilSekarang.setChecked(false);
        llPickDate.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for the pick-up date, then the time.
     */
    @OnClick(R.id.llPickDate)
    public void llPickDate() {
        // Both pickers open at the present moment.
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months count from 0, hence the +1: month index 2 is written as "03".
                tvDate.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                // The time picker opens only after a date is set, so cancelling the date leaves
                // both labels unchanged.
                new TimePickerDialog(mActivity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // 24-hour format, matching the true flag, so 9 and 5 give "09:05".
                        tvTime.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Places the order. Both points and a price must be set, and the terms agreed to.
     */
    @OnClick(R.id.btPesan)
    public void btPesan() {
        // Returns silently, with no message, while either point or the price is missing.
        if (currentLocation == null || targetLocation == null || detailPrice == null) {
            return;
        }
        if (!cbSayaSetuju.isChecked()) {
            UtilsDialog.showBasicDialog(mActivity, "OK", "Please agree to the terms first").show();
            return;
        }

        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();
        final HashMap params = new HashMap();
        params.put("customer_id", SharedPreferencesProvider.getInstance(mActivity).getUserID() + "");
        params.put("id_product", product_id + "");
        // kota is the admin area of the first geocoded pick-up address.
        params.put("kota", addressCurrent.get(0).getAdminArea() + "");
        params.put("jemputan", tvStartLocation.getText().toString() + "");
        params.put("tujuan", tvEndLocation.getText().toString() + "");
        // mTotal_km and mAmount come from the last price response, and mTotal_amount from
        // showPrice.
        params.put("total_km", mTotal_km + "");
        params.put("amount", mAmount + "");
        params.put("total_amount", mTotal_amount + "");
        params.put("longitude_origin", currentLocation.longitude + "");
        params.put("lattitude_origin", currentLocation.latitude + "");
        params.put("longitude_desti", targetLocation.longitude + "");
        params.put("lattitude_desti", targetLocation.latitude + "");
        params.put("note_origin", etNoteStart.getText().toString() + "");
        params.put("note_dest", etNoteEnd.getText().toString() + "");
        params.put("stat_jam_sibuk", mFlagHarga + "");
        // "0" unless ValidatePromo accepted a code.
        params.put("voucher_code", voucher_code);
        params.put("voucher_amount", voucher_amount + "");
        params.put("tipe_pembayaran", mTipe_pembayaran + "");

        params.put("id_tipe_box", getPaketBox.getId_tipe_box() + "");
        params.put("nama_barang", etNamaBarang.getText().toString() + "");
        params.put("nama_pengirim", etNamaPengirim.getText().toString() + "");
        params.put("no_kontak_pengirim", etKontakAnda.getText().toString() + "");
        params.put("instruksi_asal", etIntruksiAnda.getText().toString() + "");
        params.put("nama_penerima", etNamaPenerima.getText().toString() + "");
        params.put("no_kontak_penerima", etKontakTujuan.getText().toString() + "");
        params.put("instruksi_tujuan", etIntruksiTujuan.getText().toString() + "");
        // jasa_angkut is "1" while the service is checked; the helper count is sent either way and
        // is 0 when the service is off.
        params.put("jasa_angkut", (cbBongkarMuat.isChecked() ? "1" : "0"));
        params.put("addtional_orang", jumlahBongkarMuat + "");
        // The chosen option's insurance value, or "0" with none.
        params.put("asuransi", (getInsurance != null ? getInsurance.getNilai_insurance() : "0") + "");
        params.put("tipe_pemesanan", mTipe_pemesanan);
        // Sent in both modes, as whatever text the two labels hold.
        params.put("tgl_pengambilan", tvDate.getText().toString() + "");
        params.put("jam_pengambilan", tvTime.getText().toString() + "");

        params.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        params.put("key_signature", "YOUR_PLACE_ORDER_KEY_SIGNATURE");
        params.put("key_id", "109");
        params.put("type_trans", "1");
        // company_id comes from the stored preferences.
        params.put("company_id", SharedPreferencesProvider.getInstance(mActivity).getCompanyId());

        Call<ApiBasic> call = REST_Controller.CLIENT.getPlaceOrder(params);
        call.enqueue(new retrofit2.Callback<ApiBasic>() {
            @Override
            public void onResponse(Call<ApiBasic> call, Response<ApiBasic> response) {
                if (response.isSuccessful()) {
                    // Only status 1 counts as success; any other value shows the server's message.
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1) {
                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    } else {
                        pDialog.dismiss();

                        // The new order id is stored in the preferences before the waiting screen
                        // opens.
                        SharedPreferencesProvider.getInstance(mActivity).setOrderId(response.body().getOrder_id());
                        Intent intent = new Intent(mActivity, WaitingOrdersActivity.class);
                        intent.putExtra("product_id", product_id);
                        intent.putExtra("order_id", response.body().getOrder_id());
                        // WaitingOrdersActivity names product 3 through this extra.
                        intent.putExtra("product_name", getPaketBox.getNama_product());
                        mActivity.startActivityForResult(intent, 902);

                        // Stage "999" closes BoxVehicleActivity too.
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("stage", "999");
                        setResult(Activity.RESULT_OK, resultIntent);
                        // setResult comes before finish so the result reaches the screen that
                        // opened this one.
                        finish();
                    }
                } else {
                    // For a non-2xx answer, ErrorUtils parses the message out of the error body.
                    ApiBasic errorResponse = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", errorResponse.getMessage()).show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiBasic> call, Throwable t) {
                pDialog.dismiss();
                // Network or conversion failure: the throwable's text goes through ErrorUtils for
                // the message.
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();
            }
        });
    }

    /**
     * Choosing a suggestion resolves its place id to coordinates asynchronously. Only when that
     * answer arrives is the point set and the map redrawn in the current mode.
     */
    public void initOnClick() {
        acStartLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // mAdapter is shared by both fields, so position indexes the suggestions last
                // published to it.
                final AutocompletePrediction item = mAdapter.getItem(position);
                final String placeId = item.getPlaceId();
                Log.i(TAG, "Autocomplete item selected: " + item.getPrimaryText(null));

                final PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                        .getPlaceById(mGoogleApiClient, placeId);
                placeResult.setResultCallback(new ResultCallback<PlaceBuffer>() {
                    @Override
                    public void onResult(PlaceBuffer places) {
                        if (!places.getStatus().isSuccess()) {
                            Log.e(TAG, "Place query did not complete. Error: " +
                                    places.getStatus().toString());
                            // The PlaceBuffer is released on both paths, after its one result has
                            // been read.
                            places.release();
                            return;
                        }
                        final Place place = places.get(0);
                        // tvStartLocation set mode 1 before this field was shown, so the redraw
                        // below geocodes the new pick-up.
                        currentLocation = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
                        mMap.moveCamera(CameraUpdateFactory.newLatLng(currentLocation));
                        places.release();

                        tvDefaultLocation();
                        onMapReady(mMap);
                    }
                });
                // The keyboard is hidden at once, before the place lookup answers.
                Utils.hideSoftKeyboard(mActivity);
            }
        });

        acEndLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                final AutocompletePrediction item = mAdapter.getItem(position);
                final String placeId = item.getPlaceId();

                final PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                        .getPlaceById(mGoogleApiClient, placeId);
                placeResult.setResultCallback(new ResultCallback<PlaceBuffer>() {
                    @Override
                    public void onResult(PlaceBuffer places) {
                        if (!places.getStatus().isSuccess()) {
                            Log.e(TAG, "Place query did not complete. Error: " +
                                    places.getStatus().toString());
                            places.release();
                            return;
                        }
                        final Place place = places.get(0);
                        // tvEndLocation set mode 2, so the redraw below marks, routes and prices
                        // this destination.
                        targetLocation = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
                        mMap.moveCamera(CameraUpdateFactory.newLatLng(targetLocation));
                        places.release();

                        tvDefaultLocation();
                        onMapReady(mMap);
                    }
                });
                Utils.hideSoftKeyboard(mActivity);
            }
        });
    }

    /**
     * The map sits inside myScroll, so a touch on it stops the scroll view from taking the
     * gesture. The listener is set before the map can be touched.
     */
    public void initMap() {
        // enableAutoManage connects and disconnects the client with the activity's lifecycle and
        // sends connection failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient
                .Builder(this)
                .enableAutoManage(this, 0, this)
                .addApi(Places.GEO_DATA_API)
                .build();

        // The cast needs R.id.map to be a ScrollGoogleMap fragment.
        ScrollGoogleMap mapFragment = (ScrollGoogleMap) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.setListener(new ScrollGoogleMap.OnTouchListener() {
            @Override
            public void onTouch() {
                myScroll.requestDisallowInterceptTouchEvent(true);
            }
        });
        // getMapAsync calls onMapReady once; every later redraw calls it directly.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Logs the error code and shows a toast, with no retry.
        Log.e(TAG, "onConnectionFailed: ConnectionResult.getStatus() = " + connectionResult.getErrorCode());

        Toast.makeText(this, "Could not connect to Google API Client: Error " + connectionResult.getErrorCode(),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * The redraw of OrdersActivity without the order-in-progress branch: GPS seeds the pick-up
     * while none is set; the point being edited is geocoded and marked, and in mode 2 the route is
     * drawn and priced.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        this.mMap = map;

        // A new tracker is made on each redraw, so the position is read fresh every time.
        gpsTracker = new UtilsGPSTracker(mActivity);
        if (!gpsTracker.canGetLocation()) {
            // Without a location it asks to turn on GPS and skips all drawing in this call.
            gpsTracker.turnOnGps(mActivity);
        } else {
            String latitude = String.valueOf(gpsTracker.latitude);
            String longitude = String.valueOf(gpsTracker.longitude);

            double[] location = new double[]{Double.parseDouble(latitude), Double.parseDouble(longitude)};

            // A longitude below 50 is not used: the dialog offers a retry, and its positive button
            // runs this method again.
            if (location[1] < 50) {
                dialog = UtilsDialog.showBasicDialogKonfirmation(mActivity, mActivity.getString(R.string.gps_title), mActivity.getString(R.string.gps_try_agin), mActivity.getString(R.string.gps_allow), mActivity.getString(R.string.gps_dont_allow));
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMapReady(mMap);
                        dialog.dismiss();
                    }
                });
            } else {
                // GPS seeds the pick-up only while none is set, so later redraws keep the chosen
                // one. The suggestion adapter is built at that same moment, with zero-size bounds
                // at that point.
                if (currentLocation == null) {
                    currentLocation = new LatLng(location[0], location[1]);
                    LatLngBounds bounds = new LatLngBounds(currentLocation, currentLocation);
                    mAdapter = new PlaceAutocompleteAdapter(this, mGoogleApiClient, bounds, null);
                    acStartLocation.setAdapter(mAdapter);
                    acEndLocation.setAdapter(mAdapter);
                }

                Geocoder geocoder = new Geocoder(this.getApplicationContext(), Locale.getDefault());
                List<Address> addresses = null;

                try {
                    if (final_check_location == 1) {
                        // Asks for at most one address. An empty result shows the waiting text in
                        // place of an address.
                        addresses = geocoder.getFromLocation(currentLocation.latitude, currentLocation.longitude, 1);
                        this.addressCurrent = addresses;

                        mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location)).position(currentLocation));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 17));

                        if (addresses.isEmpty()) {
                            tvStartLocation.setText("Waiting for Location");
                        } else {
                            tvStartLocation.setText(Utils.generateAddress(addresses));
                        }
                    } else if (final_check_location == 2) {
                        if (targetLocation == null) {
                            // Returns from the whole method, so the keyboard hide at the end is
                            // skipped as well.
                            return;
                        }

                        // Cleared first so the previous route and markers do not remain under the
                        // new ones.
                        mMap.clear();

                        mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location)).position(currentLocation));

                        addresses = geocoder.getFromLocation(targetLocation.latitude, targetLocation.longitude, 1);
                        this.addressTarget = addresses;

                        mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pointtujuan)).position(targetLocation));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLocation, 17));

                        if (addresses.isEmpty()) {
                            tvEndLocation.setText("Waiting for Location");
                        } else {
                            tvEndLocation.setText(Utils.generateAddress(addresses));
                        }

                        // show 0 draws the route and also fills tvKm and fetches the price.
                        initRoute(0);
                    }

                    mMap.setMyLocationEnabled(true);

                    // A pick-up chosen while a destination is known moves on to mode 2 once.
                    if (targetLocation != null) {
                        // For example, editing the pick-up after a destination exists: this call
                        // marks the pick-up, then switches to mode 2 and redraws once. That inner
                        // call routes and prices and, already in mode 2, does not recurse again.
                        if (final_check_location == 1) {
                            final_check_location = 2;
                            tvDefaultLocation();
                            onMapReady(mMap);
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Utils.hideSoftKeyboard(mActivity);
    }

    /**
     * Draws the route avoiding tolls; with show 0 it also fills tvKm and prices the rounded-up
     * kilometres.
     */
    public void initRoute(final int show) {
        GoogleDirection.withServerKey("YOUR_GOOGLE_API_KEY")
                .from(currentLocation)
                .to(targetLocation)
                .transportMode(TransportMode.DRIVING)
                .language("en")
                .unit(Unit.METRIC)
                .avoid(AvoidType.TOLLS)
                .execute(new DirectionCallback() {
                    @Override
                    public void onDirectionSuccess(Direction direction, String rawBody) {
                        if (direction.getStatus().equals(RequestResult.OK)) {
                            // Only the first route's first leg is drawn; with a plain from and to
                            // and no waypoints the route has a single leg.
                            ArrayList<LatLng> directionPositionList = direction.getRouteList().get(0).getLegList().get(0).getDirectionPoint();
                            PolylineOptions polylineOptions = DirectionConverter.createPolyline(mActivity, directionPositionList, 5, Color.RED);
                            mMap.addPolyline(polylineOptions);

                            Info distanceInfo = direction.getRouteList().get(0).getLegList().get(0).getDistance();
                            String distance = distanceInfo.getText();
                            String distance_km = "0";

                            if (show == 0) {
                                // The distance text is parsed and rounded up. "12.3 km" loses
                                // "km", parseDouble trims the space, and ceil gives 13.0, so
                                // distance_km is "13.0". "850 m" gives 850 / 1000 = 0.85, which
                                // ceil turns into "1.0".
                                if (distance.contains("km")) {
                                    distance_km = "" + Math.ceil(Double.parseDouble(distance.replace("km", "").replace(" km", "")));
                                } else {
                                    distance_km = "" + Math.ceil(Double.parseDouble(distance.replace("m", "").replace(" m", "")) / 1000);
                                }

                                tvKm.setText(distance_km + " km");
                                // The price is requested with that rounded text, for example
                                // "13.0".
                                initPrice(distance_km);
                            }

                            // Fits both points in view whether or not the price was requested.
                            animateCamera(currentLocation, targetLocation);
                            Utils.hideSoftKeyboard(mActivity);
                        }
                    }

                    @Override
                    public void onDirectionFailure(Throwable t) {
                        // A directions failure is only logged; no route or price follows.
                        Log.d("log", t + "");
                    }
                });
    }

    /**
     * Prices the distance for the chosen box type.
     */
    public void initPrice(String total_km) {
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();
        final HashMap params = new HashMap();
        params.put("id_product", product_id + "");
        // Strips any "km" suffix; the text from initRoute has none, so "13.0" goes out unchanged.
        params.put("total_km", total_km.replace("km", "").replace(" km", ""));
        params.put("id_tipe_box", getPaketBox.getId_tipe_box() + "");

        params.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        params.put("key_signature", "YOUR_GET_PRICE_KEY_SIGNATURE");
        params.put("key_id", "108");

        Call<ApiGetPrice> call = REST_Controller.CLIENT.getPrice(params);
        call.enqueue(new retrofit2.Callback<ApiGetPrice>() {
            @Override
            public void onResponse(Call<ApiGetPrice> call, Response<ApiGetPrice> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1) {
                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    } else {
                        pDialog.dismiss();
                        // Setting detailPrice is what allows btPesan and the repricing on a tab
                        // change.
                        detailPrice = response.body().getDetailPrice();
                        mTotal_km = detailPrice.getTotalKm() + "";
                        mAmount = detailPrice.getTotalPrice() + "";
                        // The payment type goes back to cash with every new price.
                        mTipe_pembayaran = "1";
                        mFlagHarga = response.body().getStatJamSibuk();

                        // 1 shows the higher-price notice and any other value hides it.
                        if (response.body().getStatJamSibuk() == 1) {
                            tvHargaTinggi.setVisibility(View.VISIBLE);
                        } else {
                            tvHargaTinggi.setVisibility(View.GONE);
                        }
                        // Recomputes the total with the current voucher and insurance.
                        showPrice();
                    }
                } else {
                    ApiBasic errorResponse = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", errorResponse.getMessage()).show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiGetPrice> call, Throwable t) {
                pDialog.dismiss();
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();
            }
        });
    }

    /**
     * One cash row: the price less the voucher (not below zero) plus the chosen insurance. That
     * sum is sent as total_amount.
     */
    public void showPrice() {
        if (detailPrice == null) {
            return;
        }
        // The voucher cannot push the price below zero. For example, price 25000 with a voucher of
        // 30000 gives 0, and adding insurance "5000" then gives 5000.
        int total = Math.max(detailPrice.getTotalPrice() - voucher_amount, 0);
        if (getInsurance != null) {
            // The insurance value is text and must parse as an int.
            total = total + Integer.parseInt(getInsurance.getNilai_insurance());
        }
        mTotal_amount = total + "";

        // The old row is removed first, so only one price row is ever shown.
        llHarga.removeAllViews();
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_orders_price_row, null);
        RadioButton rbTypePayment = view.findViewById(R.id.rbTypePayment);
        TextView tvPrice = view.findViewById(R.id.tvPrice);
        rbTypePayment.setText(getResources().getString(R.string.orders_tunai));
        tvPrice.setText(Utils.formatNumber(total));
        llHarga.addView(view);
    }

    /**
     * Loads the insurance options for this product and lets the user pick one in a dialog.
     */
    public void LoadInsurance() {
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();
        final HashMap params = new HashMap();
        params.put("id_product", product_id + "");
        params.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        params.put("key_signature", "YOUR_KEY_SIGNATURE");
        params.put("key_id", "YOUR_KEY_ID");

        Call<ApiGetInsurance> call = REST_Controller.CLIENT.getInsurance(params);
        call.enqueue(new retrofit2.Callback<ApiGetInsurance>() {
            @Override
            public void onResponse(Call<ApiGetInsurance> call, Response<ApiGetInsurance> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1) {
                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    } else {
                        pDialog.dismiss();
                        // Only opens the list; nothing is chosen until an option is tapped.
                        showInsurance(response.body().getListInsurance());
                    }
                } else {
                    ApiBasic errorResponse = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", errorResponse.getMessage()).show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiGetInsurance> call, Throwable t) {
                pDialog.dismiss();
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();
            }
        });
    }

    /**
     * A tapped option becomes the chosen insurance and closes the dialog.
     */
    public void showInsurance(final List<GetInsurance> listInsurance) {
        // The dialog's content is a RecyclerView built in code, with no layout file.
        RecyclerView rvInsurance = new RecyclerView(mActivity);
        rvInsurance.setLayoutManager(new LinearLayoutManager(mActivity));
        rvInsurance.setAdapter(new ListInsuranceAdapter(mActivity, listInsurance));

        final AlertDialog insuranceDialog = new AlertDialog.Builder(mActivity).setView(rvInsurance).create();
        // RecyclerTouchListener turns a tap into onClick with the tapped position.
        rvInsurance.addOnItemTouchListener(new RecyclerTouchListener(mActivity, rvInsurance, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Only a tap changes the choice; closing the dialog some other way keeps the
                // previous insurance.
                getInsurance = listInsurance.get(position);
                cbAsuransi.setChecked(true);
                tvAsuransiHingga.setText(getResources().getString(R.string.insurance_asuransi_hingga) + " " + Utils.formatNumber(getInsurance.getNilai_barang()));
                tvAsuransiValue.setText(Utils.formatNumber(getInsurance.getNilai_insurance()));
                showPrice();
                insuranceDialog.dismiss();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // Shown after the touch listener is attached, so the first tap is already handled.
        insuranceDialog.show();
    }

    /**
     * A valid code stores the voucher and reprices the route.
     */
    public void ValidatePromo(String kode) {
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();
        final HashMap params = new HashMap();

        params.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        params.put("key_signature", "YOUR_COUNT_MAP_KEY_SIGNATURE");
        params.put("key_id", "209");
        // customer_id is put in as returned, unlike btPesan, which appends "".
        params.put("customer_id", SharedPreferencesProvider.getInstance(mActivity).getUserID());
        params.put("kode_promo", kode + "");

        Call<ApiValidatePromo> call = REST_Controller.CLIENT.validasiPromo(params);
        call.enqueue(new retrofit2.Callback<ApiValidatePromo>() {
            @Override
            public void onResponse(Call<ApiValidatePromo> call, Response<ApiValidatePromo> response) {
                if (response.isSuccessful()) {
                    // A rejected code clears the field, while any voucher accepted earlier stays
                    // applied.
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1) {
                        pDialog.dismiss();
                        etPromoCode.setText("");
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    } else {
                        pDialog.dismiss();
                        // The promo value arrives as text and must parse as an int.
                        voucher_amount = Integer.parseInt(response.body().getValuePromo());
                        // The code is read from the field when the answer arrives.
                        voucher_code = etPromoCode.getText().toString();
                        // Runs the route and the price request again, so showPrice then subtracts
                        // the new voucher.
                        initRoute(0);
                        Utils.hideSoftKeyboard(mActivity);
                    }
                } else {
                    ApiBasic errorResponse = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", errorResponse.getMessage()).show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiValidatePromo> call, Throwable t) {
                pDialog.dismiss();
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();
            }
        });
    }

    /**
     * Fits both points with 50 pixels of padding, then zooms out 1.5 levels once that animation
     * finishes.
     */
    public void animateCamera(LatLng clientPoint, LatLng driverPoint) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(clientPoint);
        builder.include(driverPoint);

        cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 50);
        mMap.animateCamera(cu, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                // A negative zoomBy zooms out, leaving room around the two markers.
                mMap.animateCamera(CameraUpdateFactory.zoomBy(-1.5f));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Back first closes an open address search; closing the destination search returns to
     * pick-up mode.
     */
    @Override
    public void onBackPressed() {
        // The pick-up search closes first, then the destination search, and only then does back
        // leave the screen.
        if (acStartLocation.getVisibility() == View.VISIBLE) {
            acStartLocation.setText("");
            tvDefaultLocation();
        } else if (acEndLocation.getVisibility() == View.VISIBLE) {
            // Resetting to 1 makes tvDefaultLocation show the centre pin again and the next redraw
            // act on the pick-up.
            final_check_location = 1;
            acEndLocation.setText("");
            tvDefaultLocation();
        } else {
            super.onBackPressed();
        }
    }
}
