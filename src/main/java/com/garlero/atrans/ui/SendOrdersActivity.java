/*
 * Runs the map screen where a customer picks a pick-up point and a destination, sees nearby
 * drivers, a driving route, distance and price, and then passes everything to
 * SendFromOrdersActivity; the same screen also follows an existing order when started with an
 * order_id extra. Almost every path funnels into onMapReady, which reads GPS, geocodes, draws
 * markers and branches on final_check_location (1 while the pick-up is being chosen, 2 once a
 * destination is known). In the ordering flow, initRoute(0) takes the route distance and calls
 * initPrice, whose result fills the mTotal_km, mAmount and mTotal_amount fields that btNext sends
 * on. In the tracking flow, initOrderInfo loads the order, lays out the driver card, calls
 * initRoute(1) for the travel time and starts a Handler loop that polls the driver position every
 * ten seconds until onStop or onDestroy stops it. Sticky EventBus events of type ListenerFireBase
 * either reload the order or close the screen.
 */
package com.garlero.atrans.ui;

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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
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
import com.garlero.atrans.retrofit.object.HistoryLocation;
import com.garlero.atrans.retrofit.object.Nearby;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.response.ApiGetNearbyDriver;
import com.garlero.atrans.retrofit.response.ApiGetOrderInfo;
import com.garlero.atrans.retrofit.response.ApiGetPrice;
import com.garlero.atrans.retrofit.response.ApiGetTrackDriver;
import com.garlero.atrans.retrofit.rest.ErrorUtils;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.garlero.atrans.utils.DummyData;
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
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the map's ready callback and as the failure listener for the auto-managed Places
 * client built in initMap, so both the map and place lookups report back to this same instance.
 */
public class SendOrdersActivity extends FragmentActivityFramework implements GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback {
    /**
     * ButterKnife.bind in onCreate fills these view fields; they stay null until that call, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.cvViewBottom)
    CardView cvViewBottom;
    @BindView(R.id.llDriver)
    LinearLayout llDriver;
    @BindView(R.id.llEndLocation)
    LinearLayout llEndLocation;
    @BindView(R.id.llStartLocation)
    LinearLayout llStartLocation;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.ivPinCenterPoin)
    ImageView ivPinCenterPoin;
    @BindView(R.id.tvKm)
    TextView tvKm;
    @BindView(R.id.tvDurationDriver)
    TextView tvDurationDriver;
    @BindView(R.id.tvEndLocation)
    TextView tvEndLocation;
    @BindView(R.id.etNoteEnd)
    EditText etNoteEnd;
    @BindView(R.id.tvStartLocation)
    TextView tvStartLocation;
    @BindView(R.id.etNoteStart)
    EditText etNoteStart;
    @BindView(R.id.acStartLocation)
    AutoCompleteTextView acStartLocation;
    @BindView(R.id.acEndLocation)
    AutoCompleteTextView acEndLocation;
    @BindView(R.id.ivNoteStart)
    ImageView ivNoteStart;
    @BindView(R.id.ivNoteEnd)
    ImageView ivNoteEnd;
    @BindView(R.id.ivFotoDriver)
    ImageView ivFotoDriver;
    @BindView(R.id.tvHargaTinggi)
    TextView tvHargaTinggi;
    @BindView(R.id.tvTipeMobil)
    TextView tvTipeMobil;
    @BindView(R.id.tvNamaDriver)
    TextView tvNamaDriver;
    @BindView(R.id.tvLabelJarakHarga)
    TextView tvLabelJarakHarga;
    @BindView(R.id.tvFinalPrice)
    TextView tvFinalPrice;
    @BindView(R.id.flHistoryLocation)
    FrameLayout flHistoryLocation;

    /**
     * Tapping the overlay that holds the saved-address list hides it without choosing an entry.
     */
    @OnClick(R.id.flHistoryLocation) public void flHistoryLocation() {
        flHistoryLocation.setVisibility(View.GONE);
    }
    @BindView(R.id.btHubungi)
    Button btHubungi;
    @BindView(R.id.btNext)
    Button btNext;
    @BindView(R.id.ivClearEnd)
    ImageView ivClearEnd;
    @BindView(R.id.ivClearStart)
    ImageView ivClearStart;
    @BindView(R.id.ivCurrentLocation)
    ImageView ivCurrentLocation;
    @BindView(R.id.tvPinCenterPoin)
    TextView tvPinCenterPoin;
    @BindView(R.id.llPinCenterPoint)
    LinearLayout llPinCenterPoint;
    @BindView(R.id.btBatalkan)
    Button btBatalkan;
    @BindView(R.id.llShowActionDriver)
    LinearLayout llShowActionDriver;
    /**
     * One confirmation dialog field is reused by every GPS retry prompt, and one loading dialog is
     * handed back to UtilsDialog.showLoading on each request so all the network calls share it.
     */
    AlertDialog dialog;
    ProgressDialog pDialog;

    /**
     * initMarkerDriver reads currentLocation.latitude, so a refresh is skipped until a pick-up
     * point exists.
     */
    @OnClick(R.id.ivRefresh) public void ivRefresh() {
        if (currentLocation != null) {
            initMarkerDriver();
        }
    }

