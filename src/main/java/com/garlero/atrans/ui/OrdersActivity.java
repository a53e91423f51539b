/*
 * Runs a map screen for one transport order in two modes: building a new order, and following an
 * order that already exists. Before an order exists, the user sets a pickup and a destination with
 * the map pin, Places autocomplete or a saved address. onMapReady geocodes each point and draws
 * its marker, and initRoute fetches a Directions route whose distance goes to initPrice; btPesan
 * then posts the order. When the intent carries order_id, or a sticky ListenerFireBase event with
 * stage 7 or 8 arrives, initOrderInfo loads that order instead. It fills the driver panel and
 * starts trackDriverRunnable, which polls the driver position every second until onStop or
 * onDestroy. Every path reads and writes currentLocation, targetLocation and final_check_location,
 * and onMapReady is called again after each change as the screen's redraw step.
 */
package com.garlero.atrans.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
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
import com.garlero.atrans.adapter.ListHistoryLocationAdapter;
import com.garlero.atrans.custom_ui.PlaceAutocompleteAdapter;
import com.garlero.atrans.framework.FragmentActivityFramework;
import com.garlero.atrans.interfaces.ClickListener;
import com.garlero.atrans.retrofit.object.AddressCust;
import com.garlero.atrans.retrofit.object.DetailPrice;
import com.garlero.atrans.retrofit.object.Food;
import com.garlero.atrans.retrofit.object.HistoryLocation;
import com.garlero.atrans.retrofit.object.Nearby;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.response.ApiGetNearbyDriver;
import com.garlero.atrans.retrofit.response.ApiGetOrderInfo;
import com.garlero.atrans.retrofit.response.ApiGetPrice;
import com.garlero.atrans.retrofit.response.ApiGetTrackDriver;
import com.garlero.atrans.retrofit.response.ApiValidatePromo;
import com.garlero.atrans.retrofit.rest.ErrorUtils;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.garlero.atrans.utils.DummyData;
import com.garlero.atrans.utils.Utils;
import com.garlero.atrans.utils.UtilsDialog;
import com.garlero.atrans.utils.gps.UtilsGPSTracker;
import com.garlero.atrans.utils.image.RoundedTransformation;
import com.garlero.atrans.utils.recycler_view.RecyclerTouchListener;
import com.garlero.gama.retrofit.response.ApiCountMap;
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
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.squareup.picasso.Picasso;

import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OnConnectionFailedListener because initMap hands this activity to enableAutoManage as
 * its failure listener. Implements OnMapReadyCallback because getMapAsync reports the ready map
 * through onMapReady, which the rest of the class also calls directly to redraw.
 */
