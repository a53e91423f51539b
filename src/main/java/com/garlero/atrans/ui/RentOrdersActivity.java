/*
 * Lets the customer choose a pick-up point for a rent packet and place the order. The packet comes
 * in as a Parcels-wrapped extra together with product_id and lokasi_anda. The pick-up point is
 * held in currentLocation and can come from GPS, a Places autocomplete pick, a saved address or
 * the map centre. Each of these ends in onMapReady, which geocodes the point into addressCurrent,
 * redraws the pick-up marker and reloads the nearby-driver markers. btPesan then builds the order
 * from these fields.
 */
package com.garlero.atrans.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlero.atrans.R;
import com.garlero.atrans.adapter.ListHistoryLocationAdapter;
import com.garlero.atrans.custom_ui.PlaceAutocompleteAdapter;
import com.garlero.atrans.framework.FragmentActivityFramework;
import com.garlero.atrans.interfaces.ClickListener;
import com.garlero.atrans.retrofit.object.AddressCust;
import com.garlero.atrans.retrofit.object.GetPaketRent;
import com.garlero.atrans.retrofit.object.HistoryLocation;
import com.garlero.atrans.retrofit.object.Nearby;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.response.ApiGetNearbyDriver;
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

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hour-rent booking: the user picks the pick-up point on the map for the packet chosen in
 * RentPacketActivity and places the order. On success the waiting screen is opened and this
 * screen closes with stage "999".
 */
