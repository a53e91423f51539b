/*
 * Lets the user search foods or merchants by name near a location passed in by the caller. The
 * spinner chooses which of two endpoints to query. A search runs when the selection changes, after
 * the spinner's first automatic selection, or when Enter is pressed in the text field. Both search
 * methods read latitude and longitude from the launching intent, convert the response through
 * DummyData into SampleFoodFilter rows and show them in a vertical list. The latest call is kept
 * so onDestroy can cancel it; its failure callback then returns silently.
 */
package com.garlero.atrans.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.adapter.ListFoodFilterAdapter;
import com.garlero.atrans.framework.ActivityFramework;
import com.garlero.atrans.retrofit.object.SampleFoodFilter;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.response.ApiSearchFood;
import com.garlero.atrans.retrofit.response.ApiSearchMerchant;
import com.garlero.atrans.retrofit.rest.ErrorUtils;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.garlero.atrans.utils.DummyData;
import com.garlero.atrans.utils.Utils;
import com.garlero.atrans.utils.UtilsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Search screen whose results are rebuilt from scratch after each successful query.
 */
public class FoodFilterActivity extends ActivityFramework {
    @BindView(R.id.tvTitleHead)
    TextView tvTitleHead;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.spFilter)
    Spinner spFilter;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    ListFoodFilterAdapter adapter;
    /**
     * Holds the rows of whichever search last succeeded; it is the same list object the current
     * adapter displays.
     */
    private ArrayList<SampleFoodFilter> datas;
    /**
     * Defaults to 0 when the intent has no product_id, as when started from FoodCategoryActivity's
     * search button.
     */
    private int product_id;
    private AlertDialog dialog;
    // The search in flight, cancelled when the screen is destroyed.
    private Call<?> search;

    ProgressDialog pDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_filter);

        ButterKnife.bind(this);

        initHeader(mActivity);
        // initStart uses the bound views, so it must follow ButterKnife.bind.
        initStart();
        initRealm();
    }

    public void initStart(){
        product_id = getIntent().getIntExtra("product_id", 0);

        tvTitleHead.setText(getResources().getString(R.string.title_trans_food));

        List<String> list = new ArrayList<>();

        // Spinner position 0 runs the food search and position 1 runs the merchant search; both
        // listeners below depend on this order.
        list.add("Foods");
        list.add("Merchants");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spFilter.setAdapter(dataAdapter);

        spFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The first selection comes from the initial layout and must not trigger a search
                if (flagSeach) {
                    if (position == 0) {
                        LoadSearchFood();
                    } else{
                        LoadSearchMerchant();
                    }
                } else {
                    // The initial selection of position 0 only sets the flag; every later
                    // selection runs a search.
                    flagSeach = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // Only the ACTION_DOWN of Enter is handled; returning true consumes it, while key-up and
        // other keys return false and are passed on.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            if (spFilter.getSelectedItemPosition() == 0) {
                                LoadSearchFood();
                            }else{
                                LoadSearchMerchant();
                            }
                            Utils.hideSoftKeyboard(mActivity);
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Starts false and becomes true after the spinner's first selection callback.
     */
    boolean flagSeach = false;

    /**
     * Searches foods by the typed name near the intent's coordinates and replaces the list on
     * success.
     */
    public void LoadSearchFood(){
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();

        HashMap<String, String> maps = new HashMap<>();
        maps.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        maps.put("key_signature", "KEY_SIGNATURE_505_PLACEHOLDER");
        maps.put("key_id", "505");
        maps.put("customer_id", SharedPreferencesProvider.getInstance(mActivity).getUserID());
        maps.put("food_name", etSearch.getText().toString()+"");
        // Missing extras become "0.0"; a value such as 106.8 is sent as "106.8".
        maps.put("longitude", getIntent().getDoubleExtra("longitude",0)+"");
        maps.put("lattitude", getIntent().getDoubleExtra("latitude",0)+"");

        // Replaces any earlier call in search, so onDestroy cancels only the most recent request.
        Call<ApiSearchFood> call = REST_Controller.CLIENT.searchFood(maps);
        search = call;
        call.enqueue(new retrofit2.Callback<ApiSearchFood>() {
            @Override
            public void onResponse(Call<ApiSearchFood> call, Response<ApiSearchFood> response) {
                if (response.isSuccessful()) {
                    // Only status 1 is success. On any other status the previous list stays
                    // visible, unlike the merchant path.
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1) {
                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                        return;
                    }
                    pDialog.dismiss();

                    datas = DummyData.getSampleFoodFilter(response.body());
                    // Coordinates are read again from the intent and passed longitude first, then
                    // latitude.
                    adapter = new ListFoodFilterAdapter(mActivity, datas,product_id, getIntent().getDoubleExtra("longitude",0), getIntent().getDoubleExtra("latitude",0));
                    rvList.setAdapter(adapter);
                    rvList.setLayoutManager(new LinearLayoutManager(mActivity));
                }else {
                    ApiBasic apiBasic = ErrorUtils.parseError(response,mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", apiBasic.getMessage()).show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiSearchFood> call, Throwable t) {
                // A call cancelled in onDestroy reports failure here; returning early avoids
                // showing a dialog for a closing screen.
                if (call.isCanceled()) {
                    return;
                }
                pDialog.dismiss();
                final ApiBasic error = ErrorUtils.parseError(t.toString());
                UtilsDialog.showBasicDialog(mActivity, "OK", error.getMessage()).show();
            }
        });
    }

    /**
     * Same flow as LoadSearchFood but against the merchant endpoint with merchant_name; a
     * non-success status also empties the current list.
     */
    public void LoadSearchMerchant(){
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();

        HashMap<String, String> maps = new HashMap<>();
        maps.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        maps.put("key_signature", "KEY_SIGNATURE_504_PLACEHOLDER");
        maps.put("key_id", "504");
        maps.put("customer_id", SharedPreferencesProvider.getInstance(mActivity).getUserID());
        maps.put("merchant_name", ""+etSearch.getText().toString());
        maps.put("longitude", ""+getIntent().getDoubleExtra("longitude",0));
        maps.put("lattitude", ""+getIntent().getDoubleExtra("latitude",0));

        Call<ApiSearchMerchant> call = REST_Controller.CLIENT.searchMerchant(maps);
        search = call;
        call.enqueue(new retrofit2.Callback<ApiSearchMerchant>() {
            @Override
            public void onResponse(Call<ApiSearchMerchant> call, Response<ApiSearchMerchant> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1) {
                        pDialog.dismiss();
                        // adapter and datas are assigned together, so a non-null adapter means
                        // datas holds its rows; clearing them and notifying blanks the list.
                        if (adapter !=null) {
                            datas.clear();
                            adapter.notifyDataSetChanged();
                        }
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                        return;
                    }
                    pDialog.dismiss();

                    // A new list and adapter replace the old ones rather than updating them.
                    datas = DummyData.getSampleMerchantFilter(response.body());
                    adapter = new ListFoodFilterAdapter(mActivity, datas, product_id, getIntent().getDoubleExtra("longitude",0), getIntent().getDoubleExtra("latitude",0));
                    rvList.setAdapter(adapter);
                    rvList.setLayoutManager(new LinearLayoutManager(mActivity));
                }else {
                    ApiBasic apiBasic = ErrorUtils.parseError(response,mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", apiBasic.getMessage()).show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiSearchMerchant> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                pDialog.dismiss();
                final ApiBasic error = ErrorUtils.parseError(t.toString());
                UtilsDialog.showBasicDialog(mActivity, "OK", error.getMessage()).show();
            }
        });
    }

    /**
     * Cancels only the latest search; its onFailure sees isCanceled and returns without touching
     * the UI.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (search != null) {
            search.cancel();
        }
    }

    /**
     * A RESULT_OK from any child is passed up and closes this screen, so FoodCategoryActivity
     * closes as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

}
