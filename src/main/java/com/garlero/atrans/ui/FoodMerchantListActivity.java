/*
 * Lists the merchants near a location that serve one food category. onCreate reads the category,
 * coordinates and product id from the launching Intent. LoadMerchantList then posts them to the
 * search endpoint while a loading dialog is shown. On success the merchants are sorted by their
 * open/close value, their distances are normalized and they are shown through an adapter;
 * otherwise the server's message or the parsed error appears in a dialog. The search view opens
 * FoodFilterActivity with the same coordinates, and a RESULT_OK coming back closes this screen
 * with RESULT_OK too.
 */
package com.garlero.atrans.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlero.atrans.R;
import com.garlero.atrans.adapter.ListFoodMerchantListAdapter;
import com.garlero.atrans.framework.ActivityFramework;
import com.garlero.atrans.retrofit.object.GetSearchCategoryList;
import com.garlero.atrans.retrofit.object.GetSearchMerchantList;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.response.ApiGetSearchMerchantList;
import com.garlero.atrans.retrofit.rest.ErrorUtils;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.garlero.atrans.utils.UtilsDialog;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FoodMerchantListActivity extends ActivityFramework{

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvTitleHead)
    TextView tvTitleHead;
    ListFoodMerchantListAdapter adapter;
    ProgressDialog pDialog;
    GetSearchCategoryList mGetSearchCategoryList;
    private List<GetSearchMerchantList> datas;
    /**
     * Read from the Intent, defaulting to 0 when absent; sent in the search request and passed to
     * the filter screen and the adapter.
     */
    double latitude, longitude;
    private int product_id;

    @OnClick(R.id.tvSearch)
    public void tvSearch(){
        Intent intentFilter = new Intent(mActivity, FoodFilterActivity.class);
        intentFilter.putExtra("latitude", latitude);
        intentFilter.putExtra("longitude", longitude);
        // Request code 902 is never checked in onActivityResult; only the result code decides what
        // happens.
        mActivity.startActivityForResult(intentFilter, 902);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_merchant);
        ButterKnife.bind(this);
        // This extra must be present, because initStart reads its name and LoadMerchantList reads
        // its id.
        mGetSearchCategoryList = Parcels.unwrap(getIntent().getParcelableExtra("GetFoodCategory"));
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        initHeader(mActivity);
        // Loading starts once per creation rather than in onStart, so coming back to this screen
        // does not repeat the request.
        initStart();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    public void initStart() {
        product_id = getIntent().getIntExtra("product_id", 0);
        initTitleHead(mGetSearchCategoryList.getName());
        LoadMerchantList();
    }

    public void LoadMerchantList() {
        // The dialog is kept in the field so that every callback branch can dismiss it.
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();

        String lang = SharedPreferencesProvider.getInstance(mActivity).getLanguage();
        String appKey =  "YOUR_KEY_ID";
        HashMap<String, String> postValue = new HashMap<>();
        postValue.put("language", lang);
        postValue.put("key_signature", "YOUR_KEY_SIGNATURE");
        postValue.put("key_id", appKey);
        postValue.put("longitude", String.valueOf(longitude));
        // Request keys are sent exactly as written, including the spelling "lattitude"; food_name
        // is sent empty and category_id comes from the category passed in the Intent.
        postValue.put("lattitude", String.valueOf(latitude));
        postValue.put("food_name", "");
        postValue.put("category_id", mGetSearchCategoryList.getId());


        REST_Controller.CLIENT.getSearchMerchantList(postValue).enqueue(new Callback<ApiGetSearchMerchantList>() {
            @Override
            public void onResponse(Call<ApiGetSearchMerchantList> call, Response<ApiGetSearchMerchantList> response) {
                if (response.isSuccessful()) {
                    // The status must be exactly 1 to count as success; any other value shows the
                    // server's message instead.
                    if(response.body().getStatus() >= 1 && response.body().getStatus() <= 1) {
                        pDialog.dismiss();
                        datas = response.body().getList_merchant();
                        // Sorts descending by open_close String order, because the second merchant
                        // is compared to the first; for example, a value of "1" is placed before
                        // "0".
                        Collections.sort(datas, new Comparator<GetSearchMerchantList>() {
                            public int compare(GetSearchMerchantList merchant1, GetSearchMerchantList merchant2) {
                                String openClose1 = merchant1.getOpen_close();
                                String openClose2 = merchant2.getOpen_close();
                                return (openClose2.compareTo(openClose1));
                            }
                        });
                        for(GetSearchMerchantList merchantList : datas) {
                            // Round-trips each distance through Integer.parseInt, so "05" becomes
                            // "5"; a distance that is not a plain integer string throws
                            // NumberFormatException inside this callback.
                            merchantList.setDistance(""+Integer.parseInt(merchantList.getDistance()));
                        }
                        // A fresh adapter replaces any previous one on each successful load.
                        adapter  = new ListFoodMerchantListAdapter(mActivity, datas, product_id, latitude, longitude);
                        rvList.setAdapter(adapter);
                        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
                    }else {
                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    }
                } else {
                    // Responses outside the 2xx range have their error body parsed into ApiBasic
                    // so its message can be shown.
                    ApiBasic rsp = ErrorUtils.parseError(response,mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", rsp.getMessage()).show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiGetSearchMerchantList> call, Throwable t) {
                pDialog.dismiss();
                // Network or conversion failures land here, and the throwable's text is turned
                // into a message through ErrorUtils.
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, is passed on to this activity's caller and
        // closes the list.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
