/*
 * Lets the user set one address of a given type by typing a place into an autocomplete field,
 * pinning the map's camera center, or taking the GPS fix, then posts it to the server and
 * refreshes the stored addresses. onCreate builds a Places client, binds the views, requests the
 * map and loads any saved address. onMapReady is the hub that every location change passes
 * through: it draws the marker, moves the camera, rebuilds the autocomplete adapter around
 * currentLocation and reverse-geocodes that point into tvStartLocation. currentLocation is the
 * shared state: the saved address, a chosen prediction or the camera target sets it, and
 * onMapReady only falls back to GPS when it is null. After a save with status 1 and the user
 * pressing OK, LoadAddress replaces every stored AddressCust row with the server's list and
 * finishes the activity.
 */
package com.garlero.atrans.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlero.atrans.R;
import com.garlero.atrans.custom_ui.PlaceAutocompleteAdapter;
import com.garlero.atrans.framework.FragmentActivityFramework;
import com.garlero.atrans.retrofit.object.AddressCust;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.response.ApiGetProfile;
import com.garlero.atrans.retrofit.rest.ErrorUtils;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.garlero.atrans.utils.Utils;
import com.garlero.atrans.utils.UtilsDialog;
import com.garlero.atrans.utils.gps.UtilsGPSTracker;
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
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;

import io.realm.RealmResults;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnConnectionFailedListener because onCreate passes this activity to enableAutoManage
 * as the failure listener, and OnMapReadyCallback because initMap passes it to getMapAsync.
 */