    /**
     * Switches to pick-up editing: the pin label and icon change, final_check_location becomes 1
     * so a pin confirmation or place pick updates currentLocation, and only the start row with its
     * autocomplete field stays visible.
     */
    @OnClick(R.id.tvStartLocation) public void tvStartLocation() {
        tvPinCenterPoin.setText("SET PICK UP");
        ivPinCenterPoin.setImageResource(R.drawable.ic_location);
        llPinCenterPoint.setVisibility(View.VISIBLE);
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
     * Returns both rows to their read-only text form and hides the bottom card; onMapReady or
     * initRoute0View brings the card back once a route exists.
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

        // The centre pin stays up only while the pick-up is being chosen; for example, after a
        // destination is confirmed (value 2) the pin disappears.
        if (final_check_location == 1) {
            llPinCenterPoint.setVisibility(View.VISIBLE);
        } else {
            llPinCenterPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to destination editing: final_check_location becomes 2 and the pin label and icon
     * change to the destination style, so confirming the pin sets targetLocation instead of
     * currentLocation.
     */
    @OnClick(R.id.tvEndLocation) public void tvEndLocation() {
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

    /**
     * Toggles the pick-up note field and swaps the pencil icon to match its new state;
     * initOrderInfo also calls this to reveal a saved note.
     */
    @OnClick(R.id.ivNoteStart) public void ivNoteStart() {
        if (etNoteStart.getVisibility() == View.GONE) {
            Picasso.with(mActivity).load(R.drawable.ic_editon).into(ivNoteStart);
            etNoteStart.setVisibility(View.VISIBLE);
        } else {
            Picasso.with(mActivity).load(R.drawable.ic_editoff).into(ivNoteStart);
            etNoteStart.setVisibility(View.GONE);
        }
    }

    /**
     * Emptying tvStartLocation also makes btNext return early until onMapReady fills the address
     * again.
     */
    @OnClick(R.id.ivClearStart) public void ivClearStart() {
        acStartLocation.setText("");
        tvStartLocation.setText("");
    }

    @OnClick(R.id.ivNoteEnd) public void ivNoteEnd() {
        if (etNoteEnd.getVisibility() == View.GONE) {
            Picasso.with(mActivity).load(R.drawable.ic_editon).into(ivNoteEnd);
            etNoteEnd.setVisibility(View.VISIBLE);
        } else {
            Picasso.with(mActivity).load(R.drawable.ic_editoff).into(ivNoteEnd);
            etNoteEnd.setVisibility(View.GONE);
        }
    }

    /**
     * Only the typed search text is cleared; tvEndLocation keeps the last confirmed destination
     * address.
     */
    @OnClick(R.id.ivClearEnd) public void ivClearEnd() {
        acEndLocation.setText("");
    }

    @OnClick(R.id.tvFinalPrice) public void tvFinalPrice() {
        if (getOrderDetail == null) return; // the price on the map comes before any order
        initShowPaymentDetail();
    }

    /**
     * Both address texts must be non-empty and the pick-up geocode must have found an address.
     * "kota" is the admin area of the first geocoder result. All extras are strings except the
     * trailing int product_id.
     */
    @OnClick(R.id.btNext) public void btNext() {
        if (tvStartLocation.getText().toString().equals("") || tvEndLocation.getText().toString().equals(""))
            return;

        if (addressCurrent != null && !addressCurrent.isEmpty()) {

            Intent intent = new Intent(mActivity, SendFromOrdersActivity.class);
            intent.putExtra("customer_id", "" + SharedPreferencesProvider.getInstance(mActivity).getUserID());
            intent.putExtra("id_product", "" + product_id);
            intent.putExtra("kota", "" + addressCurrent.get(0).getAdminArea());
            intent.putExtra("jemputan", "" + tvStartLocation.getText().toString());
            intent.putExtra("tujuan", "" + tvEndLocation.getText().toString());
            intent.putExtra("total_km", "" + mTotal_km);
            // Both amounts hold the same total price copied in initPrice; they stay at their "0"
            // defaults if no price response has succeeded.
            intent.putExtra("amount", "" + mAmount);
            intent.putExtra("total_amount", "" + mTotal_amount);
            intent.putExtra("longitude_origin", "" + currentLocation.longitude);
            intent.putExtra("lattitude_origin", "" + currentLocation.latitude);
            intent.putExtra("longitude_desti", "" + targetLocation.longitude);
            intent.putExtra("lattitude_desti", "" + targetLocation.latitude);
            intent.putExtra("note_origin", "" + etNoteStart.getText().toString());
            intent.putExtra("note_dest", "" + etNoteEnd.getText().toString());
            // mFlagHarga is an Integer that stays null until initPrice succeeds, so in that case
            // the string concatenation sends the text "null".
            intent.putExtra("stat_jam_sibuk", "" + mFlagHarga);
            intent.putExtra("product_id", product_id);
            // onActivityResult checks only the result code and the returned stage extra, not this
            // request code.
            mActivity.startActivityForResult(intent, 902);
        }
    }

    /**
     * The contact popup reads getOrderDetail, and the button's container is only shown through
     * initRoute1View after order info has loaded.
     */
    @OnClick(R.id.btHubungi) public void btHubungi() {
        initShowContact();
    }

    /**
     * Opens the cancel screen with the order id stored by initOrderInfo; since this activity
     * finishes straight away, the cancel screen's result is not delivered back here.
     */
    @OnClick(R.id.btBatalkan) public void btBatalkan() {
        Intent intent = new Intent(mActivity, CancelOrdersActivity.class);
        intent.putExtra("tipe", 2);
        intent.putExtra("order_id", SharedPreferencesProvider.getInstance(mActivity).getOrderId());
        mActivity.startActivityForResult(intent, 903);
        finish();
    }

    /**
     * With either address missing, the pick-up is reset to the device position by nulling
     * currentLocation and rerunning onMapReady; with both present, the camera simply frames the
     * two points again.
     */
    @OnClick(R.id.ivCurrentLocation) public void ivCurrentLocation() {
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

    /**
     * Confirms the centre pin: in pick-up mode the camera target becomes the new pick-up and the
     * map is redrawn from scratch; otherwise it becomes the destination and onMapReady, now in
     * mode 2, geocodes it and draws the route.
     */
    @OnClick(R.id.llPinCenterPoint) public void llPinCenterPoint() {
        if (final_check_location == 1) {
            if (mMap != null) {
                currentLocation = mMap.getCameraPosition().target;
                acStartLocation.setText("");
                tvStartLocation.setText("");
                mMap.clear();
                onMapReady(mMap);
            }
        } else {
            targetLocation = mMap.getCameraPosition().target;
            tvDefaultLocation();
            onMapReady(mMap);
        }
        Utils.hideSoftKeyboard(mActivity);
    }

    /**
     * Pick-up point, destination point and the last known driver position; onMapReady keeps a
     * non-null currentLocation instead of overwriting it with GPS.
     */
    LatLng currentLocation = null;
    LatLng targetLocation = null;
    LatLng targetLocationDriver = null;
    UtilsGPSTracker gpsTracker = null;
    /**
     * Selects the onMapReady branch: 1 geocodes the pick-up and shows nearby drivers, 2 geocodes
     * the destination, draws the route and requests a price.
     */
    int final_check_location = 1;
    private PlaceAutocompleteAdapter mAdapter;
    protected GoogleApiClient mGoogleApiClient;
    /**
     * Read from the launching intent in initStart (0 when absent) and sent with the nearby-driver,
     * price and next-screen requests.
     */
    int product_id = 0;
    private GoogleMap mMap = null;
    /**
     * Holds the most recent bounds camera update built by animateCamera.
     */
    CameraUpdate cu;
    public static final String TAG = "SampleActivityBase";

    /**
     * Order matters: views are bound before initStart writes to them, initRealm runs before
     * LoadHistory (inside initStart) queries mRealm, and initMap comes last because it requests
     * the map that triggers onMapReady.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_order);
        ButterKnife.bind(this);
        initRealm();
        initHeader(mActivity);
        initStart();
        initOnClick();
        initMap();
    }

    /**
     * Sets the pin label, reads product_id and picks the header title and driver marker icon; for
     * example, product 15 gives the car title and ic_car markers, while ids with empty branches
     * keep the default ic_mapojek icon and the header set up by initHeader.
     */
    private void initStart() {
        tvPinCenterPoin.setText(getResources().getString(R.string.order_set_pit_up));
        product_id = getIntent().getIntExtra("product_id", 0);

        if (product_id==1||product_id==2||product_id==3||product_id==9){

        } else if (product_id==4) {
            initTitleHead(getResources().getString(R.string.title_trans_send));
            icon_product = R.drawable.ic_mapojek;
        } else if (product_id==5||product_id==6){

        } else if (product_id==15) {
            initTitleHead(getResources().getString(R.string.send_car));
            icon_product = R.drawable.ic_car;
        }
        // Fills the saved-address overlay from Realm so it is shown as soon as the screen opens.
        LoadHistory();
    }

    /**
     * Wires the two autocomplete fields and the saved-address list; both fields share mAdapter,
     * which onMapReady creates once the first pick-up location is known, and each pick resolves
     * its place id through the Places Geo Data API into one of the two result callbacks.
     */
    public void initOnClick() {
        acStartLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The adapter item holds only a prediction; its place id is needed to fetch
                // coordinates, which arrive asynchronously in mUpdatePlaceDetailsCallback.
                final AutocompletePrediction item = mAdapter.getItem(position);
                final String placeId = item.getPlaceId();
                final CharSequence primaryText = item.getPrimaryText(null);
                Log.i(TAG, "Autocomplete item selected: " + primaryText);

                PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                        .getPlaceById(mGoogleApiClient, placeId);
                placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
                Utils.hideSoftKeyboard(mActivity);
            }
        });

        acEndLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                final AutocompletePrediction item = mAdapter.getItem(position);
                final String placeId = item.getPlaceId();

                final CharSequence primaryText = item.getPrimaryText(null);

                PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                        .getPlaceById(mGoogleApiClient, placeId);
                placeResult.setResultCallback(mUpdatePlaceEndDetailsCallback);
                Utils.hideSoftKeyboard(mActivity);
            }
        });

        // A saved address becomes the destination directly, skipping the pin and autocomplete
        // steps, and the map jumps to route mode.
        rvList.addOnItemTouchListener(new RecyclerTouchListener(mActivity, rvList, new ClickListener() {
            @Override
            public void onClick(View view, int position) {

                final HistoryLocation historyLocation = getHistoryLocationData.get(position);
                targetLocation = new LatLng(historyLocation.getLatitude(), historyLocation.getLongtitude());
                final_check_location = 2;
                flHistoryLocation.setVisibility(View.GONE);

                // ivNoteEnd toggles, so the note field is revealed when it was hidden before the
                // saved note is copied into it.
                if (!historyLocation.getNote().isEmpty()) {
                    ivNoteEnd();
                    etNoteEnd.setText(historyLocation.getNote());
                }

                tvDefaultLocation();
                onMapReady(mMap);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Builds the Places client tied to this activity's lifecycle, with failures sent to
     * onConnectionFailed, then asks the map fragment for its map; the asynchronous answer arrives
     * in onMapReady.
     */
    public void initMap() {

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, 0 /* clientId */, this)
                .addApi(Places.GEO_DATA_API)
                .build();

        if (mMap != null) {
            onMapReady(mMap);
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Frames both points with 50 px padding and, once that animation finishes, zooms out by a
     * further 1.5 levels; both points and mMap must be non-null.
     */
    public void animateCamera(LatLng current, LatLng target) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(current);
        builder.include(target);
        cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 50);
        mMap.animateCamera(cu, new GoogleMap.CancelableCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {
                CameraUpdate zoomOut = CameraUpdateFactory.zoomBy(-1.5f);
                mMap.animateCamera(zoomOut);
            }
        });
    }

    /**
     * Handles the pick-up autocomplete result: on failure the buffer is released and nothing
     * changes; on success the place coordinates become currentLocation, so the following
     * onMapReady geocodes this point instead of the GPS fix.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            if (!places.getStatus().isSuccess()) {
                Log.e(TAG, "Place query did not complete. Error: " + places.getStatus().toString());
                places.release();
                return;
            }
            // The first entry is read before release because the buffer's contents are not used
            // after release.
            final Place place = places.get(0);

            mPlaceDetailsText.setText(formatPlaceDetails(getResources(), place.getName(),
                    place.getId(), place.getAddress(), place.getPhoneNumber(),
                    place.getWebsiteUri()));

            currentLocation = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
            mMap.moveCamera(CameraUpdateFactory.newLatLng(currentLocation));
            places.release();
            tvDefaultLocation();
            onMapReady(mMap);
        }
    };
    /**
     * Same flow as the pick-up callback but sets targetLocation; final_check_location is already 2
     * from tvEndLocation, so onMapReady draws the route to this place.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceEndDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            if (!places.getStatus().isSuccess()) {
                Log.e(TAG, "Place query did not complete. Error: " + places.getStatus().toString());
                places.release();
                return;
            }
            final Place place = places.get(0);

            mPlaceDetailsText.setText(formatPlaceDetails(getResources(), place.getName(),
                    place.getId(), place.getAddress(), place.getPhoneNumber(),
                    place.getWebsiteUri()));

            targetLocation = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
            mMap.moveCamera(CameraUpdateFactory.newLatLng(targetLocation));
            places.release();
            tvDefaultLocation();
            onMapReady(mMap);
        }
    };

    /**
     * Receives the formatted place details from both autocomplete callbacks.
     */
    @BindView(R.id.place_details)
    TextView mPlaceDetailsText;
    @BindView(R.id.place_attribution)
    TextView mPlaceDetailsAttribution;

    /**
     * Fills the place_details string resource with the five values, logs the result and returns it
     * parsed as HTML for the details view.
     */
    private static Spanned formatPlaceDetails(Resources res, CharSequence name, String id,
                                              CharSequence address, CharSequence phoneNumber, Uri websiteUri) {
        Log.e(TAG, res.getString(R.string.place_details, name, id, address, phoneNumber,
                websiteUri));
        return Html.fromHtml(res.getString(R.string.place_details, name, id, address, phoneNumber,
                websiteUri));

    }

    /**
     * Only reports the error code in the log and a short toast; no retry is made here.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.e(TAG, "onConnectionFailed: ConnectionResult.getStatus() = "
                + result.getErrorCode());

        Toast.makeText(this,
                "Could not connect to Google API Client: Error " + result.getErrorCode(),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Geocoder results for the pick-up and destination, at most one entry each; btNext needs
     * addressCurrent to be non-empty.
     */
    List<Address> addressCurrent;
    List<Address> addressTarget;
    /**
     * Markers from the last nearby-driver response, kept so the next refresh can remove them
     * before adding new ones.
     */
    ArrayList<Marker> alNearbyDriver = new ArrayList<>();
/**
 * Marker icon for drivers, chosen by product in initStart.
 */
int icon_product = R.drawable.ic_mapojek;
    /**
     * Central redraw, called from the map fragment, from most user actions and from itself; it
     * needs a GPS fix, hands off to initOrderInfo when an order_id extra is present, and otherwise
     * runs the pick-up (1) or destination (2) branch.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // A new tracker is created on each call, so every redraw reads a fresh position; without a
        // location it asks the user to turn GPS on and draws nothing.
        gpsTracker = new UtilsGPSTracker(mActivity);
        if (!gpsTracker.canGetLocation()) {
            gpsTracker.turnOnGps(mActivity);
        } else {
            final String lat = String.valueOf(gpsTracker.latitude);
            final String lon = String.valueOf(gpsTracker.longitude);
            double dLat_cur = Double.parseDouble(lat);
            double dLon_cur = Double.parseDouble(lon);
            double[] location = {dLat_cur, dLon_cur};
            // A longitude below 50 shows a retry dialog whose positive button reruns this method,
            // and the rest of the drawing is skipped.
            if (location[1] < 50) {
                dialog = UtilsDialog.showBasicDialogKonfirmation(mActivity,
                        mActivity.getString(R.string.gps_title),
                        mActivity.getString(R.string.gps_try_agin),
                        mActivity.getString(R.string.gps_allow),
                        mActivity.getString(R.string.gps_dont_allow));
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onMapReady(mMap);
                        dialog.dismiss();
                    }
                });
            } else {


                // Tracking mode returns before any ordering logic; initOrderInfo removes this
                // extra for stage "1", so later calls fall through to the ordering branches.
                if (getIntent().hasExtra("order_id")) {
                    tvLabelJarakHarga.setText(getResources().getString(R.string.orders_harga));
                    initOnProgressDriverView(getIntent().getStringExtra("order_id"));
                    return;
                } else {

                    // GPS sets the pick-up only when none is chosen yet; the autocomplete adapter
                    // is created here, biased to a zero-size box around that first point, and
                    // shared by both fields.
                    if (currentLocation == null) {
                        currentLocation = new LatLng(location[0], location[1]);

                        LatLngBounds bounds = new LatLngBounds(currentLocation, currentLocation);
                        mAdapter = new PlaceAutocompleteAdapter(this, mGoogleApiClient, bounds, null);

                        acStartLocation.setAdapter(mAdapter);
                        acEndLocation.setAdapter(mAdapter);
                    }

                    try {
                        Geocoder geocoder;
                        geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());

                        if (final_check_location == 1) {
                            // The geocoder may throw IOException, which is reported and skips the
                            // rest of this block, including setMyLocationEnabled. At most one
                            // result is requested. btNext reads get(0) of this list.
                            addressCurrent = geocoder.getFromLocation(currentLocation.latitude, currentLocation.longitude, 1);

                            // Nearby drivers are fetched only while no destination is set.
                            if (targetLocation == null) {
                                initMarkerDriver();

                            }

                            mMap.addMarker(new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location))
                                    .position(currentLocation));
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 17.0f));

                            // An empty result leaves placeholder text in tvStartLocation, so
                            // btNext passes its text check but stops on the empty addressCurrent.
                            if (addressCurrent.isEmpty()) {
                                tvStartLocation.setText("Waiting for Location");
                            } else {

                                if (addressCurrent.size() > 0) {
                                    tvStartLocation.setText(Utils.generateAddress(addressCurrent));
                                }
                            }
                        } else if (final_check_location == 2) {

                            // Without a destination this returns before setMyLocationEnabled and
                            // the keyboard hiding at the end of the method.
                            if (targetLocation == null)
                                return;

                            // Clearing removes every earlier marker and polyline, including the
                            // driver markers, before the pick-up and destination are drawn again.
                            mMap.clear();
                            mMap.addMarker(new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location))
                                    .position(currentLocation));
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 17.0f));

                            addressTarget = geocoder.getFromLocation(targetLocation.latitude, targetLocation.longitude, 1);
                            mMap.addMarker(new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pointtujuan))
                                    .position(targetLocation));
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLocation, 17.0f));

                            if (addressTarget.isEmpty()) {
                                tvEndLocation.setText("Waiting for Location");
                            } else {
                                if (addressTarget.size() > 0) {
                                    tvEndLocation.setText(Utils.generateAddress(addressTarget));
                                }
                            }

                            // The bottom card shows Next with the price hidden; initRoute(0) then
                            // fetches the distance and initPrice reveals tvFinalPrice.
                            initRoute0View();
                            initRoute(0);
                        }

                        mMap.setMyLocationEnabled(true);

                        // When a destination already exists while in pick-up mode (for example
                        // after moving the pick-up pin), the mode moves to 2 and the method
                        // recurses, so one call updates the pick-up and redraws the route.
                        if (targetLocation != null && final_check_location == 1) {
                            final_check_location = 2;
                            tvDefaultLocation();
                            onMapReady(mMap);
                        }

                    } catch (IOException e) {
                        // A geocoder failure shows its message in a dialog; the markers and
                        // address text already set stay as they are.
                        e.printStackTrace();
                        UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(e.toString()).getMessage()).show();
                    }
                }
            }
        }
        Utils.hideSoftKeyboard(mActivity);
    }

    /**
     * Requires a non-null currentLocation; shows the loading dialog and sends the pick-up
     * coordinates with product and language to the nearby-driver endpoint.
     */
    public void initMarkerDriver() {
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();
        HashMap<String, String> param = new HashMap<>();
        param.put("id_product", "" + product_id);
        param.put("lattitude", "" + currentLocation.latitude);
        param.put("longitude", "" + currentLocation.longitude);
        param.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        param.put("key_signature", "YOUR_NEARBY_DRIVER_KEY_SIGNATURE");
        param.put("key_id", "201");
        REST_Controller.CLIENT.getNearbyDriver(param).enqueue(new Callback<ApiGetNearbyDriver>() {
            @Override
            public void onResponse(Call<ApiGetNearbyDriver> call, Response<ApiGetNearbyDriver> response) {
                if (response.isSuccessful()) {
                    // The range check accepts only status 1; any other status just closes the
                    // loading dialog.
                    if (response.body().getStatus() >= 1 && response.body().getStatus() <= 1) {
                        pDialog.dismiss();

                        List<Nearby> nearbyDrivers = response.body().getNearby();

                            // Old markers are removed first so repeated refreshes do not stack
                            // markers on the map.
                            for(int z = 0; z<alNearbyDriver.size(); z++){
                                alNearbyDriver.get(z).remove();
                            }
                            alNearbyDriver.clear();
                            for (int i = 0; i < nearbyDrivers.size(); i++) {
                                Double latitude_driver = Double.valueOf(nearbyDrivers.get(i).getLat());
                                Double longitude_driver = Double.valueOf(nearbyDrivers.get(i).getLon());

                                MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(icon_product));

                                LatLng latlng = new LatLng(latitude_driver, longitude_driver);
                                markerOptions.position(latlng).title("Driver " + i);

                                alNearbyDriver.add(mMap.addMarker(markerOptions));

                                // After the loop this holds the position of the last driver in the
                                // list, or keeps its previous value when the list is empty.
                                targetLocationDriver = new LatLng(latitude_driver, longitude_driver);
                            }

                    } else {
                        pDialog.dismiss();
                    }
                } else {
                    ApiBasic errorResponse = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", errorResponse.getMessage()).show();
                    // An unsuccessful HTTP response shows the parsed error message, while a
                    // network failure only closes the loading dialog.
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
     * Polls the driver position, then reschedules itself every INTERVAL ms (10000 ms = 10 s). The
     * first run is synchronous. mHandler must be non-null before startRepeatingTrackDriver is
     * called; initOrderInfo sets it.
     */
    Runnable trackDriverRunnable = new Runnable() {
        @Override
        public void run() {
            initTrackDriver();
            mHandler.postDelayed(trackDriverRunnable, INTERVAL);
        }
    };

    Marker markerDriver = null;

    /**
     * Fetches the position of the driver whose id was stored by initOrderInfo and replaces the
     * single driver marker; it runs every poll without a loading dialog.
     */
    public void initTrackDriver() {
        HashMap<String, String> param = new HashMap<>();
        param.put("id_driver", "" + SharedPreferencesProvider.getInstance(mActivity).getDriverId());
        param.put("key_signature", "YOUR_TRACK_DRIVER_KEY_SIGNATURE");
        param.put("key_id", "205");
        REST_Controller.CLIENT.getTrackDriver(param).enqueue(new Callback<ApiGetTrackDriver>() {
            @Override
            public void onResponse(Call<ApiGetTrackDriver> call, Response<ApiGetTrackDriver> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() >= 1 && response.body().getStatus() <= 1) {

                        ApiGetTrackDriver trackDriver = response.body();
                        // The id returned by the server is stored back, so the next poll asks for
                        // that same driver.
                        SharedPreferencesProvider.getInstance(mActivity).setDriverId(trackDriver.getIdDriver());

                        if (markerDriver != null) {
                            markerDriver.remove();
                        }

                        targetLocationDriver = new LatLng(trackDriver.getLattitude(), trackDriver.getLongitude());

                        MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(icon_product));
                        LatLng latlng = new LatLng(targetLocationDriver.latitude, targetLocationDriver.longitude);
                        markerOptions.position(latlng).title("Driver");
                        markerDriver = mMap.addMarker(markerOptions);
                    } else {
                        // Any status other than 1 opens a message dialog, and this can happen on
                        // each poll.
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    }
                } else {
                    ApiBasic errorResponse = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", errorResponse.getMessage()).show();
                }
            }

            @Override
            public void onFailure(Call<ApiGetTrackDriver> call, Throwable t) {
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError("" + t).getMessage()).show();
            }
        });
    }

    /**
     * Created in initOrderInfo; while it is null, stopRepeatingTrackDriver does nothing.
     */
    public Handler mHandler = null;
    private static final int INTERVAL = 10000;

    /**
     * Runs the first poll right away on the calling thread; later polls are posted through
     * mHandler.
     */
    public void startRepeatingTrackDriver() {
        trackDriverRunnable.run();
    }

    /**
     * Removes only the callbacks pending on the current mHandler.
     */
    public void stopRepeatingTrackDriver() {
        if (mHandler != null) {
            mHandler.removeCallbacks(trackDriverRunnable);
        }
    }

    /**
     * Price fields filled by initPrice and sent by btNext; they keep their "0" defaults until a
     * price arrives.
     */
    String mTotal_km = "0";
    String mTotal_amount = "0";
    String mAmount = "0";
    String mTipe_pembayaran = "1";
    DetailPrice detailPrice;
/**
 * Peak-price flag from the price response, null until the first successful price call.
 */
private Integer mFlagHarga;
    /**
     * Takes the rounded kilometre string from initRoute, for example "4.0", which contains no "km"
     * and so passes the replacements unchanged.
     */
    public void initPrice(String total_km) {
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();
        HashMap<String, String> param = new HashMap<>();
        param.put("id_product", "" + product_id);
        param.put("total_km", "" + total_km.replace("km", "").replace(" km", ""));
        param.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        param.put("key_signature", "YOUR_PRICE_KEY_SIGNATURE");
        param.put("key_id", "108");
        REST_Controller.CLIENT.getPrice(param).enqueue(new Callback<ApiGetPrice>() {
            @Override
            public void onResponse(Call<ApiGetPrice> call, Response<ApiGetPrice> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() >= 1 && response.body().getStatus() <= 1) {
                        pDialog.dismiss();

                        detailPrice = response.body().getDetailPrice();

                        final LayoutInflater inflater = LayoutInflater.from(mActivity);
                        // intValue drops any fraction before formatting, so a total of 15500.75
                        // would show as 15500 formatted.
                        tvFinalPrice.setText("" + Utils.formatNumber(detailPrice.getTotalPrice().intValue()));

                        tvFinalPrice.setVisibility(View.VISIBLE);

                        mTipe_pembayaran = "1";
                        mTotal_km = "" + detailPrice.getTotalKm() + "";
                        mTotal_amount = "" + detailPrice.getTotalPrice();
                        mAmount = "" + detailPrice.getTotalPrice();
                        mFlagHarga = response.body().getStatJamSibuk();
                        // A flag of 1 shows the higher-price notice; any other value hides it.
                        if (response.body().getStatJamSibuk() == 1) {
                            tvHargaTinggi.setVisibility(View.VISIBLE);
                        } else {
                            tvHargaTinggi.setVisibility(View.GONE);
                        }

                    } else {
                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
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
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError("" + t).getMessage()).show();
            }
        });
    }

    /**
     * Only RESULT_OK with a returned stage of "999" closes this screen; that path needs data
     * carrying a stage extra, and cancelled results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                if (data.getStringExtra("stage").equals("999")) {
                    finish();
                }
                break;

            case RESULT_CANCELED:
                break;
        }
    }

    /**
     * EventBus payload carrying an order stage and order id; onMessageEvent reacts to it.
     */
    public static class ListenerFireBase {
        public final String param_stage;
        public final String order_id;

        public ListenerFireBase(final String _order_status, final String _order_id) {
            param_stage = _order_status;
            order_id = _order_id;
        }
    }


    /**
     * Requests a driving route that avoids tolls from currentLocation to targetLocation, which
     * must both be set, and uses the first leg of the first route; tipe 1 shows the travel time in
     * the driver card, tipe 0 shows the distance and requests a price.
     */
    public void initRoute(int tipe) {
        GoogleDirection.withServerKey("YOUR_GOOGLE_DIRECTIONS_SERVER_KEY")
                .from(currentLocation)
                .to(targetLocation)
                .transportMode("driving")
                .language("en")
                .unit("metric")
                .avoid("tolls")
                .execute(new DirectionCallback() {
                    @Override
                    public void onDirectionSuccess(Direction direction, String rawBody) {
                        String status = direction.getStatus();
                        if (status.equals("OK")) {
                            // Each success adds a new red polyline, and onMapReady clears the map
                            // before routing so old lines do not remain.
                            ArrayList<LatLng> directionPositionList = direction.getRouteList().get(0).getLegList().get(0).getDirectionPoint();
                            mMap.addPolyline(DirectionConverter.createPolyline(mActivity, directionPositionList, 5, Color.RED));

                            Info distanceInfo = direction.getRouteList().get(0).getLegList().get(0).getDistance();
                            Info durationInfo = direction.getRouteList().get(0).getLegList().get(0).getDuration();

                            String distance = distanceInfo.getText();
                            String duration = durationInfo.getText();

                            if (tipe == 1) {
                                tvDurationDriver.setText(duration);
                            } else if (tipe == 0) {
                                String ini_jarak = "";
                                if (distance.contains("km")) {
                                    // For example "3.2 km" becomes "3.2 ", which parseDouble
                                    // trims, and rounding up gives 4.0, shown as "4.0 km" and
                                    // priced as "4.0".
                                    double jarak = Math.ceil(Double.parseDouble(distance.replace("km", "").replace(" km", "")));
                                    ini_jarak = jarak + "";
                                } else {
                                    // distance is in metres, convert to km
                                    double jarak = Math.ceil(Double.parseDouble(distance.replace("m", "").replace(" m", "")) / 1000);
                                    // For example "850 m" gives 850 / 1000 = 0.85, rounded up to
                                    // 1.0, so any sub-kilometre route is priced as 1 km.
                                    ini_jarak = jarak + "";
                                }
                                tvKm.setText( ini_jarak  + " km");
                                initPrice( ini_jarak);
                            }
                            // Both route modes end by framing the pick-up and destination
                            // together.
                            animateCamera(currentLocation, targetLocation);
                            Utils.hideSoftKeyboard(mActivity);

                        } else if (status.equals("NOT_FOUND")) {
                        }
                    }

                    @Override
                    public void onDirectionFailure(Throwable t) {
                    }
                });
    }

    /**
     * Loads an existing order, stores its driver and order ids, redraws both points and the driver
     * card, and then branches on the order stage; except for stage "1" it finishes by routing with
     * tipe 1 and starting the driver polling.
     */
    public void initOrderInfo(String order_id) {
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();
        HashMap<String, String> param = new HashMap<>();
        param.put("order_id", "" + order_id);
        param.put("key_signature", "YOUR_ORDER_INFO_KEY_SIGNATURE");
        param.put("key_id", "204");
        REST_Controller.CLIENT.getOrderInfo(param).enqueue(new Callback<ApiGetOrderInfo>() {
            @Override
            public void onResponse(Call<ApiGetOrderInfo> call, Response<ApiGetOrderInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() >= 1 && response.body().getStatus() <= 1) {
                        pDialog.dismiss();
                        // Kept for the price popup and the contact popup, which both read this
                        // response.
                        getOrderDetail = response.body();

                        SharedPreferencesProvider.getInstance(mActivity).setDriverId(getOrderDetail.getIdDriver());

                        initRoute1View();

                        SharedPreferencesProvider.getInstance(mActivity).setOrderId(getOrderDetail.getOrderId());
                        // The order's own coordinates replace the current points before the map is
                        // cleared and redrawn.
                        currentLocation = new LatLng(getOrderDetail.getLattitudeOrigin(), getOrderDetail.getLongitudeOrigin());
                        targetLocation = new LatLng(getOrderDetail.getLattitudeDesti(), getOrderDetail.getLongitudeDesti());

                        mMap.clear();
                        mMap.addMarker(new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location))
                                .position(currentLocation));
                        mMap.addMarker(new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pointtujuan))
                                .position(targetLocation));

                        tvStartLocation.setText(getOrderDetail.getAsal());
                        tvEndLocation.setText(getOrderDetail.getTujuan());
                        tvKm.setText(getOrderDetail.getTotalKm() + " km");
                        tvFinalPrice.setText(Utils.formatNumber(getOrderDetail.getTotalAmount()));

                        // Notes are revealed through the toggle methods, which assume the note
                        // fields start hidden.
                        if (!getOrderDetail.getNoteOrigin().isEmpty()) {
                            ivNoteStart();
                            etNoteStart.setText(getOrderDetail.getNoteOrigin());
                        }
                        if (!getOrderDetail.getNoteDest().isEmpty()) {
                            ivNoteEnd();
                            etNoteEnd.setText(getOrderDetail.getNoteDest());
                        }

                        Picasso.with(mActivity).load(getOrderDetail.getFotoDriver())
                                .placeholder(R.drawable.ic_picprofile)
                                .resize(150, 150)
                                .into(ivFotoDriver);

                        tvNamaDriver.setText(getOrderDetail.getNamaDriver());
                        tvTipeMobil.setText(getOrderDetail.getTipeKendaran()+"\n"+getOrderDetail.getPlatNomor());

                        System.out.println("batalkan");

                        // Stage "2" locks the address and note fields and hides the pin, history
                        // list and re-centre button, but keeps cancel available.
                        if (getOrderDetail.getStage().equals("2")) {

                            llPinCenterPoint.setVisibility(View.GONE);

                            tvStartLocation.setEnabled(false);
                            etNoteStart.setEnabled(false);
                            tvEndLocation.setEnabled(false);
                            etNoteEnd.setEnabled(false);

                            flHistoryLocation.setVisibility(View.GONE);
                            ivCurrentLocation.setVisibility(View.GONE);
                            btBatalkan.setEnabled(true);
                            cvViewBottom.setVisibility(View.VISIBLE);
                        } else if (getOrderDetail.getStage().equals("1")) {

                            gpsTracker = new UtilsGPSTracker(mActivity);
                            if (!gpsTracker.canGetLocation()) {
                                gpsTracker.turnOnGps(mActivity);
                            } else {
                                final String lat = String.valueOf(gpsTracker.latitude);
                                final String lon = String.valueOf(gpsTracker.longitude);
                                double dLat_cur = Double.parseDouble(lat);
                                double dLon_cur = Double.parseDouble(lon);
                                double[] location = {dLat_cur, dLon_cur};
                                if (location[1] < 50) {
                                    dialog = UtilsDialog.showBasicDialogKonfirmation(mActivity,
                                            mActivity.getString(R.string.gps_title),
                                            mActivity.getString(R.string.gps_try_agin),
                                            mActivity.getString(R.string.gps_allow),
                                            mActivity.getString(R.string.gps_dont_allow));
                                    dialog.show();
                                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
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

                            // Removing the extra is what stops onMapReady from calling
                            // initOrderInfo again and looping back here.
                            getIntent().removeExtra("order_id");

                            onMapReady(mMap);
                            // Returning here skips initRoute(1) and the polling setup below.
                            return;

                        } else {

                            llPinCenterPoint.setVisibility(View.GONE);

                            tvStartLocation.setEnabled(false);
                            etNoteStart.setEnabled(false);
                            tvEndLocation.setEnabled(false);
                            etNoteEnd.setEnabled(false);

                            flHistoryLocation.setVisibility(View.GONE);
                            ivCurrentLocation.setVisibility(View.GONE);

                            cvViewBottom.setVisibility(View.VISIBLE);

                            btBatalkan.setEnabled(true);
                            // Stage "8" disables the cancel button.
                            if (getOrderDetail.getStage().equals("8") ||
                                    getOrderDetail.getStage().equals("8")) {
                                btBatalkan.setEnabled(false);
                            }

                            gpsTracker = new UtilsGPSTracker(mActivity);
                            if (!gpsTracker.canGetLocation()) {
                                gpsTracker.turnOnGps(mActivity);
                            } else {
                                final String lat = String.valueOf(gpsTracker.latitude);
                                final String lon = String.valueOf(gpsTracker.longitude);
                                double dLat_cur = Double.parseDouble(lat);
                                double dLon_cur = Double.parseDouble(lon);
                                double[] location = {dLat_cur, dLon_cur};

                                if (location[1] < 50) {
                                    dialog = UtilsDialog.showBasicDialogKonfirmation(mActivity,
                                            mActivity.getString(R.string.gps_title),
                                            mActivity.getString(R.string.gps_try_agin),
                                            mActivity.getString(R.string.gps_allow),
                                            mActivity.getString(R.string.gps_dont_allow));
                                    dialog.show();
                                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            onMapReady(mMap);
                                            dialog.dismiss();
                                        }
                                    });
                                } else {
                                    currentLocation = new LatLng(location[0], location[1]);
                                }
                            }


                        }

                        initRoute(1);

                        // The Handler is created here, on the thread running this response
                        // callback, so every later poll is posted back to that same thread.
                        mHandler = new Handler();
                        startRepeatingTrackDriver();

                    } else {
                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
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
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError("" + t).getMessage()).show();
            }
        });
    }

    /**
     * Bottom card layout for a running order: driver details, contact and cancel buttons and the
     * fixed price, with Next hidden.
     */
    public void initRoute1View() {
        cvViewBottom.setVisibility(View.VISIBLE);
        btNext.setVisibility(View.GONE);

        llDriver.setVisibility(View.VISIBLE);
        llShowActionDriver.setVisibility(View.VISIBLE);
        tvFinalPrice.setVisibility(View.VISIBLE);
    }

    /**
     * Bottom card layout while ordering: Next visible, driver section and price hidden until
     * initPrice shows the price.
     */
    public void initRoute0View() {
        cvViewBottom.setVisibility(View.VISIBLE);
        btNext.setVisibility(View.VISIBLE);

        llDriver.setVisibility(View.GONE);
        llShowActionDriver.setVisibility(View.GONE);
        tvFinalPrice.setVisibility(View.GONE);
    }

    /**
     * Null until initOrderInfo succeeds; tvFinalPrice checks this, and the contact popup relies on
     * its button being hidden before then.
     */
    ApiGetOrderInfo getOrderDetail;

    /**
     * Starts tracking mode from onMapReady and onStart; the keyboard is hidden because no typing
     * happens in this mode.
     */
    public void initOnProgressDriverView(String order_id) {
        initOrderInfo(order_id);
        Utils.hideSoftKeyboard(mActivity);
    }

    /**
     * Shows a full-screen focusable popup with the driver's photo, name, vehicle and plate; Call
     * opens the dialer with the driver's number and SMS opens a message to it, neither sending
     * anything by itself.
     */
    public void initShowContact() {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup_contact_driver, findViewById(R.id.LLS));
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
        LinearLayout llTT = layout.findViewById(R.id.llTT);

        ImageView ivClosePopup = layout.findViewById(R.id.ivClosePopup);
        Button btSms = layout.findViewById(R.id.btSms);
        Button btTelpon = layout.findViewById(R.id.btTelpon);

        ImageView ivPopupFotoDriver = layout.findViewById(R.id.ivFotoDriver);
        TextView tvPopupNamaDriver = layout.findViewById(R.id.tvNamaDriver);
        TextView tvPopupTipeMobil = layout.findViewById(R.id.tvTipeMobil);

        tvPopupNamaDriver.setText(getOrderDetail.getNamaDriver());
        tvPopupTipeMobil.setText(getOrderDetail.getTipeKendaran()+"\n"+getOrderDetail.getPlatNomor());

        Picasso.with(mActivity).load(getOrderDetail.getFotoDriver())
                .placeholder(R.drawable.ic_picprofile)
                .resize(200, 200)
                .into(ivPopupFotoDriver);

        ivClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        btTelpon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String phone = "tel:" + getOrderDetail.getHandphoneDriver();
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(phone)));

            }
        });
        btSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", getOrderDetail.getHandphoneDriver(), null)));
            }
        });


    }


    /**
     * Shows a full-screen popup of the loaded order's costs: the normal price and the per-km line
     * both show the total amount, and the voucher amount is shown with a leading minus sign.
     */
    public void initShowPaymentDetail() {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup_payment_details, findViewById(R.id.LLS));
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
        LinearLayout llTT = ButterKnife.findById(layout, R.id.llTT);

        ImageView ivClosePopup = ButterKnife.findById(layout, R.id.ivClosePopup);

        TextView tvHargaNormal = ButterKnife.findById(layout, R.id.tvHargaNormal);
        TextView tvPromoDiskon = ButterKnife.findById(layout, R.id.tvPromoDiskon);

        TextView tvPopupKm = ButterKnife.findById(layout, R.id.tvKm);
        TextView tvHargaKm = ButterKnife.findById(layout, R.id.tvHargaKm);

        tvHargaNormal.setText(Utils.formatNumber(getOrderDetail.getTotalAmount()));
        tvPromoDiskon.setText("- " + Utils.formatNumber(getOrderDetail.getVoucherAmount()));

        tvPopupKm.setText(getOrderDetail.getTotalKm() + " km");
        tvHargaKm.setText(Utils.formatNumber(getOrderDetail.getTotalAmount()));

        ivClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Saved addresses built from Realm for the list; list clicks index into this list by position.
     */
    ArrayList<HistoryLocation> getHistoryLocationData;
    ListHistoryLocationAdapter adapter;

    /**
     * Reads saved addresses of types "1", "2" and "3"; the overlay appears only when a type "1" or
     * "2" entry exists, so for example a user with only type "3" entries sees no list.
     */
    public void LoadHistory() {
        RealmResults<AddressCust> rsHome = mRealm.where(AddressCust.class).equalTo("tipe", "1").findAll();
        RealmResults<AddressCust> rsKantor = mRealm.where(AddressCust.class).equalTo("tipe", "2").findAll();
        RealmResults<AddressCust> rsOther = mRealm.where(AddressCust.class).equalTo("tipe", "3").findAll();

        if (rsHome.size() + rsKantor.size() > 0) {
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
     * As a sticky subscriber this also receives the last event posted before registration, on the
     * main thread; stages "8" and "7" reload the order, and any other stage closes the screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ListenerFireBase event) {
        if (event.param_stage.equals("8") || event.param_stage.equals("7")) {
            initOrderInfo(event.order_id);
        } else {
            finish();
        }
    }

    /**
     * Registers for events once; on the first start mMap is still null so drawing waits for
     * getMapAsync, while on later starts the order or map is refreshed, which also restarts
     * polling through initOrderInfo.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mMap != null) {
            if (getIntent().hasExtra("order_id")) {
                initOnProgressDriverView(getIntent().getStringExtra("order_id"));
            } else {
                onMapReady(mMap);
            }
        }
    }

    /**
     * Stops the polling loop and leaves the event bus so no callbacks reach the destroyed
     * activity.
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
        // Polling stops whenever the activity is hidden. It restarts through initOrderInfo,
        // which onStart reaches while the order_id extra is still present.
        stopRepeatingTrackDriver();
    }
}