public class RentOrdersActivity extends FragmentActivityFramework implements
        GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback {

    /**
     * Log tag shared by the autocomplete, place-details and connection-failure logs.
     */
    public static final String TAG = "SampleActivityBase";

    /**
     * Places GEO_DATA_API client managed by this activity. The autocomplete adapter and the
     * place-by-id lookup both use it.
     */
    protected GoogleApiClient mGoogleApiClient;

    /**
     * Last camera update built by animateCamera.
     */
    CameraUpdate cu;

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.flHistoryLocation)
    FrameLayout flHistoryLocation;
    @BindView(R.id.cvViewBottom)
    CardView cvViewBottom;
    @BindView(R.id.acStartLocation)
    AutoCompleteTextView acStartLocation;
    @BindView(R.id.tvStartLocation)
    TextView tvStartLocation;
    @BindView(R.id.llStartLocation)
    LinearLayout llStartLocation;
    @BindView(R.id.tvNamaPaket)
    TextView tvNamaPaket;
    @BindView(R.id.etNoteStart)
    EditText etNoteStart;
    @BindView(R.id.ivNoteStart)
    ImageView ivNoteStart;
    @BindView(R.id.ivClearStart)
    ImageView ivClearStart;
    @BindView(R.id.place_details)
    TextView mPlaceDetailsText;
    @BindView(R.id.place_attribution)
    TextView mPlaceDetailsAttribution;
    @BindView(R.id.ivCurrentLocation)
    ImageView ivCurrentLocation;
    @BindView(R.id.llHarga)
    LinearLayout llHarga;
    @BindView(R.id.btPesan)
    Button btPesan;
    @BindView(R.id.tvPinCenterPoin)
    TextView tvPinCenterPoin;
    @BindView(R.id.ivPinCenterPoin)
    ImageView ivPinCenterPoin;
    @BindView(R.id.llPinCenterPoint)
    LinearLayout llPinCenterPoint;

    /**
     * Created in onMapReady whenever the pick-up was null, with bounds at that GPS point;
     * autocomplete selections read their prediction from it.
     */
    private PlaceAutocompleteAdapter mAdapter;

    private GoogleMap mMap = null;
    /**
     * Chosen pick-up point. Null tells onMapReady to take the GPS fix. btPesan and the
     * nearby-driver request both send it.
     */
    LatLng currentLocation = null;
    /**
     * Geocoder result for currentLocation, holding at most one address. btPesan sends the admin
     * area of its first entry as the city.
     */
    List<Address> addressCurrent;

    UtilsGPSTracker gpsTracker = null;
    AlertDialog dialog;
    /**
     * Driver markers now on the map, kept so that each reload can remove them before adding new
     * ones.
     */
    ArrayList<Marker> alNearbyDriver = new ArrayList<>();
    /**
     * Product id from the intent, or 0 when absent; it goes with orders and nearby-driver
     * requests.
     */
    int product_id = 0;
    String lokasi_anda;
    /**
     * Icon used for every nearby-driver marker.
     */
    int icon_product = R.drawable.ic_hour;
    /**
     * Packet from the previous screen; its total price and id go into the order.
     */
    GetPaketRent getPaketRent;

    /**
     * Saved addresses in display order; a tap at position i reads entry i.
     */
    ArrayList<HistoryLocation> getHistoryLocationData;
    ListHistoryLocationAdapter adapter;

    /**
     * Loading dialog shared by the order and nearby-driver requests; each request reassigns it
     * through showLoading.
     */
    ProgressDialog pDialog;

    @OnClick(R.id.flHistoryLocation)
    public void flHistoryLocation() {
        flHistoryLocation.setVisibility(View.GONE);
    }

    /**
     * Needs a pick-up, because the nearby-driver request sends its coordinates.
     */
    @OnClick(R.id.ivRefresh)
    public void ivRefresh() {
        if (currentLocation != null) {
            initMarkerDriver();
        }
    }

    /**
     * Switches the pick-up field into search mode; the bottom card hides until a point is set.
     */
    @OnClick(R.id.tvStartLocation)
    public void tvStartLocation() {
        tvPinCenterPoin.setText("SET PICK UP");
        ivPinCenterPoin.setImageResource(R.drawable.ic_location);
        tvStartLocation.setVisibility(View.GONE);
        ivNoteStart.setVisibility(View.GONE);
        acStartLocation.setVisibility(View.VISIBLE);
        ivClearStart.setVisibility(View.VISIBLE);
        cvViewBottom.setVisibility(View.GONE);
        // Focus and keyboard go to the search field so the user can type straight away.
        acStartLocation.requestFocus();
        Utils.openSoftKeyboard(mActivity);
        flHistoryLocation.setVisibility(View.GONE);
    }

    /**
     * Back to display mode with the pin and the bottom card visible.
     */
    public void tvDefaultLocation() {
        llStartLocation.setVisibility(View.VISIBLE);
        tvStartLocation.setVisibility(View.VISIBLE);
        ivNoteStart.setVisibility(View.VISIBLE);
        acStartLocation.setVisibility(View.GONE);
        ivClearStart.setVisibility(View.GONE);
        llPinCenterPoint.setVisibility(View.VISIBLE);
        cvViewBottom.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ivNoteStart)
    public void ivNoteStart() {
        // Toggles the pick-up note field; the icon shows edit-on while the field is visible and
        // edit-off while it is hidden.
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
        // Clears the search text and the shown address, but currentLocation, the marker and the
        // point sent with the order stay as they are.
        acStartLocation.setText("");
        tvStartLocation.setText("");
    }

    @OnClick(R.id.ivCurrentLocation)
    public void ivCurrentLocation() {
        // An empty address resets the pick-up to null, so onMapReady takes a fresh GPS fix.
        // Otherwise the camera goes back to the current pick-up.
        if (tvStartLocation.getText().toString().isEmpty()) {
            if (null != mMap) {
                currentLocation = null;
                acStartLocation.setText("");
                tvStartLocation.setText("");
                // clear removes the pick-up and driver markers before onMapReady draws them again.
                mMap.clear();
                onMapReady(mMap);
            }
        } else {
            // Bounds built from one point collapse to that point; animateCamera then zooms out by
            // 1.5 levels.
            animateCamera(currentLocation, currentLocation);
        }
    }

    @OnClick(R.id.llPinCenterPoint)
    public void llPinCenterPoint() {
        if (null != mMap) {
            // The map centre under the pin becomes the pick-up. Because it is not null, onMapReady
            // keeps it instead of the GPS fix.
            currentLocation = mMap.getCameraPosition().target;

            acStartLocation.setText("");
            tvStartLocation.setText("");
            mMap.clear();
            onMapReady(mMap);
        }
    }

    /**
     * Places the order for the chosen packet at the pick-up point. addressCurrent and
     * currentLocation must be set. The packet's total price is both amount and total amount.
     */
    @OnClick(R.id.btPesan)
    public void btPesan() {
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();
        // Raw map; most values are concatenated with "", so a null among them is sent as the text
        // "null".
        final HashMap params = new HashMap();
        params.put("customer_id", SharedPreferencesProvider.getInstance(mActivity).getUserID() + "");
        params.put("id_product", product_id + "");
        // Needs at least one geocoded address; with an empty list, get(0) throws
        // IndexOutOfBoundsException.
        params.put("kota", addressCurrent.get(0).getAdminArea() + "");
        params.put("jemputan", tvStartLocation.getText().toString() + "");
        // Rent orders carry no destination: tujuan and note_dest are empty and total_km is "0".
        params.put("tujuan", "");
        params.put("total_km", "0");
        // amount and total_amount both carry the packet price, since no voucher or distance
        // changes it here.
        params.put("amount", getPaketRent.getTotal_biaya() + "");
        params.put("total_amount", getPaketRent.getTotal_biaya() + "");
        params.put("longitude_origin", currentLocation.longitude + "");
        params.put("lattitude_origin", currentLocation.latitude + "");
        params.put("note_origin", etNoteStart.getText().toString() + "");
        params.put("note_dest", "");
        params.put("stat_jam_sibuk", "0");
        params.put("voucher_code", "0");
        params.put("voucher_amount", "0");
        params.put("tipe_pembayaran", "1");
        params.put("id_paket_rent", getPaketRent.getId_paket_rent() + "");
        params.put("tipe_kota", lokasi_anda + "");

        params.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        params.put("key_signature", "YOUR_PLACE_ORDER_KEY_SIGNATURE");
        params.put("key_id", "109");
        params.put("type_trans", "1");
        params.put("company_id", SharedPreferencesProvider.getInstance(mActivity).getCompanyId());

        Call<ApiBasic> call = REST_Controller.CLIENT.getPlaceOrder(params);
        call.enqueue(new Callback<ApiBasic>() {
            @Override
            public void onResponse(Call<ApiBasic> call, Response<ApiBasic> response) {
                if (response.isSuccessful()) {
                    // Any status other than 1 is a refusal and is shown with the server's message.
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1) {
                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    } else {
                        pDialog.dismiss();

                        // The order id is stored in preferences before the waiting screen opens
                        // and is also passed to it as an extra.
                        SharedPreferencesProvider.getInstance(mActivity).setOrderId(response.body().getOrder_id());
                        Intent intent = new Intent(mActivity, WaitingOrdersActivity.class);
                        intent.putExtra("product_id", product_id);
                        intent.putExtra("order_id", response.body().getOrder_id());
                        mActivity.startActivityForResult(intent, 902);

                        // Stage "999" closes RentPacketActivity and RentLocationActivity too.
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("stage", "999");
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }
                } else {
                    ApiBasic errorResponse = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", errorResponse.getMessage()).show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiBasic> call, Throwable t) {
                pDialog.dismiss();
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_orders);
        ButterKnife.bind(this);
        // Must come before initStart, which reads the packet's name and price.
        getPaketRent = Parcels.unwrap(getIntent().getParcelableExtra("getPaketRent"));

        // Realm is set up before initStart, because LoadHistory queries mRealm.
        initRealm();
        initHeader(mActivity);
        initStart();
        initOnClick();
        // The map comes last; onMapReady arrives later through getMapAsync and fills in the
        // pick-up.
        initMap();
    }

    private void initStart() {
        tvPinCenterPoin.setText(getResources().getString(R.string.order_set_pit_up));
        // 0 when the extra is missing.
        product_id = getIntent().getIntExtra("product_id", 0);
        lokasi_anda = getIntent().getStringExtra("lokasi_anda");
        initTitleHead(getResources().getString(R.string.title_trans_hour_rent));

        tvNamaPaket.setText(getPaketRent.getNama_paket_rent());
        initPrice();

        LoadHistory();
    }

    /**
     * One cash row with the packet's total price, as OrdersActivity.initPrice builds it.
     */
    public void initPrice() {
        llHarga.removeAllViews();
        // Inflated without a parent and added after removeAllViews, so repeated calls leave a
        // single row.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_orders_price_row, null);
        RadioButton rbTypePayment = view.findViewById(R.id.rbTypePayment);
        TextView tvPrice = view.findViewById(R.id.tvPrice);
        rbTypePayment.setText(getResources().getString(R.string.orders_tunai));
        tvPrice.setText(Utils.formatNumber(getPaketRent.getTotal_biaya()));
        llHarga.addView(view);
    }

    public void initOnClick() {
        acStartLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The selected prediction's place id is turned into coordinates by an asynchronous
                // Places.GeoDataApi lookup.
                final AutocompletePrediction item = mAdapter.getItem(position);
                final String placeId = item.getPlaceId();
                final CharSequence primaryText = item.getPrimaryText(null);

                Log.i(TAG, "Autocomplete item selected: " + primaryText);

                PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi.getPlaceById(mGoogleApiClient, placeId);
                placeResult.setResultCallback(new ResultCallback<PlaceBuffer>() {
                    @Override
                    public void onResult(PlaceBuffer places) {
                        // A failed lookup releases the buffer and leaves the pick-up unchanged.
                        if (!places.getStatus().isSuccess()) {
                            Log.e(TAG, "Place query did not complete. Error: " + places.getStatus().toString());
                            places.release();
                            return;
                        }
                        // Only the first place in the buffer is used.
                        final Place place = places.get(0);

                        mPlaceDetailsText.setText(
                                formatPlaceDetails(getResources(), place.getName(), place.getId(), place.getAddress(), place.getPhoneNumber(), place.getWebsiteUri())
                        );

                        currentLocation = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
                        // The camera moves first, then onMapReady geocodes the new point and
                        // redraws around it.
                        mMap.moveCamera(CameraUpdateFactory.newLatLng(currentLocation));

                        // Released after all reads from place, because buffer data is no longer
                        // valid once released.
                        places.release();

                        tvDefaultLocation();
                        onMapReady(mMap);
                    }
                });
                Utils.hideSoftKeyboard(mActivity);
            }
        });

        rvList.addOnItemTouchListener(new RecyclerTouchListener(mActivity,
                rvList, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes getHistoryLocationData, the same list the adapter displays.
                HistoryLocation historyLocation = getHistoryLocationData.get(position);
                currentLocation = new LatLng(historyLocation.getLatitude(), historyLocation.getLongtitude());

                flHistoryLocation.setVisibility(View.GONE);
                tvDefaultLocation();
                onMapReady(mMap);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    public void initMap() {
        mGoogleApiClient = new GoogleApiClient
                .Builder(this)
                .enableAutoManage(this, 0, this)
                .addApi(Places.GEO_DATA_API)
                .build();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync calls onMapReady once the map is available.
        mapFragment.getMapAsync(this);
    }

    private static Spanned formatPlaceDetails(Resources res, CharSequence name, String id,
                                              CharSequence address, CharSequence phoneNumber, Uri websiteUri) {
        // Formats the same place_details string twice: once for the log and once parsed as HTML
        // for the text view.
        Log.e(TAG, res.getString(R.string.place_details, name, id, address, phoneNumber, websiteUri));
        return Html.fromHtml(res.getString(R.string.place_details, name, id, address, phoneNumber, websiteUri));
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e(TAG,
                "onConnectionFailed: ConnectionResult.getStatus() = " + connectionResult.getErrorCode());

        Toast.makeText(this,
                "Could not connect to Google API Client: Error " + connectionResult.getErrorCode(),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Same redraw as FoodOrdersMapActivity: GPS seeds the pick-up only while none is set, then the
     * point is geocoded, marked and the nearby drivers are loaded.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        gpsTracker = new UtilsGPSTracker(mActivity);
        // Without a location fix it only asks for GPS to be turned on, and nothing is drawn until
        // a later call.
        if (!gpsTracker.canGetLocation()) {
            gpsTracker.turnOnGps(mActivity);
        } else {
            String latitude = String.valueOf(gpsTracker.latitude);
            String longitude = String.valueOf(gpsTracker.longitude);
            // The coordinates go through strings and back to doubles; location[0] is latitude and
            // location[1] is longitude.
            double[] location = new double[]{Double.parseDouble(latitude), Double.parseDouble(longitude)};
            // A longitude below 50 is not used: a confirm dialog offers a retry, and its positive
            // button runs onMapReady again.
            if (location[1] < 50) {
                dialog = UtilsDialog.showBasicDialogKonfirmation(mActivity,
                        mActivity.getString(R.string.gps_title),
                        mActivity.getString(R.string.gps_try_agin),
                        mActivity.getString(R.string.gps_allow),
                        mActivity.getString(R.string.gps_dont_allow)
                );
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onMapReady(mMap);
                        dialog.dismiss();
                    }
                });
            } else {
                // GPS seeds the pick-up only when it is null, and the autocomplete adapter is
                // rebuilt each time that happens, with bounds at that point.
                if (null == currentLocation) {
                    currentLocation = new LatLng(location[0], location[1]);
                    LatLngBounds bounds = new LatLngBounds(
                            currentLocation, currentLocation);

                    mAdapter = new PlaceAutocompleteAdapter(this, mGoogleApiClient, bounds,
                            null);
                    acStartLocation.setAdapter(mAdapter);
                }

                try {
                    // Blocking geocoder call for one address; an IOException skips the whole
                    // redraw below, markers included.
                    addressCurrent = new Geocoder(getApplicationContext(), Locale.getDefault()).getFromLocation(currentLocation.latitude, currentLocation.longitude, 1);
                    // The map is cleared first, then drivers are requested and the pick-up marker
                    // is added at zoom 17.
                    mMap.clear();
                    initMarkerDriver();
                    mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location)).position(currentLocation));
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 17.0f));

                    // When the geocoder finds no address, the field shows a waiting text instead.
                    if (addressCurrent.isEmpty()) {
                        tvStartLocation.setText("Waiting for Location");
                    } else {
                        tvStartLocation.setText(Utils.generateAddress(addressCurrent));
                    }

                    // setMyLocationEnabled needs the location permission to be granted at runtime.
                    mMap.setMyLocationEnabled(true);
                    tvDefaultLocation();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Utils.hideSoftKeyboard(mActivity);
    }

    /**
     * Requests the drivers near currentLocation for product_id and replaces the driver markers;
     * currentLocation must not be null.
     */
    public void initMarkerDriver() {
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();

        HashMap<String, String> param = new HashMap<>();
        param.put("id_product", "" + product_id);
        param.put("lattitude", "" + currentLocation.latitude);
        param.put("longitude", "" + currentLocation.longitude);
        param.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        param.put("key_signature", "NEARBY_KEY_SIGNATURE_PLACEHOLDER");
        param.put("key_id", "201");

        REST_Controller.CLIENT.getNearbyDriver(param).enqueue(new Callback<ApiGetNearbyDriver>() {
            @Override
            public void onResponse(Call<ApiGetNearbyDriver> call, Response<ApiGetNearbyDriver> response) {
                if (response.isSuccessful()) {
                    // Status 1 redraws the markers; any other status only closes the dialog and
                    // keeps the old markers.
                    switch (response.body().getStatus()) {
                        case 1:
                            pDialog.dismiss();
                            List<Nearby> nearbyDrivers = response.body().getNearby();

                            // Old markers are removed one by one before the list is cleared, so
                            // refreshes do not stack markers.
                            for (int i = 0; i < alNearbyDriver.size(); i++) {
                                alNearbyDriver.get(i).remove();
                            }
                            alNearbyDriver.clear();

                            for (int i = 0; i < nearbyDrivers.size(); i++) {
                                // Coordinates arrive as strings; Double.valueOf throws
                                // NumberFormatException on text that is not a number.
                                Double lat = Double.valueOf(nearbyDrivers.get(i).getLat());
                                Double lng = Double.valueOf(nearbyDrivers.get(i).getLon());
                                MarkerOptions markerD = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(icon_product));
                                // Titles count from zero: three drivers give "Driver 0", "Driver
                                // 1" and "Driver 2".
                                markerD.position(new LatLng(lat, lng)).title("Driver " + i);
                                alNearbyDriver.add(mMap.addMarker(markerD));
                            }
                            break;
                        default:
                            pDialog.dismiss();
                            break;
                    }
                } else {
                    ApiBasic errorResponse = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", errorResponse.getMessage()).show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiGetNearbyDriver> call, Throwable t) {
                // Failures close the dialog without showing any message.
                pDialog.dismiss();
            }
        });
    }

    /**
     * Fits both points with 50 px padding, then zooms out 1.5 levels once the animation finishes;
     * a cancelled animation skips the zoom-out.
     */
    public void animateCamera(LatLng clientPoint, LatLng driverPoint) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(clientPoint);
        builder.include(driverPoint);

        cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 50);
        mMap.animateCamera(cu, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                mMap.animateCamera(CameraUpdateFactory.zoomBy(-1.5f));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Fills the saved-address overlay, as FoodOrdersMapActivity does.
     */
    public void LoadHistory() {
        RealmResults<AddressCust> realmResult = mRealm.where(AddressCust.class).equalTo("tipe", "1").findAll();
        RealmResults<AddressCust> realmResult2 = mRealm.where(AddressCust.class).equalTo("tipe", "2").findAll();
        RealmResults<AddressCust> realmResult3 = mRealm.where(AddressCust.class).equalTo("tipe", "3").findAll();
        // The overlay shows when tipe 1 and tipe 2 hold at least one entry between them, and tipe
        // 3 is passed on but not counted. For example, 0 + 0 with two tipe 3 entries keeps the
        // overlay hidden.
        int total = realmResult.size() + realmResult2.size();
        if (total > 0) {
            getHistoryLocationData = DummyData.getSampleHistoryLocation(realmResult, realmResult2, realmResult3);
            adapter = new ListHistoryLocationAdapter(mActivity, getHistoryLocationData);
            rvList.setAdapter(adapter);
            rvList.setLayoutManager(new LinearLayoutManager(mActivity));
            flHistoryLocation.setVisibility(View.VISIBLE);
        } else {
            flHistoryLocation.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start mMap is still null, so only later starts redraw; GPS is read again
        // only if the pick-up is unset.
        if (null != mMap) {
            onMapReady(mMap);
        }
    }
}
