/*
 * Loads the list of box packages from the server and shows it in a RecyclerView. onCreate sets the
 * layout, binds views and calls initStart, which reads product_id, sets the title and starts
 * LoadBoxVehicle. That method shows a loading dialog and sends the request asynchronously. The
 * callback then either fills the list or shows an error dialog, and it dismisses the loading
 * dialog on every path. onActivityResult closes the screen when a returned stage equals "999".
 */
package com.garlero.atrans.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.adapter.ListBoxVehicleAdapter;
import com.garlero.atrans.framework.ActivityFramework;
import com.garlero.atrans.retrofit.object.GetPaketBox;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.response.ApiGetPaketBox;
import com.garlero.atrans.retrofit.rest.ErrorUtils;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.garlero.atrans.utils.UtilsDialog;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoxVehicleActivity extends ActivityFramework {
    private int product_id;

    @BindView(R.id.tvTitleHead)TextView tvTitleHead;
    @BindView(R.id.rvList)RecyclerView rvList;

    ProgressDialog pDialog;
    ListBoxVehicleAdapter adapter;
    private List<GetPaketBox> listPaketBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box_vehicle);
        // Must follow setContentView so the views exist, and precede initStart, which writes to
        // tvTitleHead.
        ButterKnife.bind(this);
        initHeader(mActivity);
        initStart();
    }

    public void initStart() {
        // Defaults to 0 when the intent carries no product_id extra.
        product_id = getIntent().getIntExtra("product_id",0);
        tvTitleHead.setText(getResources().getString(R.string.title_trans_box));
        LoadBoxVehicle();
    }

    public void LoadBoxVehicle(){
        // The current dialog is passed in and the returned one is kept in the field, so the
        // callbacks below dismiss the same instance that is shown here.
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("language",SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        params.put("key_signature","YOUR_KEY_SIGNATURE");
        params.put("key_id","YOUR_KEY_ID");

        // enqueue returns at once, and Retrofit on Android runs these callbacks on the main
        // thread, so they can touch views and dialogs directly.
        REST_Controller.CLIENT.getPaketBox(params).
                enqueue(new Callback<ApiGetPaketBox>() {
                    @Override
                    public void onFailure(Call<ApiGetPaketBox> call, Throwable t) {
                        // Reached when no usable HTTP response was obtained. The throwable's text
                        // is turned into an ApiBasic, whose message is shown.
                        pDialog.dismiss();
                        ApiBasic error = ErrorUtils.parseError(t.toString());
                        UtilsDialog.showBasicDialog(mActivity, "OK", error.getMessage()).show();
                    }

                    @Override
                    public void onResponse(Call<ApiGetPaketBox> call, Response<ApiGetPaketBox> response) {
                        if (response.isSuccessful()){
                            // The two bounds together accept only status 1. Status 1 fills the
                            // list, while 0 or 2 fall to the else branch and show the server's
                            // message.
                            if(response.body().getStatus()>=1 && response.body().getStatus()<=1){
                                pDialog.dismiss();
                                listPaketBox = response.body().getListPaketBox();
                                adapter = new ListBoxVehicleAdapter(mActivity, listPaketBox);
                                rvList.setAdapter(adapter);
                                // A new adapter and layout manager are created on each successful
                                // load, replacing any list shown before.
                                rvList.setLayoutManager(new LinearLayoutManager(mActivity));
                            }else {
                                pDialog.dismiss();
                                UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                            }
                        }else{
                            // Non-2xx responses are parsed from the response itself. In this
                            // branch the loading dialog is dismissed after the error dialog is
                            // shown.
                            ApiBasic error = ErrorUtils.parseError(response, mActivity);
                            UtilsDialog.showBasicDialog(mActivity, "OK", error.getMessage()).show();
                            pDialog.dismiss();
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is treated the same. Only RESULT_OK with a "stage" extra equal to
        // "999" ends this activity, and other values leave it open.
        if (resultCode == Activity.RESULT_OK){
            String stage = data.getStringExtra("stage");
            if(stage.equals("999")){
                finish();
            }
        }
    }

}