public class AddAddressActivity extends FragmentActivityFramework
        implements GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback {

    /**
     * Used only as the log tag for the autocomplete and connection messages.
     */
    public static final String TAG = "SampleActivityBase";
    ProgressDialog pDialog;
    AlertDialog dialog;
    /**
     * Last reverse-geocoding result; onMapReady asks for at most one entry.
     */
    List<Address> addressCurrent;
    private GoogleMap mMap;
    @BindView(R.id.acStartLocation)
    AutoCompleteTextView acStartLocation;
    @BindView(R.id.tvStartLocation)
    TextView tvStartLocation;
    @BindView(R.id.llStartLocation)
    LinearLayout llStartLocation;
    @BindView(R.id.etNoteStart)
    EditText etNoteStart;
    @BindView(R.id.ivNoteStart)
    ImageView ivNoteStart;
    @BindView(R.id.ivClearStart)
    ImageView ivClearStart;
    @BindView(R.id.tvPinCenterPoin)
    TextView tvPinCenterPoin;
    @BindView(R.id.llPinCenterPoint)
    LinearLayout llPinCenterPoint;
    /**
     * Stored addresses whose tipe equals the tipe_address extra; initStart reads only the first
     * row.
     */
    RealmResults<AddressCust> datas;
    CameraUpdate cu;
    int product_id = 0;

    /**
     * Rebuilt on each successful onMapReady, so the autocomplete bias follows the latest location.
     */
    private PlaceAutocompleteAdapter mAdapter;
    protected GoogleApiClient mGoogleApiClient;
    /**
     * Null means "use the GPS fix" in onMapReady; any other value is the point the marker,
     * geocoding and saved coordinates use.
     */
    LatLng currentLocation = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // enableAutoManage ties connecting and disconnecting the client to this activity's
        // lifecycle and reports failures to onConnectionFailed; the client must exist before
        // onMapReady builds the autocomplete adapter with it.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, 0 /* clientId */, this)
                .addApi(Places.GEO_DATA_API)
                .build();
        setContentView(R.layout.activity_add_address);
        // Binding must come before every init step, since each one touches the bound views.
        ButterKnife.bind(this);
        // initStart queries mRealm, so the Realm setup has to run first.
        initRealm();
        initHeader(mActivity);
        initOnClick();
        initMap();
        initStart();
    }

    private void initStart() {
        // A tipe_address of "2" shows the office label; every other value shows the home label.
        if(getIntent().getStringExtra("tipe_address").equals("2")){
            tvPinCenterPoin.setText("SET KANTOR");
        }else{
            tvPinCenterPoin.setText("SET RUMAH");
        }
        // Defaults to 0 when the caller passes no product_id.
        product_id = getIntent().getIntExtra("product_id", 0);
        datas = mRealm.where(AddressCust.class).equalTo("tipe",getIntent().getStringExtra("tipe_address")).findAll();
        if(datas.size()>0){
            tvStartLocation.setText(datas.get(0).getAddress());
            // Seeding currentLocation here makes onMapReady center on the saved point instead of
            // the GPS fix.
            currentLocation = new LatLng(datas.get(0).getLattitude(), datas.get(0).getLongitude());
            etNoteStart.setText(datas.get(0).getNote());
        }
    }

    /**
     * Swaps the read-only address text for the editable autocomplete field and opens the keyboard
     * for typing.
     */
    @OnClick(R.id.tvStartLocation) public void tvStartLocation(){
        tvStartLocation.setVisibility(View.GONE);
        ivNoteStart.setVisibility(View.GONE);
        acStartLocation.setVisibility(View.VISIBLE);
        ivClearStart.setVisibility(View.VISIBLE);
        acStartLocation.requestFocus();
        Utils.openSoftKeyboard(mActivity);
    }

    /**
     * Undoes tvStartLocation's swap; runs after a chosen prediction has been resolved to
     * coordinates.
     */
    public void tvDefaultLocation(){
        llStartLocation.setVisibility(View.VISIBLE);
        tvStartLocation.setVisibility(View.VISIBLE);
        ivNoteStart.setVisibility(View.VISIBLE);
        acStartLocation.setVisibility(View.GONE);
        ivClearStart.setVisibility(View.GONE);
        llPinCenterPoint.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the note field and swaps the icon so it reflects whether the note is showing.
     */
    @OnClick(R.id.ivNoteStart) public void ivNoteStart(){
        if(etNoteStart.getVisibility() == View.GONE){
            Picasso.with(mActivity)
                    .load(R.drawable.ic_editon)
                    .into(ivNoteStart);
            etNoteStart.setVisibility(View.VISIBLE);
        }else {
            Picasso.with(mActivity)
                    .load(R.drawable.ic_editoff)
                    .into(ivNoteStart);
            etNoteStart.setVisibility(View.GONE);
        }
    }

    /**
     * Clears only the text; currentLocation keeps its last point until another location is chosen.
     */
    @OnClick(R.id.ivClearStart) public void ivClearStart(){
        acStartLocation.setText("");
        tvStartLocation.setText("");
    }

    /**
     * Nulling currentLocation makes onMapReady fall back to the GPS fix; before the map is ready
     * the tap does nothing.
     */
    @OnClick(R.id.ivCurrentLocation) public void ivCurrentLocation(){
        if(mMap != null){
            currentLocation = null;
            acStartLocation.setText("");
            tvStartLocation.setText("");
            mMap.clear();
            onMapReady(mMap);
        }
    }

    @OnClick(R.id.llPinCenterPoint) public void llPinCenterPoint(){
        if(mMap != null){
            // The camera target becomes the new location, so onMapReady draws the marker there and
            // geocodes it.
            currentLocation = mMap.getCameraPosition().target;
            acStartLocation.setText("");
            tvStartLocation.setText("");
            mMap.clear();
            onMapReady(mMap);
            Utils.hideSoftKeyboard(mActivity);
        }
    }

    /**
     * Sends the shown address, the note and currentLocation to the server as an add-address form.
     */
    @OnClick(R.id.btSave) public void btSave(){
        String startadd = tvStartLocation.getText().toString();
        String notestart = etNoteStart.getText().toString();
        // An empty address text blocks the request and only shows the validation message.
        if(startadd.isEmpty()){
            String result = UtilsDialog.validateTextViewRequired(mActivity,tvStartLocation);
            UtilsDialog.showBasicDialog(mActivity, "OK", result).show();
        }else {
            pDialog = UtilsDialog.showLoading(mActivity, pDialog);
            pDialog.show();
            // Every value is a String; the "" + prefix turns a missing extra into the text "null"
            // rather than throwing.
            HashMap<String, String> formData = new HashMap<String, String>();
            formData.put("customer_id", ""+SharedPreferencesProvider.getInstance(mActivity).getUserID());
            formData.put("tipe_address", ""+getIntent().getStringExtra("tipe_address"));
            formData.put("address", ""+startadd);
            formData.put("lattitude", ""+currentLocation.latitude);
            formData.put("longitude", ""+currentLocation.longitude);
            formData.put("type_action", ""+getIntent().getStringExtra("type_action"));
            formData.put("note", ""+notestart);
            if (getIntent().hasExtra("id_address")){
                formData.put("id_address", "" + getIntent().getStringExtra("id_address"));
            }else {
                // "-1" is sent when the caller supplies no id_address extra.
                formData.put("id_address", "-1");
            }
            formData.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
            formData.put("key_signature", "YOUR_ADD_ADDRESS_KEY_SIGNATURE");
            formData.put("key_id", "106");
            // The request runs asynchronously; Retrofit delivers the callbacks on the main thread,
            // so they may touch dialogs and views.
            REST_Controller.CLIENT.postAddAddress(formData).enqueue(new Callback<ApiBasic>() {
                @Override
                public void onResponse(Call<ApiBasic> call, Response<ApiBasic> response) {
                    if(response.isSuccessful()){
                        // The two bounds together accept only a status of exactly 1; 0 or 2 go to
                        // the else branch and show the server message.
                        if(response.body().getStatus() >= 1 && response.body().getStatus() <= 1){
                            pDialog.dismiss();
                            AlertDialog successDialog = UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage());
                            successDialog.show();
                            // Replacing the positive button's listener stops its default
                            // dismissal, so the dialog stays up while LoadAddress runs and
                            // finishes the activity.
                            successDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LoadAddress();
                                }
                            });
                        }else {
                            pDialog.dismiss();
                            UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                        }
                    }else {
                        // A non-2xx response has its error body parsed into an ApiBasic for the
                        // message.
                        ApiBasic error = ErrorUtils.parseError(response,mActivity);
                        UtilsDialog.showBasicDialog(mActivity, "OK", error.getMessage()).show();
                        pDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ApiBasic> call, Throwable t) {
                    pDialog.dismiss();
                    // Transport failures have no response, so the message is built from the
                    // Throwable's text.
                    ApiBasic error = ErrorUtils.parseError(t.toString());
                    UtilsDialog.showBasicDialog(mActivity, "OK", error.getMessage()).show();
                }
            });
        }
    }

    public void initOnClick(){
        acStartLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, View view,
                                    int i, long l) {

                // The clicked index is looked up in the current adapter to get the prediction and
                // its place id.
                final AutocompletePrediction item = mAdapter.getItem(i);
                final String placeId = item.getPlaceId();
                final CharSequence primaryText = item.getPrimaryText(null);

                Log.i(TAG, "Autocomplete item selected: " + primaryText);
                // A prediction carries no coordinates, so the place id is resolved asynchronously
                // to get its LatLng.
                PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                        .getPlaceById(mGoogleApiClient, placeId);
                placeResult.setResultCallback(new ResultCallback<PlaceBuffer>() {
                    @Override
                    public void onResult(@NonNull PlaceBuffer places) {
                        // On a failed lookup the buffer is released and currentLocation keeps its
                        // previous value.
                        if (!places.getStatus().isSuccess()) {
                            Log.e(TAG, "Place query did not complete. Error: " +
                                    places.getStatus().toString());
                            places.release();
                            return;
                        }
                        // Coordinates are copied into a new LatLng before release() frees the
                        // buffer that backs the Place.
                        final Place place = places.get(0);
                        currentLocation = new LatLng(place.getLatLng().latitude,place.getLatLng().longitude);
                        mMap.moveCamera(CameraUpdateFactory.newLatLng(currentLocation));
                        places.release();
                        // Restores the display views, then onMapReady redraws the marker and fills
                        // the address text from geocoding.
                        tvDefaultLocation();
                        onMapReady(mMap);
                    }
                });

                Toast.makeText(getApplicationContext(), "Clicked: " + primaryText,
                        Toast.LENGTH_SHORT).show();
                Log.i(TAG, "Called getPlaceById to get Place details for " + placeId);
            }
        });
    }

    /**
     * onMapReady is called once the fragment's map is available; until then mMap stays null and
     * the map-dependent clicks do nothing.
     */
    public void initMap(){
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Only logs and shows the error code; nothing retries the connection.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e(TAG, "onConnectionFailed: ConnectionResult.getStatus() = "
                + connectionResult.getErrorCode());
        Toast.makeText(this,
                "Could not connect to Google API Client: Error " + connectionResult.getErrorCode(),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * When the activity becomes visible again after the map exists, the GPS check, marker and
     * address are refreshed.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mMap != null){
            onMapReady(mMap);
        }
    }

    /**
     * Also called directly by the location buttons, the place lookup, onStart and the retry
     * dialog, so it must be safe to repeat.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        UtilsGPSTracker gps = new UtilsGPSTracker(mActivity);
        // Without a usable fix it only asks to turn on GPS and draws nothing; the keyboard is
        // still hidden at the end.
        if(!gps.canGetLocation()) {
            gps.turnOnGps(mActivity);
        }else {
            String lat = String.valueOf(gps.latitude);
            String lon =String.valueOf(gps.longitude);
            Double[] coordinates = new Double[2];
            coordinates[0] = Double.parseDouble(lat);
            coordinates[1] = Double.parseDouble(lon);
            // A longitude below 50 shows a confirmation dialog instead of the map update; its
            // positive button runs this method again and then dismisses.
            if (coordinates[1] < 50) {
                dialog = UtilsDialog.showBasicDialogKonfirmation(
                        mActivity,
                        mActivity.getString(R.string.gps_title),
                        mActivity.getString(R.string.gps_try_agin),
                        mActivity.getString(R.string.gps_allow),
                        mActivity.getString(R.string.gps_dont_allow));
                dialog.show();
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onMapReady(mMap);
                        dialog.dismiss();
                    }
                });
            }else {
                // The GPS fix is used only when nothing else has set a location.
                if(currentLocation == null){
                    currentLocation = new LatLng(coordinates[0], coordinates[1]);
                }
                // Both corners are the same point, so the autocomplete bias is a zero-size box at
                // that location.
                LatLngBounds bounds = new LatLngBounds(currentLocation, currentLocation);
                mAdapter = new PlaceAutocompleteAdapter(this,mGoogleApiClient, bounds,null);
                acStartLocation.setAdapter(mAdapter);
                try {
                    // The old marker is cleared, and the new marker and camera move come before the
                    // geocoder call. If geocoding throws IOException, only the address text is not
                    // updated.
                    googleMap.clear();
                    googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location))
                            .position(currentLocation));
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 17.0f));
                    Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                    // Asks for at most one address for the point; the result drives the text
                    // below.
                    addressCurrent = geocoder.getFromLocation(currentLocation.latitude, currentLocation.longitude,1);
                    // An empty result shows a waiting message; otherwise the list has one entry,
                    // so the size check is always true.
                    if(addressCurrent.isEmpty()){
                        tvStartLocation.setText("Waiting for Location");
                    }else if (addressCurrent.size() > 0){
                        tvStartLocation.setText(Utils.generateAddress(addressCurrent));
                    }
                    mMap.setMyLocationEnabled(true);
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        // Runs on every path, so the keyboard closes after any location change.
        Utils.hideSoftKeyboard(mActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity that returns RESULT_OK closes the keyboard; the request code is not
        // checked.
        if(resultCode == RESULT_OK){
            Utils.hideSoftKeyboard(mActivity);
        }
    }

    /**
     * Fits both points with 50 pixels of padding, then zooms out by 1.5 levels once that animation
     * finishes; a cancelled animation skips the zoom-out.
     */
    public void animateCamera(LatLng startPos, LatLng dest) {
        LatLngBounds.Builder builder= new LatLngBounds.Builder();
        builder.include(startPos);
        builder.include(dest);
        cu= CameraUpdateFactory.newLatLngBounds(builder.build(), 50);
        mMap.animateCamera(cu, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                CameraUpdate zoomOut=CameraUpdateFactory.zoomBy(-1.5f);
                mMap.animateCamera(zoomOut);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Fetches the profile and replaces the stored addresses with its address list; on success the
     * activity finishes.
     */
    public void LoadAddress(){
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("customer_id", SharedPreferencesProvider.getInstance(mActivity).getUserID());
        postParams.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        postParams.put("key_signature", "YOUR_GET_PROFILE_KEY_SIGNATURE");
        postParams.put("key_id", "101");
        REST_Controller.CLIENT.getProfile(postParams).enqueue(new Callback<ApiGetProfile>() {
            // Kept on the callback object so the button listeners below can dismiss the same
            // dialog.
            public AlertDialog mAlertDialog;
            @Override
            public void onResponse(Call<ApiGetProfile> call, Response<ApiGetProfile> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() >= 1 && response.body().getStatus() <= 1) {
                        // The delete covers every AddressCust row of every type, and the server
                        // list is inserted in the same transaction, so the store never holds a mix
                        // of old and new rows.
                        mRealm.beginTransaction();
                        mRealm.where(AddressCust.class).findAll().deleteAllFromRealm();
                        List<AddressCust> address_data = response.body().getAddress();
                        for (int i = 0; i < address_data.size(); i++) {
                            AddressCust addressCust = address_data.get(i);
                            mRealm.copyToRealmOrUpdate(addressCust);
                        }
                        mRealm.commitTransaction();
                        // Finishing only after the commit means the previous screen sees the
                        // refreshed rows.
                        finish();
                    } else {
                        UtilsDialog.showBasicDialog(mActivity, response.body().getMessage(), "ERROR").show();
                    }
                } else {
                    // A non-2xx response offers a retry: the positive button dismisses and calls
                    // LoadAddress again, the negative one only dismisses.
                    mAlertDialog = UtilsDialog.showBasicDialogKonfirmation(mActivity, "Konfirmation", "Sorry your connection not stabile, please try again.", "CANCEL", "RETRY");
                    mAlertDialog.show();
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                            LoadAddress();
                        }
                    });
                    mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ApiGetProfile> call, Throwable t) {
                // On a transport failure the dialog shows the Throwable's message; RETRY calls
                // LoadAddress again and CANCEL closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage("Sorry your connection not stabile, please try again.");
                builder.setMessage(t.getMessage())
                        .setCancelable(true)
                        .setPositiveButton("RETRY", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                LoadAddress();
                            }
                        })
                        .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setTitle(getResources().getString(R.string.app_name));
                alert.setIcon(R.mipmap.ic_launcher);
                alert.show();
            }
        });
    }
}