public class OrdersActivity extends FragmentActivityFramework implements GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback {
    /**
     * Delay in milliseconds between driver-position polls made by trackDriverRunnable.
     */
    private static final int INTERVAL = 1000; // 1 second
    /**
     * Saved addresses shown in rvList, built by LoadHistory. The rvList touch handler reads from
     * this list by position, so it must stay in step with the adapter given the same list.
     */
    ArrayList<HistoryLocation> getHistoryLocationData;
    /**
     * Adapter over getHistoryLocationData, created in LoadHistory only when saved rows of tipe 1
     * or 2 exist.
     */
    ListHistoryLocationAdapter adapter;
    @BindView(R.id.tvNamaDriver)
    TextView tvNamaDriver;
    @BindView(R.id.ivFotoDriver)
    ImageView ivFotoDriver;
    @BindView(R.id.tvTipeMobil)
    TextView tvTipeMobil;
    @BindView(R.id.btHubungi)
    Button btHubungi;
    @BindView(R.id.btBatalkan)
    Button btBatalkan;
    @BindView(R.id.llDriver)
    LinearLayout llDriver;
    @BindView(R.id.llHarga)
    LinearLayout llHarga;
    @BindView(R.id.btPesan)
    Button btPesan;
    @BindView(R.id.btPesanNow)
    Button btPesanNow;
    @BindView(R.id.llShowActionDriver)
    LinearLayout llShowActionDriver;
    @BindView(R.id.tvFinalPrice)
    TextView tvFinalPrice;
    @BindView(R.id.tvStartLocation)
    TextView tvStartLocation;
    @BindView(R.id.llStartLocation)
    LinearLayout llStartLocation;
    @BindView(R.id.tvEndLocation)
    TextView tvEndLocation;
    @BindView(R.id.llEndLocation)
    LinearLayout llEndLocation;
    @BindView(R.id.llDiterimaOleh)
    LinearLayout llDiterimaOleh;
    @BindView(R.id.tvDiterimaOleh)
    TextView tvDiterimaOleh;
    @BindView(R.id.llNamaItem)
    LinearLayout llNamaItem;
    @BindView(R.id.tvNamaItem)
    TextView tvNamaItem;
    @BindView(R.id.tvDurationDriver)
    TextView tvDurationDriver;
    @BindView(R.id.tvKm)
    TextView tvKm;
    @BindView(R.id.flHistoryLocation)
    FrameLayout flHistoryLocation;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.ivCurrentLocation)
    ImageView ivCurrentLocation;
    @BindView(R.id.cvViewBottom)
    CardView cvViewBottom;
    @BindView(R.id.ivNoteStart)
    ImageView ivNoteStart;
    @BindView(R.id.ivNoteEnd)
    ImageView ivNoteEnd;
    @BindView(R.id.etNoteStart)
    EditText etNoteStart;
    @BindView(R.id.etNoteEnd)
    EditText etNoteEnd;
    @BindView(R.id.acStartLocation)
    AutoCompleteTextView acStartLocation;
    @BindView(R.id.ivClearStart)
    ImageView ivClearStart;
    @BindView(R.id.acEndLocation)
    AutoCompleteTextView acEndLocation;
    @BindView(R.id.ivClearEnd)
    ImageView ivClearEnd;
    @BindView(R.id.etPromoCode)
    EditText etPromoCode;
    /**
     * Selects which point the screen is editing: 1 while the pickup is being set, 2 once the
     * destination is being set. onMapReady branches on it, tvDefaultLocation shows the center pin
     * only for 1, and llPinCenterPoint decides which location the camera center replaces.
     */
    int final_check_location = 1;
    /**
     * Product code read from the intent in initStart, with 0 when the extra is absent.
     * onMessageEvent can overwrite it. initRoute uses it to choose between a plain route and one
     * that avoids tolls, and it is sent with the nearby-driver, price and order requests.
     */
    int product_id = 0;
    /**
     * Drawable used for driver markers in initMarkerDriver and initTrackDriver. initStart picks it
     * from product_id.
     */
    int icon_product = R.drawable.ic_mapojek;
    /**
     * Holds the last bounds update built in animateCamera.
     */
    CameraUpdate cu;
    @BindView(R.id.llPinCenterPoint)
    LinearLayout llPinCenterPoint;
    @BindView(R.id.ivPinCenterPoin)
    ImageView ivPinCenterPoin;
    @BindView(R.id.tvPinCenterPoin)
    TextView tvPinCenterPoin;
    /**
     * Geocoder results for the pickup and the destination, holding at most one Address because
     * each lookup asks for one. addressCurrent also gates btPesan and btPesanNow and supplies the
     * admin area sent as kota.
     */
    List<Address> addressCurrent, addressTarget;
    @BindView(R.id.place_details)
    TextView mPlaceDetailsText;
    @BindView(R.id.place_attribution)
    TextView mPlaceDetailsAttribution;
    @BindView(R.id.tvTotalPriceValueFood)
    TextView tvTotalPriceValueFood;
    @BindView(R.id.tvDeliveryValueFood)
    TextView tvDeliveryValueFood;
    @BindView(R.id.tvCostValueFood)
    TextView tvCostValueFood;
    @BindView(R.id.tvDestinationFood)
    TextView tvDestinationFood;
    @BindView(R.id.tvTextSeeDetailFood)
    TextView tvTextSeeDetailFood;
    @BindView(R.id.tvDeliveryNameFood)
    TextView tvDeliveryNameFood;
    @BindView(R.id.cvSeeDetailFood)
    LinearLayout cvSeeDetailFood;
    @BindView(R.id.tvHargaTinggi)
    TextView tvHargaTinggi;
    @BindView(R.id.llFoodSection)
    LinearLayout llFoodSection;
    @BindView(R.id.llListFood)
    LinearLayout llListFood;
    @BindView(R.id.tvLabelJarakHarga)
    TextView tvLabelJarakHarga;
    public static final String TAG = "SampleActivityBase";
    /**
     * GPS retry dialog kept in a field so that the positive button's listener can dismiss it. Each
     * new retry dialog replaces the reference.
     */
    AlertDialog dialog;
    /**
     * One loading dialog shared by every request method. Each method passes it to
     * UtilsDialog.showLoading and shows it, and each callback dismisses whatever dialog the field
     * refers to when the callback runs.
     */
    ProgressDialog pDialog;
    /**
     * Null until the first onMapReady. Methods that draw markers or move the camera dereference it
     * directly, so they must run after the map is ready.
     */
    private GoogleMap mMap = null;
    /**
     * Pickup, destination and driver position. targetLocationDriver is set from the nearby-driver
     * list or from each tracking poll, and getDurationDriverToCustomer uses it as the route
     * origin.
     */
    LatLng currentLocation = null, targetLocation = null, targetLocationDriver = null;
    /**
     * Created again on each GPS read, so every read takes a fresh fix.
     */
    UtilsGPSTracker gpsTracker = null;
    /**
     * Markers from the latest nearby-driver response. initMarkerDriver removes them from the map
     * and clears the list before it adds the new set, so repeated refreshes do not pile up
     * markers.
     */
    ArrayList<Marker> alNearbyDriver = new ArrayList<>();
    /**
     * The single marker for the tracked driver. Each successful poll removes it and adds a new
     * one.
     */
    Marker markerDriver = null;
    /**
     * Order figures kept as strings. They stay "0" until initPrice succeeds; after that they hold
     * the route km, the gross price and the price less the voucher.
     */
    String mTotal_km = "0";
    String mAmount = "0";
    String mTotal_amount = "0";
    /**
     * Payment type sent with the order. initPrice sets it to "1" each time it renders the price
     * row.
     */
    String mTipe_pembayaran = "1";
    /**
     * Created in initOrderInfo just before polling starts. It stays null for a new order, and
     * stopRepeatingTrackDriver checks for that null.
     */
    public Handler mHandler = null;
    /**
     * Last successful order-info response. initShowContact, initShowPaymentDetail and the stage
     * check in initTrackDriver read it without a null check, so they depend on initOrderInfo
     * having succeeded first.
     */
    ApiGetOrderInfo getOrderDetail;
    /**
     * Reschedules itself every INTERVAL on mHandler, so mHandler must be set before the first run.
     * Each tick enqueues a new request without waiting for the previous one. The loop only stops
     * through removeCallbacks in stopRepeatingTrackDriver.
     */
    Runnable trackDriverRunnable = new Runnable() {
        @Override
        public void run() {
            // The poll only enqueues a request. The next tick is scheduled at once and does not
            // wait for the response, so a slow reply can overlap with the next request.
            initTrackDriver();
            mHandler.postDelayed(trackDriverRunnable, INTERVAL);
        }
    };
    /**
     * Discount from the last accepted promo code. initPrice subtracts it from the price and shows
     * 0 if the result would go below zero.
     */
    int voucher_amount = 0;
    /**
     * Code sent with the order. It stays "0" until ValidatePromo accepts a code.
     */
    String voucher_code = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        // Binding must come before the init calls, because each of them reads or writes the bound
        // views.
        ButterKnife.bind(this);
        // The Realm must be opened before initStart, because initStart ends with LoadHistory,
        // which queries mRealm.
        initRealm();
        initHeader(mActivity);
        initStart();
        initOnClick();
        // initMap only requests the map asynchronously, so the first onMapReady runs after
        // onCreate returns, with all listeners already attached.
        initMap();
        // Pressing Enter in the promo field validates the typed code. ValidatePromo then reprices
        // the current route.
        etPromoCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is consumed. The key-up event returns false and
                // passes on to the field's normal handling.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Perform action on Enter key press
                    ValidatePromo(etPromoCode.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    private void initStart() {

        // Default pin caption for pickup mode. tvStartLocation and tvEndLocation later overwrite
        // it with fixed English captions.
        tvPinCenterPoin.setText(getResources().getString(R.string.order_set_pit_up));

        // The value is read again each time initOrderInfo succeeds, because that method puts a
        // product_id extra back on the intent before calling initStart.
        product_id = getIntent().getIntExtra("product_id", 0);

        // Maps product_id to the header title and the driver marker icon. Only codes 1 and 2 also
        // change the order button's text. Other codes keep whatever text btPesan already had.
        if (product_id == 1) {

            initTitleHead(getResources().getString(R.string.title_trans_ojek));
            btPesan.setText(getResources().getString(R.string.orders_pesan_ojek));
            icon_product = R.drawable.ic_mapojek;

        } else if (product_id == 2) {

            initTitleHead(getResources().getString(R.string.title_trans_car));
            icon_product = R.drawable.ic_mapcar;
            btPesan.setText(getResources().getString(R.string.orders_pesan_car));

        } else if (product_id == 4) {

            initTitleHead(getResources().getString(R.string.title_trans_send));
            icon_product = R.drawable.ic_mapojek;

        } else if (product_id == 8) {

            initTitleHead(getResources().getString(R.string.title_trans_hour_rent));
            icon_product = R.drawable.ic_mapcar;

        } else if (product_id == 9) {

            initTitleHead(getResources().getString(R.string.title_trans_food));
            icon_product = R.drawable.ic_mapojek;


        } else if (product_id == 10) {

            initTitleHead(getResources().getString(R.string.title_trans_premium));
            icon_product = R.drawable.ic_mapcar;

        } else if (product_id == 11) {

            initTitleHead(getResources().getString(R.string.company_car));
            icon_product = R.drawable.ic_mapcar;

        } else if (product_id == 12) {

            initTitleHead(getResources().getString(R.string.go_rent_company));
            icon_product = R.drawable.ic_mapcar;

        } else if (product_id == 13) {

            initTitleHead(getResources().getString(R.string.ojek_company));
            icon_product = R.drawable.ic_mapcar;

        } else if (product_id == 14) {

            initTitleHead(getResources().getString(R.string.shuttle_car));
            icon_product = R.drawable.ic_mapcar;

        } else if (product_id == 15) {

            initTitleHead(getResources().getString(R.string.send_car));
            icon_product = R.drawable.ic_mapcar;

        } else {
            // Any code not listed above, including the default 0, uses the title_trans_box title
            // and the ic_mapbox icon.
            initTitleHead(getResources().getString(R.string.title_trans_box));
            icon_product = R.drawable.ic_mapbox;

        }


        // The saved-address overlay reloads each time initStart runs, so a successful
        // initOrderInfo can show it again until later code in that method hides it.
        LoadHistory();
    }

    @OnClick(R.id.flHistoryLocation)
    public void flHistoryLocation() {
        // A tap anywhere on the overlay dismisses it without picking an address.
        flHistoryLocation.setVisibility(View.GONE);
    }

    @OnClick(R.id.ivRefresh)
    public void ivRefresh() {
        // initMarkerDriver reads currentLocation's coordinates, so the refresh does nothing until
        // a pickup is known.
        if (currentLocation != null) {
            initMarkerDriver();
        }
    }

    @OnClick(R.id.tvStartLocation)
    public void tvStartLocation() {
        // Switches to pickup editing: the autocomplete field takes the place of the address text,
        // and the destination row hides while the user types.
        tvPinCenterPoin.setText("SET PICK UP");
        ivPinCenterPoin.setImageResource(R.drawable.ic_location);
        llPinCenterPoint.setVisibility(View.VISIBLE);
        // Setting 1 here makes the next pin tap or suggestion update the pickup and not the
        // destination.
        final_check_location = 1;

        llEndLocation.setVisibility(View.GONE);
        tvStartLocation.setVisibility(View.GONE);
        ivNoteStart.setVisibility(View.GONE);
        acStartLocation.setVisibility(View.VISIBLE);
        ivClearStart.setVisibility(View.VISIBLE);
        acStartLocation.requestFocus();
        Utils.openSoftKeyboard(mActivity);

        flHistoryLocation.setVisibility(View.GONE);
    }

    /**
     * Returns the panel to display mode with both address rows and their note icons. It leaves
     * final_check_location as it is. The bottom card is hidden here; for a destination, onMapReady
     * shows it again through initRoute0View.
     */
    public void tvDefaultLocation() {
        Utils.hideSoftKeyboard(mActivity);
        llStartLocation.setVisibility(View.VISIBLE);
        llEndLocation.setVisibility(View.VISIBLE);
        tvStartLocation.setVisibility(View.VISIBLE);
        tvEndLocation.setVisibility(View.VISIBLE);
        ivNoteStart.setVisibility(View.VISIBLE);
        ivNoteEnd.setVisibility(View.VISIBLE);
        acStartLocation.setVisibility(View.GONE);
        acEndLocation.setVisibility(View.GONE);
        ivClearStart.setVisibility(View.GONE);
        ivClearEnd.setVisibility(View.GONE);
        cvViewBottom.setVisibility(View.GONE);

        // The center pin is offered only while the pickup is being chosen. In destination mode it
        // stays hidden until tvEndLocation shows it again.
        if (final_check_location == 1) {
            llPinCenterPoint.setVisibility(View.VISIBLE);
        } else {
            llPinCenterPoint.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tvEndLocation)
    public void tvEndLocation() {
        // Mirror of tvStartLocation for the destination. It hides the pickup row and sets mode 2,
        // so the next pin tap or suggestion sets targetLocation.
        tvPinCenterPoin.setText("SET DESTINATION");
        ivPinCenterPoin.setImageResource(R.drawable.ic_pointtujuan);
        llPinCenterPoint.setVisibility(View.VISIBLE);

        final_check_location = 2;
        llStartLocation.setVisibility(View.GONE);
        tvEndLocation.setVisibility(View.GONE);
        ivNoteEnd.setVisibility(View.GONE);
        acEndLocation.setVisibility(View.VISIBLE);
        ivClearEnd.setVisibility(View.VISIBLE);
        acEndLocation.requestFocus();
        Utils.openSoftKeyboard(mActivity);
        flHistoryLocation.setVisibility(View.GONE);
    }

    @OnClick(R.id.ivNoteStart)
    public void ivNoteStart() {
        // Toggles the pickup note field and swaps the edit icon to match. Callers that want the
        // field open must check that it is hidden first, because a second call closes it.
        if (etNoteStart.getVisibility() == View.GONE) {
            Picasso.with(mActivity).load(R.drawable.ic_editon).into(ivNoteStart);
            etNoteStart.setVisibility(View.VISIBLE);
        } else {
            Picasso.with(mActivity).load(R.drawable.ic_editoff).into(ivNoteStart);
            etNoteStart.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ivClearStart)
    public void ivClearStart() {
        // Clears both texts but keeps currentLocation. The map marker and any route stay until the
        // next redraw.
        acStartLocation.setText("");
        tvStartLocation.setText("");
    }

    @OnClick(R.id.ivNoteEnd)
    public void ivNoteEnd() {
        if (etNoteEnd.getVisibility() == View.GONE) {
            Picasso.with(mActivity).load(R.drawable.ic_editon).into(ivNoteEnd);
            etNoteEnd.setVisibility(View.VISIBLE);
        } else {
            Picasso.with(mActivity).load(R.drawable.ic_editoff).into(ivNoteEnd);
            etNoteEnd.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ivClearEnd)
    public void ivClearEnd() {
        // Clears only the typed text. tvEndLocation and targetLocation keep their values.
        acEndLocation.setText("");
    }

    @OnClick(R.id.tvFinalPrice)
    public void tvFinalPrice() {
        // The price text opens the breakdown popup, which reads getOrderDetail, so it is
        // meaningful only after an order has been loaded.
        initShowPaymentDetail();
    }

    /**
     * Places the order from the current selection. Nothing happens while addressCurrent holds no
     * address (the pickup geocode failed or found none). Both currentLocation and targetLocation
     * must be set; the coordinate reads assume this.
     */
    @OnClick(R.id.btPesan)
    public void btPesan() {
        System.out.println("tidak masuk kedalam product id airport" + product_id);
        if (addressCurrent == null || addressCurrent.isEmpty()) return;

        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();
        // Every value is sent as a string. The + "" concatenation turns numbers into text.
        // mFlagHarga is null until initPrice succeeds, and in that case the text null is sent.
        final HashMap params = new HashMap();
        params.put("customer_id", SharedPreferencesProvider.getInstance(mActivity).getUserID() + "");
        params.put("id_product", product_id + "");
        params.put("kota", addressCurrent.get(0).getAdminArea() + "");
        params.put("jemputan", tvStartLocation.getText().toString() + "");
        params.put("tujuan", tvEndLocation.getText().toString() + "");
        params.put("total_km", mTotal_km + "");
        params.put("amount", mAmount + "");
        params.put("total_amount", mTotal_amount + "");
        params.put("longitude_origin", currentLocation.longitude + "");
        params.put("lattitude_origin", currentLocation.latitude + "");
        params.put("longitude_desti", targetLocation.longitude + "");
        params.put("lattitude_desti", targetLocation.latitude + "");
        params.put("note_origin", etNoteStart.getText().toString() + "");
        params.put("note_dest", etNoteEnd.getText().toString() + "");
        // The peak-hour flag comes from the last price response. voucher_code and voucher_amount
        // come from the last accepted promo.
        params.put("stat_jam_sibuk", mFlagHarga + "");
        params.put("voucher_code", voucher_code);
        params.put("voucher_amount", voucher_amount + "");
        params.put("tipe_pembayaran", mTipe_pembayaran + "");

        params.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        params.put("key_signature", "YOUR_PLACE_ORDER_KEY_SIGNATURE");
        params.put("key_id", "109");
        params.put("type_trans", "1");
        params.put("company_id", SharedPreferencesProvider.getInstance(mActivity).getCompanyId());
        System.out.println("get data place order");

        // keep the request signature out of the log
        HashMap logParams = new HashMap(params);
        logParams.remove("key_signature");
        System.out.println("Data place order" + logParams);

        Call<ApiBasic> call = REST_Controller.CLIENT.getPlaceOrder(params);
        call.enqueue(new retrofit2.Callback<ApiBasic>() {
            @Override
            public void onResponse(Call<ApiBasic> call, Response<ApiBasic> response) {
                if (response.isSuccessful()) {

                    // Any status other than 1, for example 0 or 2, counts as a refusal. The
                    // server's message is shown and the screen stays open.
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1) {
                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    } else {
                        pDialog.dismiss();

                        // The new order id is stored in preferences so that btBatalkan and later
                        // screens can find it.
                        SharedPreferencesProvider.getInstance(mActivity).setOrderId(response.body().getOrder_id());
                        Intent intent = new Intent(mActivity, WaitingOrdersActivity.class);
                        intent.putExtra("product_id", product_id);
                        intent.putExtra("order_id", response.body().getOrder_id());
                        // WaitingOrdersActivity is started with request code 902 and this screen
                        // then finishes. The result stage 999 is the value onActivityResult below
                        // treats as a signal to finish as well.
                        mActivity.startActivityForResult(intent, 902);

                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("stage", "999");
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }

                } else {
                    // A non-2xx reply is decoded by ErrorUtils from the error body, and its
                    // message is shown.
                    ApiBasic errorResponse = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", errorResponse.getMessage()).show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiBasic> call, Throwable t) {
                pDialog.dismiss();
                // Network or parse failures are turned into a message through ErrorUtils, using
                // the throwable's text.
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();
            }
        });
    }

    /**
     * Passes the selection to PairingCodeOrderActivity as extras, every coordinate as a string,
     * as the receiver reads them. The same preconditions as btPesan apply.
     */
    @OnClick(R.id.btPesanNow)
    public void btPesanNow() {
        if (addressCurrent == null || addressCurrent.isEmpty()) return;
        Intent intent = new Intent(this, PairingCodeOrderActivity.class);
        intent.putExtra("kota", addressCurrent.get(0).getAdminArea());
        intent.putExtra("product_id", addressCurrent.get(0).getAdminArea());
        intent.putExtra("id_product", product_id + "");
        intent.putExtra("jemputan", tvStartLocation.getText().toString());
        intent.putExtra("tujuan", tvEndLocation.getText().toString());
        intent.putExtra("total_km", mTotal_km);
        intent.putExtra("amount", mAmount);
        intent.putExtra("total_amount", mTotal_amount);
        intent.putExtra("longitude_origin", currentLocation.longitude + "");
        intent.putExtra("lattitude_origin", currentLocation.latitude + "");
        intent.putExtra("longitude_desti", targetLocation.longitude + "");
        intent.putExtra("lattitude_desti", targetLocation.latitude + "");
        intent.putExtra("note_origin", etNoteStart.getText().toString() + "");
        intent.putExtra("note_dest", etNoteEnd.getText().toString() + "");
        intent.putExtra("stat_jam_sibuk", mFlagHarga + "");
        intent.putExtra("voucher_code", voucher_code);
        intent.putExtra("voucher_amount", voucher_amount + "");
        intent.putExtra("tipe_pembayaran", mTipe_pembayaran + "");
        // Started without a result, so this screen stays underneath the pairing screen.
        startActivity(intent);
    }

    @OnClick(R.id.btHubungi)
    public void btHubungi() {
        initShowContact();
    }

    @OnClick(R.id.btBatalkan)
    public void btBatalkan() {

        // Opens the cancel screen with tipe 2 and the stored order id, then closes this screen.
        // Any result for request code 903 therefore goes to an activity other than this one.
        Intent intent = new Intent(mActivity, CancelOrdersActivity.class);
        intent.putExtra("tipe", 2);
        intent.putExtra("order_id", SharedPreferencesProvider.getInstance(mActivity).getOrderId());
        mActivity.startActivityForResult(intent, 903);
        finish();
    }

    @OnClick(R.id.ivCurrentLocation)
    public void ivCurrentLocation() {
        // If either address is still empty, the pickup is reset. Clearing currentLocation makes
        // onMapReady take a new GPS fix and rebuild the autocomplete adapter around it. With both
        // addresses set, the tap only frames them.
        if (tvStartLocation.getText().toString().isEmpty() || tvEndLocation.getText().toString().isEmpty()) {
            if (mMap != null) {

                currentLocation = null;
                acStartLocation.setText("");
                tvStartLocation.setText("");
                mMap.clear();
                onMapReady(mMap);
            }
        } else {
            animateCamera(currentLocation, targetLocation);
        }
    }

    @OnClick(R.id.llPinCenterPoint)
    public void llPinCenterPoint() {
        if (final_check_location == 1) {
            if (mMap != null) {

                // The pickup becomes whatever point sits under the center pin, the current camera
                // target.
                currentLocation = mMap.getCameraPosition().target;

                acStartLocation.setText("");
                tvStartLocation.setText("");
                // Clearing the map removes the old pickup marker, the nearby drivers and the
                // route. onMapReady then redraws from the new currentLocation.
                mMap.clear();
                tvDefaultLocation();
                onMapReady(mMap);
            }
        } else {
            // In destination mode the camera center becomes targetLocation. onMapReady then takes
            // its mode 2 branch, which geocodes the point, draws both markers and asks initRoute
            // for the route and price.
            targetLocation = mMap.getCameraPosition().target;
            tvDefaultLocation();
            onMapReady(mMap);
        }
    }

    //=========================================================
    //=================Maps Function===========================
    //=========================================================
    protected GoogleApiClient mGoogleApiClient;

    // Autocomplete adapter for the start and end location fields
    private PlaceAutocompleteAdapter mAdapter;

    /**
     * Wires the three pickers. The autocomplete listeners use mAdapter and mGoogleApiClient, which
     * are created later in initMap and onMapReady. A suggestion can only be chosen once mAdapter
     * is attached, so the listeners find both set.
     */
    public void initOnClick() {
        acStartLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Get the place ID for the selected item from the adapter
                final AutocompletePrediction item = mAdapter.getItem(position);
                final String placeId = item.getPlaceId();
                final CharSequence primaryText = item.getPrimaryText(null);

                Log.i(TAG, "Autocomplete item selected: " + primaryText);

                /*
                 Issue a request to the Places Geo Data API to retrieve a Place object with additional
                  details about the place.
                  */
                final PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                        .getPlaceById(mGoogleApiClient, placeId);
                // The lookup completes asynchronously. The buffer is released on both the failure
                // path and the success path, once the place has been read.
                placeResult.setResultCallback(new ResultCallback<PlaceBuffer>() {
                    @Override
                    public void onResult(PlaceBuffer places) {
                        // On a failed lookup the selection is ignored. Only a log line is written,
                        // and the autocomplete field stays open.
                        if (!places.getStatus().isSuccess()) {
                            Log.e(TAG, "Place query did not complete. Error: " +
                                    places.getStatus().toString());
                            places.release();
                            return;
                        }

                        // Get the Place object from the buffer.
                        final Place place = places.get(0);

                        // Format details of the place for display and show it in a TextView.
                        mPlaceDetailsText.setText(formatPlaceDetails(getResources(), place.getName(),
                                place.getId(), place.getAddress(), place.getPhoneNumber(),
                                place.getWebsiteUri()));


                        // The selected place replaces the pickup. onMapReady then geocodes it
                        // again in mode 1, which also refreshes the nearby drivers if no
                        // destination is set yet.
                        currentLocation = new LatLng(
                                place.getLatLng().latitude,
                                place.getLatLng().longitude
                        );

                        mMap.moveCamera(CameraUpdateFactory.newLatLng(currentLocation));

                        // Released only after every value needed from the place has been copied
                        // out.
                        places.release();

                        // Leaves edit mode before the redraw, so the new address appears in
                        // tvStartLocation.
                        tvDefaultLocation();
                        onMapReady(mMap);
                    }
                });
                Utils.hideSoftKeyboard(mActivity);
            }
        });

        acEndLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Get the place ID for the selected item from the adapter
                final AutocompletePrediction item = mAdapter.getItem(position);
                final String placeId = item.getPlaceId();
                // The primary text is fetched here but not logged or used.
                item.getPrimaryText(null);

                /*
                 Issue a request to the Places Geo Data API to retrieve a Place object with additional
                  details about the place.
                  */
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

                        // Get the Place object from the buffer.
                        final Place place = places.get(0);

                        // Format details of the place for display and show it in a TextView.
                        mPlaceDetailsText.setText(formatPlaceDetails(getResources(), place.getName(),
                                place.getId(), place.getAddress(), place.getPhoneNumber(),
                                place.getWebsiteUri()));


                        // The selected place becomes the destination. Mode 2 was set when the
                        // destination field opened, so onMapReady then routes and prices it.
                        targetLocation = new LatLng(
                                place.getLatLng().latitude,
                                place.getLatLng().longitude
                        );

                        mMap.moveCamera(CameraUpdateFactory.newLatLng(targetLocation));

                        places.release();

                        tvDefaultLocation();
                        onMapReady(mMap);
                    }
                });
                Utils.hideSoftKeyboard(mActivity);
            }
        });

        // Tapping a saved address makes it the destination, whatever mode was active, and hides
        // the overlay.
        rvList.addOnItemTouchListener(new RecyclerTouchListener(mActivity, rvList, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The tap position indexes getHistoryLocationData, the list the adapter was built
                // from.
                HistoryLocation historyLocation = getHistoryLocationData.get(position);
                targetLocation = new LatLng(historyLocation.getLatitude(), historyLocation.getLongtitude());
                final_check_location = 2;
                flHistoryLocation.setVisibility(View.GONE);

                // ivNoteEnd toggles the note field, so the saved note opens it only when it was
                // hidden. The note text is filled in either way.
                if (!historyLocation.getNote().isEmpty()) {
                    ivNoteEnd();
                    etNoteEnd.setText(historyLocation.getNote());
                }

                // The pickup must already be set, because the mode 2 branch of onMapReady reads
                // currentLocation when it draws markers.
                tvDefaultLocation();
                onMapReady(mMap);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    public void initMap() {
        // With enableAutoManage the Places client connects and disconnects along with this
        // activity's lifecycle, and connection errors go to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient
                .Builder(this)
                .enableAutoManage(this, 0, this)
                .addApi(Places.GEO_DATA_API)
                .build();

        // On a fresh start mMap is still null, so the map is drawn by the async callback below.
        if (mMap != null) {
            onMapReady(mMap);
        }
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady receives the map later on the main thread.
        mapFragment.getMapAsync(this);
    }

    /**
     * Helper method to format information about a place nicely.
     */
    private static Spanned formatPlaceDetails(Resources res, CharSequence name, String id,
                                              CharSequence address, CharSequence phoneNumber, Uri websiteUri) {
        // Formats the place_details resource twice with the same arguments, once for the log and
        // once to return as HTML that mPlaceDetailsText renders.
        Log.e(TAG, res.getString(R.string.place_details, name, id, address, phoneNumber,
                websiteUri));
        return Html.fromHtml(res.getString(R.string.place_details, name, id, address,
                phoneNumber, websiteUri));

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Connection failures are only reported, as a log line and a short toast with the error
        // code.
        Log.e(TAG, "onConnectionFailed: ConnectionResult.getStatus() = " + connectionResult.getErrorCode());

        Toast.makeText(this, "Could not connect to Google API Client: Error " + connectionResult.getErrorCode(),
                Toast.LENGTH_SHORT).show();
    }

    //==========================================================
    @Override
    public void onMapReady(GoogleMap map) {

        // Runs both as the map callback and as the screen's redraw routine: handlers call it again
        // after each change to the pickup, destination or mode.
        this.mMap = map;


        gpsTracker = new UtilsGPSTracker(mActivity);
        // Without a location fix it only asks for GPS to be switched on and draws nothing. A later
        // call, from onStart or a handler, retries.
        if (!gpsTracker.canGetLocation()) {
            gpsTracker.turnOnGps(mActivity);

        } else {
            // The coordinates go through strings and are parsed back into a two-element array,
            // with latitude at index 0 and longitude at index 1.
            String latitude = String.valueOf(gpsTracker.latitude);
            String longitude = String.valueOf(gpsTracker.longitude);

            double[] location = new double[]{Double.parseDouble(latitude), Double.parseDouble(longitude)};

            // A longitude below 50 is not used. The retry dialog's positive button runs onMapReady
            // again and closes the dialog, while the other button leaves the map as it is.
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

                // An order id on the intent means an existing order is shown. The selection flow
                // is skipped, and the early return also skips the keyboard hiding at the end.
                if (this.getIntent().hasExtra("order_id")) {

                    tvLabelJarakHarga.setText(getResources().getString(R.string.orders_harga));
                    initOnProgressDriverView(this.getIntent().getStringExtra("order_id"));
                    return;
                } else {

                    // The GPS fix becomes the pickup only when none is set. The autocomplete
                    // adapter is also built only then, with bounds reduced to that single point,
                    // and shared by both fields.
                    if (currentLocation == null) {
                        currentLocation = new LatLng(location[0], location[1]);
                        LatLngBounds bounds = new LatLngBounds(currentLocation, currentLocation);
                        mAdapter = new PlaceAutocompleteAdapter(this, mGoogleApiClient, bounds, null);
                        acStartLocation.setAdapter(mAdapter);
                        acEndLocation.setAdapter(mAdapter);
                    }

                    Geocoder geocoder;
                    List<Address> addresses = null;
                    // Each getFromLocation call asks for at most one address. An IOException jumps
                    // to the catch below, which reports it, and skips setMyLocationEnabled and the
                    // mode switch.
                    geocoder = new Geocoder(this.getApplicationContext(), Locale.getDefault());

                    try {
                        // Mode 1 geocodes the pickup, marks it and zooms to level 17. The result
                        // list is stored even when it is empty, which btPesan treats as having no
                        // address.
                        if (final_check_location == 1) {
                            addresses = geocoder.getFromLocation(currentLocation.latitude, currentLocation.longitude, 1);
                            this.addressCurrent = addresses;


                            // Nearby drivers load only while no destination is set. Once a route
                            // is being priced, the pickup redraw does not refresh them.
                            if (targetLocation == null) {
                                initMarkerDriver();
                            }
                            mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location)).position(currentLocation));
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 17));

                            // An empty geocoder result keeps a placeholder text. btPesan does
                            // nothing until addressCurrent is non-empty.
                            if (addresses.isEmpty()) {
                                tvStartLocation.setText("Waiting for Location");
                            } else {
                                if (addresses.size() > 0)
                                    tvStartLocation.setText(Utils.generateAddress(addresses));

                            }
                        } else if (final_check_location == 2) {
                            // Mode 2 without a destination ends here. It also skips
                            // setMyLocationEnabled and the mode switch below.
                            if (targetLocation == null) {
                                return;
                            }

                            // The map is cleared and both markers are redrawn, so a changed
                            // destination leaves no old marker or old route behind.
                            mMap.clear();

                            mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location)).position(currentLocation));
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 17));

                            // The camera ends on the destination at zoom 17. initRoute then frames
                            // both points once the route arrives.
                            addresses = geocoder.getFromLocation(targetLocation.latitude, targetLocation.longitude, 1);
                            this.addressTarget = addresses;

                            mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pointtujuan)).position(targetLocation));
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLocation, 17));

                            if (addresses.isEmpty()) {
                                tvEndLocation.setText("Waiting for Location");
                            } else {
                                if (addresses.size() > 0)
                                    tvEndLocation.setText(Utils.generateAddress(addresses));
                            }

                            // Shows the ordering controls, then asks for the route with show 0,
                            // which also fills the distance, duration and price.
                            initRoute0View();
                            initRoute(0);
                        }

                        mMap.setMyLocationEnabled(true);

                        // If a destination is already known while the pickup is being set, for
                        // example after the pickup is moved, the mode switches to 2 and onMapReady
                        // runs once more to route and price. The second pass takes the mode 2
                        // branch, so the recursion stops there.
                        if (targetLocation != null) {
                            if (final_check_location == 1) {
                                final_check_location = 2;
                                tvDefaultLocation();
                                onMapReady(mMap);
                            }
                        }

                    } catch (IOException e) {
                        // A geocoder IOException shows the parsed message and leaves the addresses
                        // and mode from before the call.
                        e.printStackTrace();
                        UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(e.toString()).getMessage()).show();
                    }

                }
            }
        }
        // Reached after every path except the early returns for an existing order and for mode 2
        // without a destination.
        Utils.hideSoftKeyboard(mActivity);
    }

    /**
     * Loads drivers near the pickup for the current product and replaces the driver markers.
     * currentLocation must be set, because its coordinates are read at once.
     */
    public void initMarkerDriver() {
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();
        final HashMap params = new HashMap();
        params.put("id_product", product_id + "");
        params.put("lattitude", currentLocation.latitude + "");
        params.put("longitude", currentLocation.longitude + "");

        params.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        params.put("key_signature", "YOUR_NEARBY_DRIVER_KEY_SIGNATURE");
        params.put("key_id", "201");


        Call<ApiGetNearbyDriver> call = REST_Controller.CLIENT.getNearbyDriver(params);
        call.enqueue(new retrofit2.Callback<ApiGetNearbyDriver>() {
            @Override
            public void onResponse(Call<ApiGetNearbyDriver> call, Response<ApiGetNearbyDriver> response) {
                if (response.isSuccessful()) {

                    // A refused request only closes the loading dialog. The markers already on the
                    // map stay.
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1) {
                        pDialog.dismiss();
                    } else {
                        pDialog.dismiss();
                        List<Nearby> nearbyDrivers = response.body().getNearby();

                        // Old markers are removed from the map before the list is cleared, so each
                        // response leaves exactly its own drivers shown.
                        for (int i = 0; i < alNearbyDriver.size(); i++) {
                            alNearbyDriver.get(i).remove();
                        }
                        alNearbyDriver.clear();

                        // Each driver's lat and lon arrive as text and are parsed with
                        // Double.valueOf, which throws on text that is not a number. Markers are
                        // titled by list index, as in Driver 0 and Driver 1.
                        for (int i = 0; i < nearbyDrivers.size(); i++) {
                            Double driver_lat = Double.valueOf(nearbyDrivers.get(i).getLat());
                            Double driver_lon = Double.valueOf(nearbyDrivers.get(i).getLon());
                            MarkerOptions op = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(icon_product));
                            LatLng pos = new LatLng(driver_lat, driver_lon);
                            op.position(pos).title("Driver " + i);
                            alNearbyDriver.add(mMap.addMarker(op));
                            // After the loop, targetLocationDriver holds the last driver in the
                            // response. An empty list leaves its old value.
                            targetLocationDriver = pos;
                        }
                    }

                } else {
                    ApiBasic errorResponse = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", errorResponse.getMessage()).show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiGetNearbyDriver> call, Throwable t) {
                pDialog.dismiss();

            }
        });
    }

    /**
     * Peak-hour status from the last price response, null before one arrives. The value 1 shows
     * tvHargaTinggi.
     */
    Integer mFlagHarga;
    /**
     * Price details from the last successful price request, which the price row and the order
     * fields are built from.
     */
    DetailPrice detailPrice;

    /**
     * Prices a route for the current product. total_km is the distance string from initRoute, such
     * as 13.0.
     */
    public void initPrice(String total_km) {
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();
        final HashMap params = new HashMap();
        params.put("id_product", product_id + "");
        // Strips a km unit if one is present. 13.0 passes through unchanged, while "7 km" becomes
        // "7 " because the first replace already removes km.
        params.put("total_km", total_km.replace("km", "").replace(" km", ""));

        params.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        params.put("key_signature", "YOUR_GET_PRICE_KEY_SIGNATURE");
        params.put("key_id", "108");

        Call<ApiGetPrice> call = REST_Controller.CLIENT.getPrice(params);
        call.enqueue(new retrofit2.Callback<ApiGetPrice>() {
            @Override
            public void onResponse(Call<ApiGetPrice> call, Response<ApiGetPrice> response) {
                if (response.isSuccessful()) {

                    System.out.println("hei calling im in price");

                    // A count request is sent after each successful HTTP price reply, before the
                    // status is checked. Its result is only printed and does not affect pricing.
                    HashMap<String, String> paramsCountMap = new HashMap<String, String>();
                    paramsCountMap.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
                    paramsCountMap.put("key_signature", "YOUR_COUNT_MAP_KEY_SIGNATURE");
                    paramsCountMap.put("key_id", "209");
                    paramsCountMap.put("customer_id", SharedPreferencesProvider.getInstance(mActivity).getUserID());
                    Call<ApiCountMap> callCountMap = REST_Controller.CLIENT.countHitMap(paramsCountMap);
                    callCountMap.enqueue(new retrofit2.Callback<ApiCountMap>() {
                        @Override
                        public void onResponse(Call<ApiCountMap> call, Response<ApiCountMap> response) {
                            System.out.println("success hit api count map");

                        }

                        @Override
                        public void onFailure(Call<ApiCountMap> call, Throwable t) {
                            System.out.println("failed hit api count map");


                        }
                    });

                    // Any status other than 1 shows the server message and keeps the previous
                    // price row and order fields.
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1) {
                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    } else {
                        pDialog.dismiss();
                        detailPrice = response.body().getDetailPrice();

                        LayoutInflater inflater = LayoutInflater.from(mActivity);

                        // Old rows are removed first, so llHarga holds a single cash row after
                        // each pricing.
                        llHarga.removeAllViews();
                        View view = inflater.inflate(R.layout.layout_orders_price_row, null);
                        RadioButton rbTypePayment = view.findViewById(R.id.rbTypePayment);
                        TextView tvPrice = view.findViewById(R.id.tvPrice);

                        rbTypePayment.setText(getResources().getString(R.string.orders_tunai));

                        // The row shows the price less the voucher, but not below zero. A total of
                        // 25000 with a 5000 voucher shows 20000, and the same total with a 30000
                        // voucher shows 0.
                        if ((detailPrice.getTotalPrice() - voucher_amount) >= 0) {
                            tvPrice.setText(Utils.formatNumber((detailPrice.getTotalPrice() - voucher_amount)) + "");
                        } else {
                            tvPrice.setText("" + Utils.formatNumber(0));
                        }

                        // tvFinalPrice shows the gross total, before the voucher.
                        tvFinalPrice.setText("" + Utils.formatNumber((detailPrice.getTotalPrice())));
                        mTipe_pembayaran = "1";

                        // These strings are what btPesan and btPesanNow send: the server's km, the
                        // gross total, and the net total clamped at 0 by the same rule as the row.
                        mTotal_km = detailPrice.getTotalKm() + "";
                        mAmount = detailPrice.getTotalPrice() + "";
                        if ((detailPrice.getTotalPrice() - voucher_amount) >= 0) {
                            mTotal_amount = (detailPrice.getTotalPrice() - voucher_amount) + "";
                        } else {
                            mTotal_amount = "0";
                        }

                        llHarga.addView(view);

                        // Stored for the order request. The next lines show or hide the peak-hour
                        // notice from the same value.
                        mFlagHarga = response.body().getStatJamSibuk();

                        if (response.body().getStatJamSibuk() == 1) {
                            tvHargaTinggi.setVisibility(View.VISIBLE);
                        } else {
                            tvHargaTinggi.setVisibility(View.GONE);
                        }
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
     * A child screen that returns RESULT_OK with stage 999 closes this screen as well. The data
     * intent must carry a stage extra for the comparison.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (data.getStringExtra("stage").equals("999")) {
                finish();
            }
        }
    }

    /**
     * Requests a driving route from pickup to destination and draws it in red. With show 0 it also
     * sets the km and duration texts and starts pricing; any other value only draws and frames the
     * route. Both points must be set.
     */
    public void initRoute(int show) {

        // Product codes 2, 10, 11, 14 and 15 route without avoiding tolls. Every other code adds
        // AvoidType.TOLLS in the branch below. The handling of the result is the same in both
        // branches.
        if (product_id == 2 || product_id == 10 || product_id == 11 || product_id == 14 || product_id == 15) {
            GoogleDirection.withServerKey("YOUR_GOOGLE_API_KEY")
                    .from(currentLocation)
                    .to(targetLocation)
                    .transportMode(TransportMode.DRIVING)
                    .language("en")
                    .unit(Unit.METRIC)
                    .execute(new DirectionCallback() {
                        @Override
                        public void onDirectionSuccess(Direction direction, String rawBody) {

                            String status = direction.getStatus();
                            if (status.equals(RequestResult.OK)) {

                                // Only the first leg of the first route is used, for the polyline
                                // and for the distance and duration texts.
                                ArrayList<LatLng> directionPositionList = direction.getRouteList().get(0).getLegList().get(0).getDirectionPoint();

                                PolylineOptions polylineOptions = DirectionConverter.createPolyline(mActivity, directionPositionList, 5, Color.RED);
                                mMap.addPolyline(polylineOptions);

                                Info distanceInfo = direction.getRouteList().get(0).getLegList().get(0).getDistance();

                                Info durationInfo = direction.getRouteList().get(0).getLegList().get(0).getDuration();

                                String distance = distanceInfo.getText();
                                String duration = durationInfo.getText();
                                String distance_km = "0";

                                // The distance text is turned into whole kilometres, rounded up.
                                // "12.3 km" becomes 12.3 after the unit is stripped (parseDouble
                                // ignores the trailing space), then 13.0. "850 m" becomes 850,
                                // divided by 1000 to 0.85, then 1.0.
                                if (show == 0) {
                                    if (distance.contains("km")) {
                                        distance_km = "" + Math.ceil(Double.parseDouble(distance.replace("km", "").replace(" km", "")));
                                    } else {
                                        distance_km = "" + Math.ceil(Double.parseDouble(distance.replace("m", "").replace(" m", "")) / 1000);
                                    }

                                    // The rounded value keeps its decimal point, so the label
                                    // reads like 13.0 km.
                                    tvKm.setText(distance_km + " km");
                                    tvDurationDriver.setText(duration);

                                    // Pricing starts only after the route is known. A changed
                                    // route or promo reprices through this call.
                                    initPrice(distance_km);
                                }

                                // Frames both points. Non-OK statuses skip drawing, pricing and
                                // framing.
                                animateCamera(currentLocation, targetLocation);
                                Utils.hideSoftKeyboard(mActivity);
                            }
                        }

                        @Override
                        public void onDirectionFailure(Throwable t) {

                            Log.d("log", t + "");

                        }
                    });
        } else {
            // Same request with tolls avoided. The distance parsing and pricing that follow match
            // the branch above.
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

                            String status = direction.getStatus();
                            if (status.equals(RequestResult.OK)) {

                                ArrayList<LatLng> directionPositionList = direction.getRouteList().get(0).getLegList().get(0).getDirectionPoint();

                                PolylineOptions polylineOptions = DirectionConverter.createPolyline(mActivity, directionPositionList, 5, Color.RED);
                                mMap.addPolyline(polylineOptions);

                                Info distanceInfo = direction.getRouteList().get(0).getLegList().get(0).getDistance();

                                Info durationInfo = direction.getRouteList().get(0).getLegList().get(0).getDuration();


                                String distance = distanceInfo.getText();
                                String duration = durationInfo.getText();
                                String distance_km = "0";

                                if (show == 0) {
                                    if (distance.contains("km")) {
                                        distance_km = "" + Math.ceil(Double.parseDouble(distance.replace("km", "").replace(" km", "")));
                                    } else {
                                        distance_km = "" + Math.ceil(Double.parseDouble(distance.replace("m", "").replace(" m", "")) / 1000);
                                    }

                                    tvKm.setText(distance_km + " km");
                                    tvDurationDriver.setText(duration);

                                    initPrice(distance_km);

                                }

                                animateCamera(currentLocation, targetLocation);
                                Utils.hideSoftKeyboard(mActivity);
                            }
                        }

                        @Override
                        public void onDirectionFailure(Throwable t) {

                            Log.d("log", t + "");

                        }
                    });
        }


    }

    /**
     * Updates only the ETA text. show 0 measures from the driver to the destination; any other
     * value measures from the driver to the pickup. Returns at once if no driver position is
     * known, or for show 0 if the order has no destination (a rent order).
     */
    public void getDurationDriverToCustomer(int show) {


        if (targetLocationDriver == null) {
            return;
        }

        if (show == 0 && targetLocation == null) {
            return;
        }

        // With show 0 the route runs from the driver to the destination; the else branch routes
        // from the driver to the pickup. Only the duration text is updated, and no polyline is
        // drawn.
        if (show == 0) {
            GoogleDirection.withServerKey("YOUR_GOOGLE_API_KEY")
                    .from(targetLocationDriver)
                    .to(targetLocation)
                    .transportMode(TransportMode.DRIVING)
                    .language("en")
                    .unit(Unit.METRIC)
                    .avoid(AvoidType.TOLLS)
                    .execute(new DirectionCallback() {
                        @Override
                        public void onDirectionSuccess(Direction direction, String rawBody) {

                            String status = direction.getStatus();
                            if (status.equals(RequestResult.OK)) {

                                Info distanceInfo = direction.getRouteList().get(0).getLegList().get(0).getDistance();

                                Info durationInfo = direction.getRouteList().get(0).getLegList().get(0).getDuration();


                                String distance = distanceInfo.getText();
                                String duration = durationInfo.getText();

                                tvDurationDriver.setText(duration);

                                Utils.hideSoftKeyboard(mActivity);
                            }
                        }

                        @Override
                        public void onDirectionFailure(Throwable t) {

                            Log.d("log", t + "");

                        }
                    });
        } else {
            // Route from the driver to the pickup. currentLocation must be set here, because this
            // branch has no guard for it.
            GoogleDirection.withServerKey("YOUR_GOOGLE_API_KEY")
                    .from(targetLocationDriver)
                    .to(currentLocation)
                    .transportMode(TransportMode.DRIVING)
                    .language("en")
                    .unit(Unit.METRIC)
                    .avoid(AvoidType.TOLLS)
                    .execute(new DirectionCallback() {
                        @Override
                        public void onDirectionSuccess(Direction direction, String rawBody) {

                            String status = direction.getStatus();
                            if (status.equals(RequestResult.OK)) {

                                Info distanceInfo = direction.getRouteList().get(0).getLegList().get(0).getDistance();

                                Info durationInfo = direction.getRouteList().get(0).getLegList().get(0).getDuration();


                                String distance = distanceInfo.getText();
                                String duration = durationInfo.getText();

                                tvDurationDriver.setText(duration);

                                Utils.hideSoftKeyboard(mActivity);
                            }
                        }

                        @Override
                        public void onDirectionFailure(Throwable t) {

                            Log.d("log", t + "");

                        }
                    });
        }

    }

    /**
     * Loads one order and switches the screen to following it. Depending on the stage it shows
     * driver, price and route details and starts polling, hands off to the rent counter, or
     * returns the screen to destination selection.
     */
    public void initOrderInfo(String order_id) {
        // Any loading dialog still showing is closed before the shared field is reused.
        if (pDialog != null) {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();
        final HashMap params = new HashMap();
        params.put("order_id", order_id + "");

        Call<ApiGetOrderInfo> call = null;

        // Product 9 uses a separate order-info endpoint. The signature entries go into the same
        // map after the call object is created and before it is enqueued.
        if (product_id == 9) {
            call = REST_Controller.CLIENT.getOrderInfoFood(params);

            params.put("key_signature", "YOUR_ORDER_INFO_FOOD_KEY_SIGNATURE");
            params.put("key_id", "506");

        } else {
            call = REST_Controller.CLIENT.getOrderInfo(params);

            params.put("key_signature", "YOUR_ORDER_INFO_KEY_SIGNATURE");
            params.put("key_id", "204");
        }

        call.enqueue(new retrofit2.Callback<ApiGetOrderInfo>() {
            @Override
            public void onResponse(Call<ApiGetOrderInfo> call, Response<ApiGetOrderInfo> response) {
                if (response.isSuccessful()) {

                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1) {
                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    } else {
                        pDialog.dismiss();
                        getOrderDetail = response.body();

                        // Stage 7 of a product 8 order hands off to RentCountingActivity with
                        // request code 902 and closes this screen. Nothing else in the response is
                        // applied.
                        if (getOrderDetail.getStage().equals("7") && getOrderDetail.getIdProduct() == 8) {
                            Intent intent = new Intent(mActivity, RentCountingActivity.class);
                            intent.putExtra("product_id", product_id);
                            intent.putExtra("order_id", getOrderDetail.getOrderId());
                            mActivity.startActivityForResult(intent, 902);
                            finish();
                            return;
                        }

                        // For product 9 the food lines are listed and the intent keeps the local
                        // product_id. For every other order the order's own product id is written
                        // back to the intent.
                        if (getOrderDetail.getIdProduct() == 9) {
                            getIntent().putExtra("product_id", product_id);

                            llListFood.removeAllViews();

                            LayoutInflater inflater = LayoutInflater.from(mActivity);
                            for (Food food : getOrderDetail.getFood()) {
                                View view = inflater.inflate(R.layout.layout_food_menu_order_progress_row, null, false);
                                TextView tvMenuName = view.findViewById(R.id.tvMenuName);
                                TextView tvQty = view.findViewById(R.id.tvQty);

                                tvMenuName.setText("" + food.getFoodName());
                                tvQty.setText("" + food.getQty());
                                llListFood.addView(view);
                            }
                        } else {
                            getIntent().putExtra("product_id", getOrderDetail.getIdProduct());
                        }
                        // Rereads product_id from the intent updated just above, so the title and
                        // marker icon match the loaded order.
                        initStart();

                        // The driver id is stored for initTrackDriver, whose requests read it from
                        // preferences.
                        SharedPreferencesProvider.getInstance(mActivity).setDriverId(getOrderDetail.getIdDriver());
                        // Switches the bottom card to the driver layout, hiding the price row, the
                        // order buttons and the promo field.
                        initRoute1View();
                        SharedPreferencesProvider.getInstance(mActivity).setOrderId(getOrderDetail.getOrderId());

                        // Coordinates from the order replace the local ones only when the server
                        // sends them. A missing destination leaves targetLocation as it was.
                        if (getOrderDetail.getLattitudeOrigin() != null) {
                            currentLocation = new LatLng(
                                    getOrderDetail.getLattitudeOrigin(),
                                    getOrderDetail.getLongitudeOrigin()
                            );
                        }

                        if (getOrderDetail.getLattitudeDesti() != null) {
                            targetLocation = new LatLng(
                                    getOrderDetail.getLattitudeDesti(),
                                    getOrderDetail.getLongitudeDesti()
                            );
                        }

                        // Geocodes the pickup so that addressCurrent is set for this order. An
                        // IOException is only printed.
                        Geocoder geocoder = new Geocoder(mActivity, Locale.getDefault());
                        try {

                            addressCurrent = geocoder.getFromLocation(currentLocation.latitude, currentLocation.longitude, 1);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // The map is cleared and redrawn with only the order's own points. A
                        // marker is drawn only for a coordinate the response contains.
                        mMap.clear();
                        if (getOrderDetail.getLattitudeOrigin() != null) {
                            mMap.addMarker(new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location))
                                    .position(currentLocation));
                        }
                        if (getOrderDetail.getLattitudeDesti() != null) {
                            mMap.addMarker(new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pointtujuan))
                                    .position(targetLocation));
                        }

                        // A null or empty address hides its whole row instead of showing an empty
                        // line.
                        if (getOrderDetail.getAsal() != null) {
                            if (!getOrderDetail.getAsal().equals("")) {
                                tvStartLocation.setText(getOrderDetail.getAsal());
                            } else {
                                llStartLocation.setVisibility(View.GONE);
                            }

                        } else {
                            llStartLocation.setVisibility(View.GONE);
                        }
                        if (getOrderDetail.getTujuan() != null) {
                            if (!getOrderDetail.getTujuan().equals("")) {
                                tvEndLocation.setText(getOrderDetail.getTujuan());
                            } else {
                                llEndLocation.setVisibility(View.GONE);
                            }
                        } else {
                            llEndLocation.setVisibility(View.GONE);
                        }

                        // Distance and final price come from the order, not from a new route.
                        tvKm.setText(getOrderDetail.getTotalKm() + " km");
                        tvFinalPrice.setText(Utils.formatNumber(getOrderDetail.getTotalAmount()));

                        // A non-empty note opens its field through the toggle and fills it. This
                        // assumes the field starts hidden; if it is already open, the toggle
                        // closes it.
                        if (!getOrderDetail.getNoteOrigin().isEmpty()) {
                            ivNoteStart();
                            etNoteStart.setText(getOrderDetail.getNoteOrigin());
                        }

                        if (!getOrderDetail.getNoteDest().isEmpty()) {
                            ivNoteEnd();
                            etNoteEnd.setText(getOrderDetail.getNoteDest());
                        }

                        // The driver photo is loaded into a 130 by 130 image with rounded corners,
                        // using ic_picprofile as the placeholder.
                        Picasso.with(mActivity).load(getOrderDetail.getFotoDriver()).transform(new RoundedTransformation(130, 4)).placeholder(R.drawable.ic_picprofile).resize(130, 130).into(ivFotoDriver);
                        tvNamaDriver.setText(getOrderDetail.getNamaDriver());
                        tvTipeMobil.setText(getOrderDetail.getTipeKendaran() + "\n" + getOrderDetail.getPlatNomor());

                        // Product codes 4 and 15 show the item name.
                        if (getOrderDetail.getIdProduct() == 4 || getOrderDetail.getIdProduct() == 15) {
                            llNamaItem.setVisibility(View.VISIBLE);
                            tvNamaItem.setText(getResources().getString(R.string.order_item) + " : " + getOrderDetail.getNamaBarang());
                        }

                        // Any product code outside the eleven listed shows both the item name and
                        // the recipient.
                        if (getOrderDetail.getIdProduct() != 1
                                && getOrderDetail.getIdProduct() != 2
                                && getOrderDetail.getIdProduct() != 4
                                && getOrderDetail.getIdProduct() != 8
                                && getOrderDetail.getIdProduct() != 9
                                && getOrderDetail.getIdProduct() != 10
                                && getOrderDetail.getIdProduct() != 11
                                && getOrderDetail.getIdProduct() != 12
                                && getOrderDetail.getIdProduct() != 13
                                && getOrderDetail.getIdProduct() != 14
                                && getOrderDetail.getIdProduct() != 15) {
                            llNamaItem.setVisibility(View.VISIBLE);
                            tvNamaItem.setText(getResources().getString(R.string.order_item) + " : " + getOrderDetail.getNamaBarang());

                            llDiterimaOleh.setVisibility(View.VISIBLE);
                            tvDiterimaOleh.setText(getResources().getString(R.string.order_diterima_oleh) + " : " + getOrderDetail.getNamaPenerima());
                        }

                        // The food layout hides the item text, the pickup row and the recipient,
                        // and shows a collapsible cost breakdown.
                        if (getOrderDetail.getIdProduct() == 9){
                            llNamaItem.setVisibility(View.VISIBLE);
                            tvNamaItem.setVisibility(View.GONE);
                            llStartLocation.setVisibility(View.GONE);
                            llDiterimaOleh.setVisibility(View.GONE);

                            tvTextSeeDetailFood.setText(getResources().getString(R.string.food_see_details));
                            cvSeeDetailFood.setVisibility(View.VISIBLE);
                            // The listener toggles llFoodSection and flips the label and icon
                            // between the expand and close states.
                            cvSeeDetailFood.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (llFoodSection.getVisibility() == View.VISIBLE) {
                                        tvTextSeeDetailFood.setText(getResources().getString(R.string.food_see_details));
                                        tvTextSeeDetailFood.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_food_expand, 0, 0, 0);
                                        llFoodSection.setVisibility(View.GONE);
                                    }else{
                                        tvTextSeeDetailFood.setText(getResources().getString(R.string.food_close));
                                        tvTextSeeDetailFood.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_food_minimize, 0, 0, 0);
                                        llFoodSection.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                            tvDestinationFood.setText(getOrderDetail.getTujuan());

                            // food cost
                            tvCostValueFood.setText("" + Utils.formatNumber(getOrderDetail.getTotal_amount_food()));

                            // delivery cost
                            tvDeliveryValueFood.setText("" + Utils.formatNumber(getOrderDetail.getTotal_amount_delivery_food()));

                            // total price
                            tvTotalPriceValueFood.setText("" + Utils.formatNumber(getOrderDetail.getTotalAmount()));

                            tvDeliveryNameFood.setText(getResources().getString(R.string.food_delivery) +" ("+ getOrderDetail.getTotalKm() + "km)");
                        }

                        // Stage 2 locks the address and note fields and hides the pin, the history
                        // overlay and the locate button.
                        if (getOrderDetail.getStage().equals("2")) {
                            llPinCenterPoint.setVisibility(View.GONE);
                            tvStartLocation.setEnabled(false);
                            etNoteStart.setEnabled(false);
                            tvEndLocation.setEnabled(false);
                            etNoteEnd.setEnabled(false);

                            flHistoryLocation.setVisibility(View.GONE);
                            ivCurrentLocation.setVisibility(View.GONE);
                            // For products other than 15, 4 and 9, and only when type_trans is
                            // present, the cancel button follows type_trans: 2 disables it and any
                            // other value enables it.
                            if (getOrderDetail.getIdProduct() != 15 && getOrderDetail.getIdProduct() != 4 && getOrderDetail.getIdProduct() != 9 && getOrderDetail.getTypeTrans() != null) {
                                if (getOrderDetail.getTypeTrans() == 2) {
                                    btBatalkan.setEnabled(false);
                                } else {
                                    btBatalkan.setEnabled(true);
                                }
                            }
                            cvViewBottom.setVisibility(View.VISIBLE);
                        } else {
                            // Stage 1 sends the screen back to destination selection. The pickup
                            // comes from GPS when the fix passes the longitude check, and the mode
                            // is set to 2.
                            if (getOrderDetail.getStage().equals("1")) {
                                gpsTracker = new UtilsGPSTracker(mActivity);
                                if (!gpsTracker.canGetLocation()) {
                                    gpsTracker.turnOnGps(mActivity);

                                } else {
                                    String latitude = String.valueOf(gpsTracker.latitude);
                                    String longitude = String.valueOf(gpsTracker.longitude);

                                    double[] location = new double[]{Double.parseDouble(latitude), Double.parseDouble(longitude)};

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
                                        currentLocation = new LatLng(location[0], location[1]);
                                    }
                                }

                                final_check_location = 2;
                                flHistoryLocation.setVisibility(View.GONE);
                                llPinCenterPoint.setVisibility(View.GONE);
                                // The order_id extra is removed so that onMapReady and later
                                // onStart calls run the selection flow and do not reload the
                                // order. The return skips route drawing and polling.
                                getIntent().removeExtra("order_id");
                                onMapReady(mMap);
                                return;
                            }
                            // Other stages lock editing in the same way as stage 2.
                            llPinCenterPoint.setVisibility(View.GONE);
                            tvStartLocation.setEnabled(false);
                            etNoteStart.setEnabled(false);
                            tvEndLocation.setEnabled(false);
                            etNoteEnd.setEnabled(false);

                            flHistoryLocation.setVisibility(View.GONE);
                            ivCurrentLocation.setVisibility(View.GONE);

                            cvViewBottom.setVisibility(View.VISIBLE);

                            // The checks that follow run in order, and a later one overrides an
                            // earlier one: stages 7 and 2 disable cancel, codes 4 and 15 enable it
                            // again, and type_trans 2 disables it for products other than 4, 15
                            // and 9.
                            if (getOrderDetail.getStage().equals("7") || getOrderDetail.getStage().equals("7")) {
                                btBatalkan.setEnabled(false);
                            }
                            if (getOrderDetail.getStage().equals("2") || getOrderDetail.getStage().equals("2")) {
                                btBatalkan.setEnabled(false);
                            }

                            if ((getOrderDetail.getIdProduct() == 4 || getOrderDetail.getIdProduct() == 15)) {
                                btBatalkan.setEnabled(true);
                            }

                            if (getOrderDetail.getIdProduct() != 4 && getOrderDetail.getIdProduct() != 15 && getOrderDetail.getIdProduct() != 9
                                    && getOrderDetail.getTypeTrans() != null && getOrderDetail.getTypeTrans() == 2) {
                                System.out.println("get data type trans");
                                System.out.println("cek stage"+getOrderDetail.getTypeTrans());
                                btBatalkan.setEnabled(false);
                            }

                            // A good GPS fix replaces the origin loaded above with the device
                            // position. That position is what the route and the ETA to the pickup
                            // use from then on.
                            gpsTracker = new UtilsGPSTracker(mActivity);
                            if (!gpsTracker.canGetLocation()) {
                                gpsTracker.turnOnGps(mActivity);

                            } else {
                                String latitude = String.valueOf(gpsTracker.latitude);
                                String longitude = String.valueOf(gpsTracker.longitude);

                                double[] location = new double[]{Double.parseDouble(latitude), Double.parseDouble(longitude)};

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

                                    currentLocation = new LatLng(location[0], location[1]);

                                }
                            }
                        }

                        // With a destination the route is drawn using show 1, which keeps the
                        // server's km and price. Without one, the km and duration texts are
                        // cleared and the camera frames only the pickup.
                        if (getOrderDetail.getLattitudeDesti() != null) {
                            initRoute(1);
                        } else {
                            tvKm.setText("");
                            tvDurationDriver.setText("");
                            animateCamera(currentLocation, null);
                        }


                        // A new Handler is made on the main thread, and the first poll runs at
                        // once.
                        mHandler = new Handler();
                        startRepeatingTrackDriver();

                    }

                } else {
                    ApiBasic errorResponse = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", errorResponse.getMessage()).show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiGetOrderInfo> call, Throwable t) {

                pDialog.dismiss();
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();
            }
        });
    }

    /**
     * Frames one or two points with 50 pixels of padding, then zooms out by 1.5 levels once the
     * animation ends. start_current must be non-null. With target_location null the bounds shrink
     * to the single pickup point.
     */
    public void animateCamera(LatLng start_current, LatLng target_location) {

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        //the include method will calculate the min and max bound.

        builder.include(start_current);
        if (target_location != null) {
            builder.include(target_location);
        }

        cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 50);

        mMap.animateCamera(cu, new GoogleMap.CancelableCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
                // The extra zoom-out runs only when the animation finishes. A cancelled animation
                // leaves the tight framing.
                CameraUpdate zoomOut = CameraUpdateFactory.zoomBy(-1.5f);
                mMap.animateCamera(zoomOut);
            }
        });
    }

    /**
     * Full-screen popup with the driver's photo, name and vehicle. getOrderDetail must be loaded
     * first, because every field is read from it.
     */
    public void initShowContact() {
        View popupView = View.inflate(mActivity, R.layout.popup_contact_driver, findViewById(R.id.LLS));
        // create the popup window
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
        );
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        LinearLayout llTT = popupView.findViewById(R.id.llTT);
        ImageView ivClosePopup = popupView.findViewById(R.id.ivClosePopup);
        Button btSms = popupView.findViewById(R.id.btSms);
        Button btTelpon = popupView.findViewById(R.id.btTelpon);

        ImageView ivPopupFotoDriver = popupView.findViewById(R.id.ivFotoDriver);
        TextView tvPopupNamaDriver = popupView.findViewById(R.id.tvNamaDriver);
        TextView tvPopupTipeMobil = popupView.findViewById(R.id.tvTipeMobil);

        tvPopupNamaDriver.setText(getOrderDetail.getNamaDriver());
        tvPopupTipeMobil.setText(getOrderDetail.getTipeKendaran() + "\n" + getOrderDetail.getPlatNomor());

        Picasso.with(mActivity).load(getOrderDetail.getFotoDriver()).transform(new RoundedTransformation(130, 4)).placeholder(R.drawable.ic_picprofile).resize(130, 130).into(ivPopupFotoDriver);

        ivClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss the popup window when touched
                popupWindow.dismiss();
            }
        });

        btTelpon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the driver's number already filled in, and the
                // user still has to place the call.
                String phone_no = "tel:" + getOrderDetail.getHandphoneDriver();
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(phone_no)));
            }
        });

        btSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens an SMS composer addressed to the driver's number.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", getOrderDetail.getHandphoneDriver(), null)));
            }
        });
    }

    /**
     * Price breakdown popup: the normal price is the order's amount, and the price to pay is the
     * amount less the voucher. Both must be integer texts, because Integer.parseInt throws
     * otherwise. For example, "25000" and "5000" show a net of 20000.
     */
    public void initShowPaymentDetail() {
        // Shows the loaded order's price breakdown in a full-screen popup that the close icon
        // dismisses.
        View popupView = View.inflate(mActivity, R.layout.popup_payment_details, findViewById(R.id.LLS));
        // create the popup window
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
        );
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        LinearLayout llTT = ButterKnife.findById(popupView, R.id.llTT);
        ImageView ivClosePopup = ButterKnife.findById(popupView, R.id.ivClosePopup);
        TextView tvHargaNormal = ButterKnife.findById(popupView, R.id.tvHargaNormal);
        TextView tvPromoDiskon = ButterKnife.findById(popupView, R.id.tvPromoDiskon);
        TextView tvPopupKm = ButterKnife.findById(popupView, R.id.tvKm);
        TextView tvHargaKm = ButterKnife.findById(popupView, R.id.tvHargaKm);

        // The normal price and the discount are shown as the order stores them. The net figure
        // below is worked out here with integer parsing.
        tvHargaNormal.setText(Utils.formatNumber(getOrderDetail.getAmount()));
        tvPromoDiskon.setText("- " + Utils.formatNumber(getOrderDetail.getVoucherAmount()));
        tvPopupKm.setText(getOrderDetail.getTotalKm() + " km");

        tvHargaKm.setText(Utils.formatNumber(Integer.parseInt(getOrderDetail.getAmount()) - Integer.parseInt(getOrderDetail.getVoucherAmount())));
        ivClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss the popup window when touched
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Back unwinds in steps: closing the pickup editor, then the destination editor, then
     * resetting a finished selection, before it leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (this.acStartLocation.getVisibility() == View.VISIBLE) {
            this.acStartLocation.setText("");
            tvDefaultLocation();
        } else if (this.acEndLocation.getVisibility() == View.VISIBLE) {
            // Closing the destination editor also switches back to pickup mode, so the pin appears
            // again.
            final_check_location = 1;
            this.acEndLocation.setText("");
            tvDefaultLocation();
        } else {
            // With both addresses filled on a new order, back clears the whole selection and
            // restarts from a fresh GPS pickup. A loaded order, or a selection that is only partly
            // filled, leaves the screen instead.
            if (!this.tvStartLocation.getText().toString().isEmpty() && !this.tvEndLocation.getText().toString().isEmpty() && !this.getIntent().hasExtra("order_id")) {
                this.acStartLocation.setText("");
                this.tvStartLocation.setText("");
                this.acEndLocation.setText("");
                this.tvEndLocation.setText("");
                final_check_location = 1;
                targetLocation = null;
                currentLocation = null;
                mMap.clear();
                tvDefaultLocation();
                onMapReady(mMap);
            } else {
                super.onBackPressed();
            }
        }

    }


    /**
     * Builds the saved-address overlay from Realm rows grouped by tipe 1, 2 and 3, and shows it
     * when any exist.
     */
    public void LoadHistory() {


        RealmResults<AddressCust> rsKantor, rsHome, rsOther;
        rsHome = mRealm.where(AddressCust.class).equalTo("tipe", "1").findAll();
        rsKantor = mRealm.where(AddressCust.class).equalTo("tipe", "2").findAll();
        rsOther = mRealm.where(AddressCust.class).equalTo("tipe", "3").findAll();

        // Only tipe 1 and 2 rows decide whether the overlay shows. For example, 0 of tipe 1, 0 of
        // tipe 2 and 3 of tipe 3 leaves it hidden.
        if ((rsKantor.size() + rsHome.size()) > 0) {

            // All three result sets are passed to DummyData.getSampleHistoryLocation to build the
            // list the adapter and the touch handler share.
            getHistoryLocationData = DummyData.getSampleHistoryLocation(rsHome, rsKantor, rsOther);
            adapter = new ListHistoryLocationAdapter(mActivity, getHistoryLocationData);
            rvList.setAdapter(adapter);
            rvList.setLayoutManager(new LinearLayoutManager(mActivity));

            flHistoryLocation.setVisibility(View.VISIBLE);
        } else {
            flHistoryLocation.setVisibility(View.GONE);
        }

    }


    /**
     * Order stage event posted through EventBus.
     */
    public static class ListenerFireBase {
        /**
         * Immutable fields set once in the constructor. param_stage and order_id are compared as
         * strings in onMessageEvent.
         */
        public final String param_stage, order_id, message;

        public final int product_id;

        public ListenerFireBase(String param_stage, String order_id, int product_id, String message) {
            this.param_stage = param_stage;
            this.order_id = order_id;
            this.product_id = product_id;
            this.message = message;
        }
    }

    // Called on the main thread when a ListenerFireBase event is posted
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ListenerFireBase event) {
        // The event is sticky, so the last posted event is also delivered right after register in
        // onStart. Stages 8 and 7 load that order with the event's product code. Stage 1 for this
        // screen's order shows the message, and any other event closes the screen.
        if (event.param_stage.equals("8") || event.param_stage.equals("7")) {
            product_id = event.product_id;
            initOrderInfo(event.order_id);
        } else if (event.param_stage.equals("1") && event.order_id.equals(this.getIntent().getStringExtra("order_id"))) {
            // Reached only when the event's order id equals the order_id extra. After stage 1
            // handling in initOrderInfo removes that extra, such events fall through and close the
            // screen.
            loadDialog(event.message);
        } else {
            finish();
        }
    }

    /**
     * Shows a message whose OK button closes both the dialog and this screen. The work is posted
     * to the UI thread, so callers on any thread can use it.
     */
    public void loadDialog(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog dialog = UtilsDialog.showBasicDialog(mActivity, "OK", message);
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Registers for events once, since onStart runs on every return to the screen. When the map
     * already exists, it reloads the order, which restarts polling stopped in onStop, or redraws
     * the selection.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // On the first start the map is not ready yet, and the getMapAsync callback does the first
        // draw.
        if (mMap != null) {
            if (this.getIntent().hasExtra("order_id")) {
                initOnProgressDriverView(this.getIntent().getStringExtra("order_id"));
            } else {
                onMapReady(mMap);
            }

        }

        Utils.hideSoftKeyboard(mActivity);
    }

    /**
     * One polling step: fetches the driver's position, moves the driver marker, and updates the
     * ETA. getOrderDetail must be loaded, because its stage is read on success.
     */
    public void initTrackDriver() {

        final HashMap params = new HashMap();
        params.put("id_driver", SharedPreferencesProvider.getInstance(mActivity).getDriverId() + "");

        params.put("key_signature", "YOUR_TRACK_DRIVER_KEY_SIGNATURE");
        params.put("key_id", "205");

        Call<ApiGetTrackDriver> call = REST_Controller.CLIENT.getTrackDriver(params);
        call.enqueue(new retrofit2.Callback<ApiGetTrackDriver>() {
            @Override
            public void onResponse(Call<ApiGetTrackDriver> call, Response<ApiGetTrackDriver> response) {
                if (response.isSuccessful()) {

                    // Any status other than 1 shows a dialog. Because this runs on each tick, a
                    // failing server produces a new dialog every second.
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1) {
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    } else {
                        ApiGetTrackDriver trackDriver = response.body();

                        // The driver id from the response replaces the stored one, so later polls
                        // follow any change the server reports.
                        SharedPreferencesProvider.getInstance(mActivity).setDriverId(trackDriver.getIdDriver());

                        // The previous marker is removed first, so one driver marker stays on the
                        // map.
                        if (markerDriver != null) {
                            markerDriver.remove();
                        }

                        targetLocationDriver = new LatLng(
                                trackDriver.getLattitude(),
                                trackDriver.getLongitude()
                        );

                        MarkerOptions op = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(icon_product));
                        op.position(targetLocationDriver).title("Driver");

                        markerDriver = mMap.addMarker(op);

                        // Stages 2, 6 and 9 measure the ETA to the pickup. Every other stage
                        // measures it to the destination, which does nothing for an order with no
                        // destination.
                        if (getOrderDetail.getStage().equals("2") || getOrderDetail.getStage().equals("6") || getOrderDetail.getStage().equals("9")) {
                            getDurationDriverToCustomer(1);
                        } else {
                            getDurationDriverToCustomer(0);

                        }

                    }

                } else {
                    ApiBasic errorResponse = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", errorResponse.getMessage()).show();
                }
            }

            @Override
            public void onFailure(Call<ApiGetTrackDriver> call, Throwable t) {
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();
            }
        });
    }

    /**
     * Runs the first tick synchronously on the calling thread. That tick schedules the next one on
     * mHandler, so mHandler must exist before this call.
     */
    public void startRepeatingTrackDriver() {
        trackDriverRunnable.run();
    }

    /**
     * Removes only pending ticks. A request already enqueued can still complete and move the
     * marker.
     */
    public void stopRepeatingTrackDriver() {
        if (mHandler != null) {
            mHandler.removeCallbacks(trackDriverRunnable);
        }
    }

    /**
     * Polling stops and the EventBus subscription ends with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRepeatingTrackDriver();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Polling stops while the screen is hidden. It resumes when onStart reloads the order.
        stopRepeatingTrackDriver();
    }

    /**
     * Entry point for showing an existing order. The stage decisions happen in initOrderInfo's
     * callback.
     */
    public void initOnProgressDriverView(String order_id) {
        initOrderInfo(order_id);
        Utils.hideSoftKeyboard(mActivity);
    }

    /**
     * Tracking layout: driver panel, contact and cancel actions, and the final price, with the
     * ordering controls hidden.
     */
    public void initRoute1View() {
        cvViewBottom.setVisibility(View.VISIBLE);
        llHarga.setVisibility(View.GONE);
        btPesan.setVisibility(View.GONE);
        btPesanNow.setVisibility(View.GONE);
        etPromoCode.setVisibility(View.GONE);

        llDriver.setVisibility(View.VISIBLE);
        llShowActionDriver.setVisibility(View.VISIBLE);
        tvFinalPrice.setVisibility(View.VISIBLE);
    }

    /**
     * Ordering layout: the price row, both order buttons and the promo field, with the driver
     * panel hidden. It is the inverse of initRoute1View.
     */
    public void initRoute0View() {
        cvViewBottom.setVisibility(View.VISIBLE);
        llHarga.setVisibility(View.VISIBLE);
        btPesan.setVisibility(View.VISIBLE);
        btPesanNow.setVisibility(View.VISIBLE);

        llDriver.setVisibility(View.GONE);
        llShowActionDriver.setVisibility(View.GONE);
        tvFinalPrice.setVisibility(View.GONE);

        etPromoCode.setVisibility(View.VISIBLE);

    }

    /**
     * Checks a promo code for the current customer. On success it stores the discount and reprices
     * the route through initRoute(0), which draws the route again and calls initPrice.
     */
    public void ValidatePromo(String kode) {
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();
        final HashMap params = new HashMap();

        params.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        params.put("key_signature", "YOUR_COUNT_MAP_KEY_SIGNATURE");
        params.put("key_id", "209");
        params.put("customer_id", SharedPreferencesProvider.getInstance(mActivity).getUserID());

        params.put("kode_promo", kode + "");

        Call<ApiValidatePromo> call = REST_Controller.CLIENT.validasiPromo(params);
        call.enqueue(new retrofit2.Callback<ApiValidatePromo>() {
            @Override
            public void onResponse(Call<ApiValidatePromo> call, Response<ApiValidatePromo> response) {
                if (response.isSuccessful()) {

                    // Any status other than 1 clears the typed code and shows the server message.
                    // Any voucher accepted earlier stays in place.
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1) {
                        pDialog.dismiss();
                        etPromoCode.setText("");
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    } else {
                        pDialog.dismiss();
                        // The promo value must be integer text, or parseInt throws. For example,
                        // "5000" is subtracted from the next price.
                        voucher_amount = Integer.parseInt(response.body().getValuePromo());
                        voucher_code = etPromoCode.getText().toString();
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
}
