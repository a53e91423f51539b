/*
 * Lets the user pick a pick-up point on a map and returns it to the calling activity as "latitude"
 * and "longitude" extras. The chosen point lives in currentLocation and can come from a GPS fix, a
 * Places autocomplete pick, a saved address from Realm, or the map's camera centre. Each of these
 * sets currentLocation and then calls onMapReady again, which reverse-geocodes the point, redraws
 * its marker and asks initMarkerDriver to fetch nearby drivers. A Handler loop can poll one
 * driver's position every ten seconds; onPause and onDestroy remove it.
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
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.gms.maps.model.CameraPosition;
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
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the map through getMapAsync in initMap, and connection failures from the auto-managed
 * GoogleApiClient.
 */
public class FoodOrdersMapActivity extends FragmentActivityFramework implements
        GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback {

    /**
     * Log tag used by every Log call in this class, including the static formatPlaceDetails.
     */
    public static final String TAG = "SampleActivityBase";

    /**
     * Built in initMap with only the Places GEO_DATA_API; both the place-by-id lookup and the
     * autocomplete adapter use it.
     */
    protected GoogleApiClient mGoogleApiClient;

    /**
     * Holds the last bounds update built by animateCamera.
     */
    CameraUpdate cu;
    /**
     * 1000 * 10 = 10,000 ms between driver-track polls.
     */
    private static final int INTERVAL = 1000 * 10;

    @BindView(R.id.place_details)
    TextView mPlaceDetailsText;
    @BindView(R.id.place_attribution)
    TextView mPlaceDetailsAttribution;

    @BindView(R.id.ivClearStart)
    ImageView ivClearStart;
    @BindView(R.id.acStartLocation)
    AutoCompleteTextView acStartLocation;
    @BindView(R.id.tvStartLocation)
    TextView tvStartLocation;
    @BindView(R.id.ivCurrentLocation)
    ImageView ivCurrentLocation;
    @BindView(R.id.llStartLocation)
    LinearLayout llStartLocation;

    @BindView(R.id.ivPinCenterPoin)
    ImageView ivPinCenterPoin;
    @BindView(R.id.tvPinCenterPoin)
    TextView tvPinCenterPoin;
    @BindView(R.id.llPinCenterPoint)
    LinearLayout llPinCenterPoint;

    /**
     * Created in onMapReady only while currentLocation is still null, so its bias bounds follow
     * the first GPS fix; the autocomplete item listener reads predictions from it.
     */
    private PlaceAutocompleteAdapter mAdapter;

    /**
     * Stays null until the map fragment delivers the map; several handlers check it before
     * touching the map.
     */
    private GoogleMap mMap = null;
    /**
     * The chosen point; null means none is known yet, and onMapReady then seeds it from GPS.
     */
    LatLng currentLocation = null;
    /**
     * Overwritten by both the last nearby driver drawn and the latest tracked driver position.
     */
    LatLng targetLocationDriver = null;
    List<Address> addressCurrent;

    UtilsGPSTracker gpsTracker = null;
    AlertDialog dialog;
    /**
     * Markers drawn from the last nearby-driver response, kept so the next response can remove
     * them first.
     */
    ArrayList<Marker> alNearbyDriver = new ArrayList<>();
    Marker markerDriver = null;
    /**
     * Read from the "product_id" extra (0 when absent) and sent as "id_product".
     */
    int product_id = 0;
    public Handler mHandler = null;
    /**
     * initStart replaces this with ic_hour; both driver-marker paths use it as the icon.
     */
    int icon_product = R.drawable.ic_mapojek;
    GetPaketRent getPaketRent;

    @BindView(R.id.etNoteStart)
    EditText etNoteStart;
    @BindView(R.id.ivNoteStart)
    ImageView ivNoteStart;

    @BindView(R.id.flHistoryLocation)
    FrameLayout flHistoryLocation;

    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * Backs the history list; a tapped row position indexes straight into it.
     */
    ArrayList<HistoryLocation> getHistoryLocationData;
    ListHistoryLocationAdapter adapter;

    ProgressDialog pDialog;


    /**
     * Tapping the history overlay hides it without choosing an address.
     */
    @OnClick(R.id.flHistoryLocation)
    public void flHistoryLocation() {
        flHistoryLocation.setVisibility(View.GONE);

    }

    /**
     * Returns the chosen point as "latitude" and "longitude" extras; does nothing while no point
     * is known yet (no GPS fix and none picked).
     */
    @OnClick(R.id.btNext)
    public void btNext() {
        if (currentLocation == null) {
            return;
        }
        Intent mIntent = new Intent();
        mIntent.putExtra("longitude", currentLocation.longitude);
        mIntent.putExtra("latitude", currentLocation.latitude);

        setResult(Activity.RESULT_OK, mIntent);
        finish();
    }

    /**
     * Switches the header from read-only address text to the editable autocomplete field and opens
     * the keyboard; tvDefaultLocation does the reverse.
     */
    @OnClick(R.id.tvStartLocation)
    public void tvStartLocation() {
        tvPinCenterPoin.setText("SET PICK UP");
        ivPinCenterPoin.setImageResource(R.drawable.ic_location);
        tvStartLocation.setVisibility(View.GONE);
        ivNoteStart.setVisibility(View.GONE);
        acStartLocation.setVisibility(View.VISIBLE);
        ivClearStart.setVisibility(View.VISIBLE);
        acStartLocation.requestFocus();
        Utils.openSoftKeyboard(mActivity);
        flHistoryLocation.setVisibility(View.GONE);

    }

    /**
     * Restores read-only mode: address text and note icon shown, search field and clear icon
     * hidden, centre-pin button shown.
     */
    public void tvDefaultLocation() {
        llStartLocation.setVisibility(View.VISIBLE);
        tvStartLocation.setVisibility(View.VISIBLE);
        ivNoteStart.setVisibility(View.VISIBLE);
        acStartLocation.setVisibility(View.GONE);
        ivClearStart.setVisibility(View.GONE);
        llPinCenterPoint.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the note field; the icon goes to the "on" image when the field is shown and to the
     * "off" image when it is hidden.
     */
    @OnClick(R.id.ivNoteStart)
    public void ivNoteStart() {
        if (etNoteStart.getVisibility() == View.GONE) {
            Picasso.with(mActivity).load(R.drawable.ic_editon).into(ivNoteStart);
            etNoteStart.setVisibility(View.VISIBLE);
        } else {
            Picasso.with(mActivity).load(R.drawable.ic_editoff).into(ivNoteStart);
            etNoteStart.setVisibility(View.GONE);
        }
    }

    /**
     * Clears only the two text fields; currentLocation and the map stay as they are.
     */
    @OnClick(R.id.ivClearStart)
    public void ivClearStart() {
        acStartLocation.setText("");
        tvStartLocation.setText("");
    }

    /**
     * An empty address text is treated as "no resolved point": currentLocation is cleared so
     * onMapReady reseeds it from GPS. Otherwise the camera frames currentLocation, with both
     * bounds corners at the same point, and then zooms out.
     */
    @OnClick(R.id.ivCurrentLocation)
    public void ivCurrentLocation() {
        if (tvStartLocation.getText().toString().isEmpty()) {
            if (null != mMap) {
                currentLocation = null;
                acStartLocation.setText("");
                tvStartLocation.setText("");
                mMap.clear();
                onMapReady(mMap);
            }

        } else {
            animateCamera(currentLocation, currentLocation);
        }
    }

    /**
     * Takes the camera centre as the new point; the texts are cleared and onMapReady then fills
     * them from the geocoder.
     */
    @OnClick(R.id.llPinCenterPoint)
    public void llPinCenterPoint() {
        if (null != mMap) {

            CameraPosition cameraPosition = mMap.getCameraPosition();
            currentLocation = cameraPosition.target;

            acStartLocation.setText("");
            tvStartLocation.setText("");
            mMap.clear();
            onMapReady(mMap);

        }

    }

    /**
     * Views must be bound before the init calls, which touch them. initRealm runs before initStart
     * because LoadHistory queries mRealm. initMap runs last, so the map arrives after the UI is
     * ready.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_orders_map);
        ButterKnife.bind(this);
        getPaketRent = Parcels.unwrap(getIntent().getParcelableExtra("getPaketRent"));

        initRealm();
        initHeader(mActivity);
        initStart();
        initOnClick();
        initMap();
    }

    private void initStart() {
        tvPinCenterPoin.setText(getResources().getString(R.string.order_set_pit_up));
        // Stored here and later sent to the nearby-driver endpoint.
        product_id = getIntent().getIntExtra("product_id", 0);
        initTitleHead(getResources().getString(R.string.title_trans_food));
        icon_product = R.drawable.ic_hour;

        // May show the saved-address overlay right away, before the map is ready.
        LoadHistory();

    }

    public void initOnClick() {
        // Autocomplete pick: the prediction's place id is looked up asynchronously, and the result
        // sets currentLocation and redraws through onMapReady.
        acStartLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                final AutocompletePrediction item = mAdapter.getItem(position);
                final String placeId = item.getPlaceId();
                final CharSequence primaryText = item.getPrimaryText(null);

                Log.i(TAG, "Autocomplete item selected: " + primaryText);


                PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi.getPlaceById(mGoogleApiClient, placeId);
                placeResult.setResultCallback(new ResultCallback<PlaceBuffer>() {
                    @Override
                    public void onResult(PlaceBuffer places) {
                        // On a failed lookup the buffer is released and the previous point is
                        // kept.
                        if (!places.getStatus().isSuccess()) {
                            Log.e(TAG, "Place query did not complete. Error: " + places.getStatus().toString());
                            places.release();
                            return;
                        }
                        // Uses the first place in the buffer; every field needed is read before
                        // places.release().
                        final Place place = places.get(0);

                        mPlaceDetailsText.setText(
                                formatPlaceDetails(getResources(), place.getName(), place.getId(), place.getAddress(), place.getPhoneNumber(), place.getWebsiteUri())
                        );

                        // Copies the coordinates into a new LatLng before the buffer is released.
                        currentLocation = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
                        mMap.moveCamera(CameraUpdateFactory.newLatLng(currentLocation));

                        places.release();

                        // Returns to read-only mode before onMapReady writes the geocoded address.
                        tvDefaultLocation();
                        onMapReady(mMap);

                    }
                });
                // Runs right after the lookup is queued, before its result arrives.
                Utils.hideSoftKeyboard(mActivity);
            }
        });

        // Tapping a saved address sets currentLocation from that row, hides the overlay and
        // redraws.
        rvList.addOnItemTouchListener(new RecyclerTouchListener(mActivity,
                rvList, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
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

    /**
     * enableAutoManage ties the client to this activity's lifecycle with client id 0, and reports
     * failures to onConnectionFailed.
     */
    public void initMap() {
        mGoogleApiClient = new GoogleApiClient
                .Builder(this)
                .enableAutoManage(this, 0, this)
                .addApi(Places.GEO_DATA_API)
                .build();

        // Runs only if a map was already delivered; on a first onCreate mMap is still null here.
        if (null != mMap) {
            onMapReady(mMap);
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

    }

    /**
     * Fills the place_details string resource with the five place fields and parses the result as
     * HTML.
     */
    private static Spanned formatPlaceDetails(Resources res, CharSequence name, String id,
                                              CharSequence address, CharSequence phoneNumber, Uri websiteUri) {
        Log.e(TAG, res.getString(R.string.place_details, name, id, address, phoneNumber, websiteUri));
        return Html.fromHtml(res.getString(R.string.place_details, name, id, address, phoneNumber, websiteUri));

    }

    /**
     * Only logs and toasts the error code; the activity keeps running without Places.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // TODO(Developer): Check error code and notify the user of error state and resolution.
        Log.e(TAG,
                "onConnectionFailed: ConnectionResult.getStatus() = " + connectionResult.getErrorCode());

        // TODO(Developer): Check error code and notify the user of error state and resolution.
        Toast.makeText(this,
                "Could not connect to Google API Client: Error " + connectionResult.getErrorCode(),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Entered both by the map fragment and by the handlers above. A new GPS tracker is made on
     * each call. With no usable fix it asks for GPS and draws nothing. If a fix exists, a
     * longitude below 50 shows a retry dialog, while any other fix geocodes and redraws.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        gpsTracker = new UtilsGPSTracker(mActivity);
        if (!gpsTracker.canGetLocation()) {
            gpsTracker.turnOnGps(mActivity);
        } else {
            String latitude = String.valueOf(gpsTracker.latitude);
            String longitude = String.valueOf(gpsTracker.longitude);
            // Converting to String and back keeps the same double values.
            double[] location = new double[]{Double.parseDouble(latitude), Double.parseDouble(longitude)};
            // A fix with longitude 10.5 opens the retry dialog, while 106.8 goes on to draw.
            if (location[1] < 50) {
                dialog = UtilsDialog.showBasicDialogKonfirmation(mActivity,
                        mActivity.getString(R.string.gps_title),
                        mActivity.getString(R.string.gps_try_agin),
                        mActivity.getString(R.string.gps_allow),
                        mActivity.getString(R.string.gps_dont_allow)
                );
                dialog.show();
                // The positive button runs onMapReady again with a fresh tracker, then closes the
                // dialog.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onMapReady(mMap);
                        dialog.dismiss();
                    }
                });
            } else {
                // GPS seeds the point only while none is chosen, so a picked point survives later
                // calls.
                if (null == currentLocation) {
                    currentLocation = new LatLng(location[0], location[1]);
                    LatLngBounds bounds = new LatLngBounds(
                            currentLocation, currentLocation);

                    mAdapter = new PlaceAutocompleteAdapter(this, mGoogleApiClient, bounds,
                            null);
                    acStartLocation.setAdapter(mAdapter);
                }

                try {
                    // Asks for at most one address. If this throws IOException, the map is not
                    // cleared or redrawn, the address text keeps its old value and the connection
                    // message is shown.
                    addressCurrent = new Geocoder(getApplicationContext(), Locale.getDefault()).getFromLocation(currentLocation.latitude, currentLocation.longitude, 1);
                    // Clearing first removes the old point marker and old driver markers;
                    // initMarkerDriver adds the new driver markers later, when its response
                    // arrives.
                    mMap.clear();
                    initMarkerDriver();
                    mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location)).position(currentLocation));
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 17.0f));

                    // When the geocoder finds no address the text reads "Waiting for Location";
                    // the inner size check always holds once reached.
                    if (addressCurrent.isEmpty()) {
                        tvStartLocation.setText("Waiting for Location");
                    } else {
                        if (addressCurrent.size() > 0) {
                            tvStartLocation.setText(Utils.generateAddress(addressCurrent));

                        }
                    }

                    mMap.setMyLocationEnabled(true);
                    tvDefaultLocation();

                } catch (IOException e) {
                    e.printStackTrace();
                    UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(e.toString()).getMessage()).show();
                }
            }
        }
        // Runs on every path, including the GPS-off and retry-dialog branches.
        Utils.hideSoftKeyboard(mActivity);


    }

    /**
     * Shows a loading dialog and posts the product id, the point, the language and fixed key
     * fields to the nearby-driver endpoint. The parameter names, including "lattitude", are sent
     * exactly as spelled. On status 1 the old driver markers are replaced; every other outcome
     * only dismisses the dialog, plus an error dialog for a non-2xx response.
     */
    public void initMarkerDriver() {
        // Passes the previous dialog to showLoading, which returns the one to show.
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
                    // Only status 1 draws markers; any other status just closes the loading
                    // dialog.
                    switch (response.body().getStatus()) {
                        case 1:
                            pDialog.dismiss();
                            List<Nearby> nearbyDrivers = response.body().getNearby();

                            // Removes the previous markers from the map, then empties the list, so
                            // it holds only this response's markers.
                            for (int i = 0; i < alNearbyDriver.size(); i++) {
                                alNearbyDriver.get(i).remove();
                            }
                            alNearbyDriver.clear();

                            for (int i = 0; i < nearbyDrivers.size(); i++) {
                                Double lat = Double.valueOf(nearbyDrivers.get(i).getLat());
                                Double lng = Double.valueOf(nearbyDrivers.get(i).getLon());
                                MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(icon_product));
                                LatLng loc = new LatLng(lat, lng);
                                // Titles follow list order: "Driver 0", "Driver 1", and so on.
                                markerOptions.position(loc).title("Driver " + i);
                                alNearbyDriver.add(mMap.addMarker(markerOptions));
                                // After the loop this holds the last driver's position; with an
                                // empty list it keeps its old value.
                                targetLocationDriver = loc;
                            }
                            break;
                        default:
                            pDialog.dismiss();
                            break;
                    }
                } else {
                    // A non-2xx response is parsed for its error message, which is shown in a
                    // dialog.
                    ApiBasic error = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", error.getMessage()).show();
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
     * A RESULT_OK carrying stage "999" is passed on to this activity's caller and this activity
     * finishes; other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && data.getStringExtra("stage").equals("999")) {
            Intent mIntent = new Intent();
            mIntent.putExtra("stage", "999");
            setResult(Activity.RESULT_OK, mIntent);
            finish();
        }
    }

    /**
     * Fits both points with 50 px padding, then ZoomOutCallback zooms out 1.5 levels once the
     * animation finishes.
     */
    public void animateCamera(LatLng clientPoint, LatLng driverPoint) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(clientPoint);
        builder.include(driverPoint);

        cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 50);
        mMap.animateCamera(cu, new ZoomOutCallback());
    }

    /**
     * Only a finished animation triggers the extra zoom-out; a cancelled one leaves the camera
     * where it stopped.
     */
    class ZoomOutCallback implements GoogleMap.CancelableCallback {
        @Override
        public void onFinish() {
            CameraUpdate zoomOut = CameraUpdateFactory.zoomBy(-1.5f);
            mMap.animateCamera(zoomOut);
        }

        @Override
        public void onCancel() {

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Loads saved addresses of tipe "1", "2" and "3", but only the tipe "1" and "2" counts decide
     * whether the overlay shows. For example, 0 home, 0 office and 4 other addresses keep it
     * hidden; 1 home address shows all of them.
     */
    public void LoadHistory() {
        //---from realm---
        RealmResults<AddressCust> homeAddresses = mRealm.where(AddressCust.class).equalTo("tipe", "1").findAll();
        RealmResults<AddressCust> officeAddresses = mRealm.where(AddressCust.class).equalTo("tipe", "2").findAll();
        RealmResults<AddressCust> otherAddresses = mRealm.where(AddressCust.class).equalTo("tipe", "3").findAll();
        int total = homeAddresses.size() + officeAddresses.size();
        if (total > 0) {
            getHistoryLocationData = DummyData.getSampleHistoryLocation(homeAddresses, officeAddresses, otherAddresses);
            adapter = new ListHistoryLocationAdapter(mActivity, getHistoryLocationData);
            rvList.setAdapter(adapter);
            rvList.setLayoutManager(new LinearLayoutManager(mActivity));
            flHistoryLocation.setVisibility(View.VISIBLE);
        } else {
            flHistoryLocation.setVisibility(View.GONE);
        }

    }

    /**
     * On a later start, once the map exists, it re-reads GPS and redraws the point and nearby
     * drivers.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (null != mMap) {
            onMapReady(mMap);
        }
    }

    //call api tiap 10 detik untuk follow driver
    public void initTrackDriver() {
        // Sends the stored driver id. On status 1 it stores the id returned, replaces the single
        // driver marker and updates targetLocationDriver. Any other status, HTTP error or failure
        // shows a dialog.
        HashMap<String, String> param = new HashMap<>();
        param.put("id_driver", "" + SharedPreferencesProvider.getInstance(mActivity).getDriverId());
        param.put("key_signature", "TRACK_KEY_SIGNATURE_PLACEHOLDER");
        param.put("key_id", "205");

        REST_Controller.CLIENT.getTrackDriver(param).enqueue(new Callback<ApiGetTrackDriver>() {
            @Override
            public void onResponse(Call<ApiGetTrackDriver> call, Response<ApiGetTrackDriver> response) {
                if (response.isSuccessful()) {
                    switch (response.body().getStatus()) {
                        case 1:
                            ApiGetTrackDriver trackDriver = response.body();
                            // The next poll then sends the id returned here.
                            SharedPreferencesProvider.getInstance(mActivity).setDriverId(trackDriver.getIdDriver());

                            // Removes the previous marker so only one tracked-driver marker is on
                            // the map.
                            if (null != markerDriver) {
                                markerDriver.remove();
                            }
                            targetLocationDriver = new LatLng(trackDriver.getLattitude(), trackDriver.getLongitude());
                            MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(icon_product));
                            markerOptions.position(targetLocationDriver).title("Driver");
                            markerDriver = mMap.addMarker(markerOptions);
                            break;
                        default:
                            UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                            break;
                    }
                } else {
                    ApiBasic error = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", error.getMessage()).show();

                }
            }

            @Override
            public void onFailure(Call<ApiGetTrackDriver> call, Throwable t) {
                // While the loop runs, every failed poll opens a new dialog, one every 10 seconds.
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();

            }
        });
    }

    /**
     * Polls every INTERVAL, 10,000 ms. mHandler must be non-null before
     * this runs.
     */
    Runnable trackDriverRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run queues the next one, so the loop goes on until its callbacks are removed.
            initTrackDriver();
            mHandler.postDelayed(trackDriverRunnable, INTERVAL);
        }
    };

    /**
     * The first poll runs at once on the calling thread; later ones come from mHandler.
     */
    public void startRepeatingTrackDriver() {
        trackDriverRunnable.run();
    }

    /**
     * Drops only pending runs; a request already sent still delivers its callback.
     */
    public void stopRepeatingTrackDriver() {
        if (mHandler != null) {
            mHandler.removeCallbacks(trackDriverRunnable);
        }
    }

    /**
     * Stops polling, then unregisters this activity from the default EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRepeatingTrackDriver();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Polling stops whenever the activity leaves the foreground, and onStart does not restart it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopRepeatingTrackDriver();
    }
}
