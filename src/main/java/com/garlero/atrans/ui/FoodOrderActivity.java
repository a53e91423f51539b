/*
 * Shows a confirmation screen for one merchant's food cart and places the order. onCreate reads
 * the merchant info and two sets of coordinates, for the destination and the merchant, from the
 * launching Intent. initStart then asks the server for a delivery price by distance. Only when
 * that call succeeds does LoadCart read the cart rows from Realm and fill in the list and totals.
 * Choosing a new address on the map screen clears the held price, routes from the merchant to the
 * destination with Google Directions, and prices the order again. btOrder sends one request with
 * the totals, the cart as a JSON array and the price flag. On success it clears the cart and hands
 * over to WaitingOrdersActivity.
 */
package com.garlero.atrans.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.garlero.atrans.R;
import com.garlero.atrans.adapter.ListFoodMenuListOrderAdapter;
import com.garlero.atrans.framework.ActivityFramework;
import com.garlero.atrans.retrofit.object.DetailPrice;
import com.garlero.atrans.retrofit.object.GetSearchCategoryList;
import com.garlero.atrans.retrofit.object.OrdersDetail;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.response.ApiGetMerchantInfo;
import com.garlero.atrans.retrofit.response.ApiGetPrice;
import com.garlero.atrans.retrofit.rest.ErrorUtils;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.garlero.atrans.utils.Utils;
import com.garlero.atrans.utils.UtilsDialog;
import com.google.android.gms.maps.model.LatLng;

import io.realm.RealmResults;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FoodOrderActivity extends ActivityFramework {

    /**
     * Loading dialog shared by the price and order calls; each call replaces it, and every
     * callback branch dismisses it.
     */
    ProgressDialog pDialog;
    /**
     * Cart rows for the current merchant, loaded by LoadCart and read by btOrder to build
     * detail_food.
     */
    RealmResults<OrdersDetail> mOrdersDetail;
    /**
     * Destination coordinates, first from the Intent and later from the map screen's result; they
     * are geocoded for the label and the kota value and sent as the destination.
     */
    double latitude, longitude;
    /**
     * Coordinates from the Intent, sent as the order's origin; changeLocation routes from
     * mMerchantInfo's coordinates instead.
     */
    double latitude_merchant, longitude_merchant;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    ListFoodMenuListOrderAdapter adapter;
    @BindView(R.id.tvDestination)
    TextView tvDestination;
    GetSearchCategoryList mGetSearchCategoryList;
    @BindView(R.id.etAddNoteHere)
    EditText etAddNoteHere;
    @BindView(R.id.tvCostName)
    TextView tvCostName;
    @BindView(R.id.tvCostValue)
    TextView tvCostValue;
    @BindView(R.id.tvDeliveryName)
    TextView tvDeliveryName;
    @BindView(R.id.tvDeliveryValue)
    TextView tvDeliveryValue;
    @BindView(R.id.tvTotalPriceValue)
    TextView tvTotalPriceValue;
    /**
     * Unwrapped from the CustomerInfo Intent extra; it supplies the merchant id for the cart query
     * and the address sent as jemputan.
     */
    private ApiGetMerchantInfo mMerchantInfo;
    /**
     * Set together by a successful price call and null before it; LoadCart parses mTotal_Delivery
     * as a whole number.
     */
    private String mTipe_pembayaran, mTotal_km, mTotal_Delivery;
    /**
     * Sent as id_product to both the price and order calls, and passed to WaitingOrdersActivity.
     */
    private int product_id = 9;
    @BindView(R.id.tvHargaTinggi)
    TextView tvHargaTinggi;
    /**
     * The stat_jam_sibuk value of the last successful price call. Null is the no-price state that
     * keeps btOrder from sending, and a value of 1 shows tvHargaTinggi.
     */
    private Integer mFlagHarga;
    /**
     * Sum of price times quantity over the cart, recomputed from zero on each LoadCart.
     */
    private int mTotal_Food;

    /**
     * Places the order. It reads the prices set by initPrice and the cart loaded by
     * LoadCart, so it does nothing until a price for the destination has come: mFlagHarga
     * is null until a price call succeeds, and again from each new destination until its price.
     */
    @OnClick(R.id.btOrder)
    public void btOrder() {
        if (mFlagHarga == null) {
            return;
        }
        // The destination is reverse-geocoded again here only for the kota value. An IOException
        // is logged and leaves the list null, so kota is sent as an empty string, the same as for
        // an empty result.
        List<Address> listAddressTemp = null;
        Geocoder geocoder;
        geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        try {
            listAddressTemp = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();
        final Map<String, String> options = new HashMap<>();
        options.put("customer_id", "" + SharedPreferencesProvider.getInstance(mActivity).getUserID());
        options.put("kota", "" + (listAddressTemp != null && !listAddressTemp.isEmpty()
                ? listAddressTemp.get(0).getAdminArea() : ""));
        options.put("tujuan", "" + tvDestination.getText().toString());
        options.put("total_km", "" + mTotal_km);
        options.put("total_amount_food", "" + mTotal_Food);
        options.put("total_amount", "" + mTotal_Delivery);
        options.put("amount", "" + mTotal_Delivery);
        options.put("longitude_desti", "" + longitude);
        options.put("lattitude_desti", "" + latitude);
        options.put("note_dest", "" + etAddNoteHere.getText().toString());
        options.put("tipe_pembayaran", "" + mTipe_pembayaran);

        JSONArray array = new JSONArray();
        // Each cart row becomes one detail_food entry; for example, qty 3 at price "12000" gives
        // total_amount "36000". A JSONException on a row is caught before array.put, so that row
        // is left out.
        for (OrdersDetail ordersDetail : mOrdersDetail) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("merchant_food_id", ordersDetail.getId());
                jsonObject.put("qty", ordersDetail.getQty());
                jsonObject.put("amount", ordersDetail.getPrice());
                jsonObject.put("total_amount", "" + (ordersDetail.getQty() * Integer.parseInt(ordersDetail.getPrice())));
                jsonObject.put("notes", ordersDetail.getKeterangan());
                array.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        options.put("detail_food", "" + array.toString());
        options.put("id_product", "" + product_id);
        // merchant_id comes from the first cart row; the rows share it because LoadCart queries by
        // a single merchant id.
        options.put("merchant_id", "" + mOrdersDetail.get(0).getMerchantId());
        options.put("jemputan", "" + mMerchantInfo.getAddress());
        options.put("longitude_origin", "" + longitude_merchant);
        options.put("lattitude_origin", "" + latitude_merchant);
        // note_origin is filled from the same note field as note_dest.
        options.put("note_origin", "" + etAddNoteHere.getText().toString());
        options.put("voucher_code", "0");
        options.put("voucher_amount", "0");
        options.put("stat_jam_sibuk", "" + mFlagHarga);

        // API LANGUAGE
        options.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        //Security
        options.put("key_signature", "YOUR_ORDER_KEY_SIGNATURE");
        options.put("key_id", "109");

        REST_Controller.CLIENT.getPlaceOrder(options).enqueue(new Callback<ApiBasic>() {
            @Override
            public void onFailure(Call<ApiBasic> call, Throwable t) {
                pDialog.dismiss();
                ApiBasic apiError = ErrorUtils.parseError(t.toString());
                UtilsDialog.showBasicDialog(mActivity, "OK", apiError.getMessage()).show();
            }

            @Override
            public void onResponse(Call<ApiBasic> call, Response<ApiBasic> response) {
                if (response.isSuccessful()) {
                    // Only status 1 counts as a placed order; any other status shows the message
                    // from the body.
                    if (response.body().getStatus() >= 1 && response.body().getStatus() <= 1) {
                        pDialog.dismiss();
                        // The new order id is stored in preferences and also passed to
                        // WaitingOrdersActivity, which is opened with request code 902.
                        SharedPreferencesProvider.getInstance(mActivity).setOrderId(response.body().getOrder_id());
                        Intent mIntent = new Intent(mActivity, WaitingOrdersActivity.class);
                        mIntent.putExtra("product_id", product_id);
                        mIntent.putExtra("order_id", response.body().getOrder_id());
                        mActivity.startActivityForResult(mIntent, 902);

                        // Delete Database Temp
                        mOrdersDetail = mRealm.where(OrdersDetail.class).equalTo("merchantId", mMerchantInfo.getMerchantId()).findAll();
                        mRealm.beginTransaction();
                        mOrdersDetail.deleteAllFromRealm();
                        mRealm.commitTransaction();

                        // Returns stage "999" to the caller, the same value onActivityResult here
                        // takes as the signal to finish, and then closes this screen.
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("stage", "999");
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    } else {
                        ApiBasic apiError = response.body();
                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(mActivity, "OK", apiError.getMessage()).show();
                    }
                } else {
                    // For an HTTP error response, ErrorUtils builds the message from the response
                    // itself.
                    ApiBasic apiError = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", apiError.getMessage()).show();
                    pDialog.dismiss();
                }

            }
        });
    }

    /**
     * Closes this screen so the user can go back and add items; the cart rows are left in Realm.
     */
    @OnClick(R.id.tvAddMoreItems)
    public void tvAddMoreItems() {
        finish();
    }

    /**
     * Opens the map screen with request code 905; onActivityResult reads its result, which has no
     * stage extra, as new coordinates.
     */
    @OnClick(R.id.tvChangeAddress)
    public void tvChangeAddress() {
        Intent mIntentMap = new Intent(mActivity, FoodOrdersMapActivity.class);
        mActivity.startActivityForResult(mIntentMap, 905);
    }


    /**
     * Views are bound and initRealm runs before initStart, since the price callback writes to
     * bound views and then LoadCart queries mRealm. Missing coordinate extras default to 0.0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_order);
        ButterKnife.bind(this);
        initRealm();
        mMerchantInfo = Parcels.unwrap(getIntent().getParcelableExtra("CustomerInfo"));
        latitude = this.getIntent().getDoubleExtra("latitude", 0.0d);
        longitude = this.getIntent().getDoubleExtra("longitude", 0.0d);
        latitude_merchant = this.getIntent().getDoubleExtra("latitude_merchant", 0.0d);
        longitude_merchant = this.getIntent().getDoubleExtra("longitude_merchant", 0.0d);
        initHeader(mActivity);
        initStart();
    }

    /**
     * Starts pricing from the distance text passed in the Intent and sets the destination label;
     * the label does not wait for the price.
     */
    public void initStart() {
        initTitleHead(getResources().getString(R.string.food_booking_confirmation));
        String distance = getIntent().getStringExtra("distance");
        initPrice(distance);
        initDestination();
    }

    /**
     * Geocodes the destination into its label.
     */
    public void initDestination() {
        try {
            List<Address> listAddressTemp = null;
            Geocoder geocoder;
            geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
            // Runs the Geocoder on the calling thread. An IOException or an empty result leaves
            // the label as it was.
            listAddressTemp = geocoder.getFromLocation(latitude, longitude, 1);
            if (listAddressTemp.size() > 0) {
                tvDestination.setText(Utils.generateAddress(listAddressTemp));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the delivery price for product_id over the given distance. Success stores the price
     * fields and the flag, toggles tvHargaTinggi and then calls LoadCart, so the cart and totals
     * are drawn only after a price arrives.
     */
    public void initPrice(String distance) {
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();
        final Map<String, String> options = new HashMap<>();
        options.put("id_product", "" + product_id);
        // The unit is stripped from the text, so "5km" is sent as "5". Numbers from
        // changeLocation, such as "4.0", pass through unchanged.
        options.put("total_km", "" + distance.replace("km", "").replace(" km", ""));

        // API LANGUAGE
        options.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        //Security
        options.put("key_signature", "YOUR_PRICE_KEY_SIGNATURE");
        options.put("key_id", "108");

        REST_Controller.CLIENT.getPrice(options).enqueue(new Callback<ApiGetPrice>() {
            @Override
            public void onFailure(Call<ApiGetPrice> call, Throwable t) {
                pDialog.dismiss();
                ApiBasic apiError = ErrorUtils.parseError(t.toString());
                UtilsDialog.showBasicDialog(mActivity, "OK", apiError.getMessage()).show();
            }

            @Override
            public void onResponse(Call<ApiGetPrice> call, Response<ApiGetPrice> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() >= 1 && response.body().getStatus() <= 1) {
                        pDialog.dismiss();
                        DetailPrice price = response.body().getDetailPrice();
                        tvDeliveryValue.setText("" + Utils.formatNumber(price.getTotalPrice().intValue()));

                        // btOrder sends these as tipe_pembayaran, total_km, total_amount and
                        // amount.
                        mTipe_pembayaran = "1";
                        mTotal_km = "" + price.getTotalKm();
                        mTotal_Delivery = "" + price.getTotalPrice();
                        // Setting mFlagHarga is what lets btOrder send.
                        mFlagHarga = response.body().getStatJamSibuk();
                        if (response.body().getStatJamSibuk() == 1) {
                            tvHargaTinggi.setVisibility(View.VISIBLE);
                        } else {
                            tvHargaTinggi.setVisibility(View.GONE);
                        }
                        LoadCart();
                    } else {
                        pDialog.dismiss();
                        ApiBasic apiError = response.body();
                        UtilsDialog.showBasicDialog(mActivity, "OK", apiError.getMessage()).show();
                    }
                } else {
                    ApiBasic apiError = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", apiError.getMessage()).show();
                    pDialog.dismiss();
                }
            }
        });
    }

    /**
     * Rebuilds the cart total and list from Realm for this merchant. Rows at "15000" x2 and "5000"
     * x1 give mTotal_Food 35000; with mTotal_Delivery "8000" the total shown is 43000. It reads
     * mTotal_km and mTotal_Delivery as set by initPrice.
     */
    public void LoadCart() {
        mOrdersDetail = mRealm.where(OrdersDetail.class).equalTo("merchantId", mMerchantInfo.getMerchantId()).findAll();

        //Value Total Price Food
        mTotal_Food = 0;
        for (OrdersDetail ordersDetail : mOrdersDetail) {
            mTotal_Food = mTotal_Food + (Integer.parseInt(ordersDetail.getPrice()) * ordersDetail.getQty());
        }
        tvCostValue.setText(Utils.formatNumber(mTotal_Food));
        tvDeliveryName.setText(getResources().getString(R.string.food_delivery) + " (" + mTotal_km + "km)");
        tvTotalPriceValue.setText("" + Utils.formatNumber(mTotal_Food + Integer.parseInt(mTotal_Delivery)));

        // A new adapter is created on each call and is given mRealm along with the rows.
        adapter = new ListFoodMenuListOrderAdapter(mActivity, mOrdersDetail, mMerchantInfo, mRealm);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvList.setNestedScrollingEnabled(false);
    }

    /**
     * Sticky, so a ListenerFireBase event posted before registration is still delivered once this
     * screen registers. Each event reloads the cart on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ListenerFireBase event) {
        LoadCart();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the screen returns to the foreground, so the check avoids
        // registering twice, which EventBus rejects; unregistering waits until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are not compared. A result with stage "999" ends this screen, any other OK
        // result is read as new coordinates, and non-OK results are ignored.
        if (resultCode == RESULT_OK) {
            if (data.hasExtra("stage")) {
                if (data.getStringExtra("stage").equals("999")) {
                    // Passes RESULT_OK back up without the stage extra.
                    setResult(RESULT_OK);
                    finish();
                }
            } else {
                latitude = data.getDoubleExtra("latitude", 0.0);
                longitude = data.getDoubleExtra("longitude", 0.0);
                // The price held is for the previous destination.
                mFlagHarga = null;
                // Prices the new route and re-geocodes the new destination label.
                changeLocation();
                initDestination();
            }
        }
    }

    /**
     * Routes by car from the merchant to the destination, avoiding tolls, and prices the driving
     * distance. A non-OK status does nothing, so the price stays unset and btOrder stays blocked.
     */
    public void changeLocation() {
        LatLng origin = new LatLng(mMerchantInfo.getLattitude(), mMerchantInfo.getLongitude());
        LatLng destination = new LatLng(latitude, longitude);
        // get distance
        GoogleDirection.withServerKey("YOUR_GOOGLE_API_KEY")
                .from(origin)
                .to(destination)
                .transportMode("driving")
                .language("en")
                .unit("metric")
                .avoid("tolls")
                .execute(new DirectionCallback() {
                    @Override
                    public void onDirectionSuccess(Direction direction, String rawBody) {
                        if (direction.getStatus().equals("OK")) {
                            // Uses only the first leg of the first route.
                            Leg leg = direction.getRouteList().get(0).getLegList().get(0);
                            String distance = leg.getDistance().getText();
                            String distanceKm;
                            // the distance text is given either in km or in metres
                            if (distance.contains("km")) {
                                // "3.4 km" becomes "3.4 ", which parseDouble trims, and is then
                                // rounded up to "4.0".
                                distanceKm = "" + Math.ceil(Double.parseDouble(distance.replace("km", "").replace(" km", "")));
                            } else {
                                // Metres are converted and rounded up to whole kilometres: "850 m"
                                // gives 0.85 and then "1.0".
                                distanceKm = "" + Math.ceil(Double.parseDouble(distance.replace("m", "").replace(" m", "")) / 1000);
                            }
                            initPrice(distanceKm);
                        }
                    }

                    @Override
                    public void onDirectionFailure(Throwable t) {
                        // A failed request only shows a dialog; the cleared price is not restored.
                        UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();
                    }
                });
    }

    /**
     * Event handled by onMessageEvent; only its arrival matters here, and this class never reads
     * its two values.
     */
    public static class ListenerFireBase {
        public final String param_stage, order_id;

        public ListenerFireBase(String param_Stage, String order_id) {
            this.param_stage = param_Stage;
            this.order_id = order_id;
        }
    }
}
