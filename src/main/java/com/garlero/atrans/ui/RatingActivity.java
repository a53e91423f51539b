/*
 * Loads the driver of one order and posts the customer's star rating and comment for that order.
 * onCreate binds the views and starts get_order_info at once, and the callback fills the driver
 * card. btRating then posts the rating. Both requests share pDialog, which is shown before enqueue
 * and dismissed in every callback branch. Each call reads the order id from the "order_id" extra,
 * and a missing extra is sent as the text "null".
 */
package com.garlero.atrans.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlero.atrans.R;
import com.garlero.atrans.framework.ActivityFramework;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.response.ApiGetOrderInfo;
import com.garlero.atrans.retrofit.rest.ErrorUtils;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.garlero.atrans.utils.UtilsDialog;
import com.garlero.atrans.utils.image.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rates the driver of a finished order (extra "order_id", started by MainActivity with 888). A
 * sent rating returns RESULT_OK with stage "888", on which MainActivity restarts itself.
 */
public class RatingActivity extends ActivityFramework {
    @BindView(R.id.ivFotoDriver)
    ImageView ivFotoDriver;
    @BindView(R.id.tvNamaDriver)
    TextView tvNamaDriver;
    @BindView(R.id.tvTipeMobil)
    TextView tvTipeMobil;
    @BindView(R.id.rbRating)
    RatingBar rbRating;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.btRating)
    Button btRating;

    /**
     * Shared loading dialog; showLoading receives the current instance, and each request shows it
     * before its call.
     */
    ProgressDialog pDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        ButterKnife.bind(this);
        initHeader(mActivity);

        // Runs after ButterKnife.bind, because its callback writes into the bound driver views.
        initOrderInfo();
    }

    /**
     * Shows the driver of the order from get_order_info.
     */
    public void initOrderInfo() {
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();

        HashMap<String, String> params = new HashMap<>();
        // The concatenation turns a missing extra into the text "null" instead of throwing.
        params.put("order_id", "" + getIntent().getStringExtra("order_id"));
        params.put("key_signature", "YOUR_KEY_SIGNATURE");
        params.put("key_id", "YOUR_KEY_ID");
        // The call is asynchronous, and the callbacks later update the views and close the dialog.
        REST_Controller.CLIENT.getOrderInfo(params).enqueue(new Callback<ApiGetOrderInfo>() {
            @Override
            public void onResponse(Call<ApiGetOrderInfo> call, Response<ApiGetOrderInfo> response) {
                if (response.isSuccessful()) {
                    // Only status 1 counts as success; any other status shows the server's
                    // message.
                    if (response.body().getStatus() >= 1 && response.body().getStatus() <= 1) {
                        pDialog.dismiss();
                        ApiGetOrderInfo data = response.body();
                        // The photo is resized to 130×130 and rounded with
                        // RoundedTransformation(130, 4), and ic_picprofile shows until it loads.
                        Picasso.with(mActivity).load(data.getFotoDriver()).transform(new RoundedTransformation(130, 4)).placeholder(R.drawable.ic_picprofile).resize(130, 130).into(ivFotoDriver);
                        tvNamaDriver.setText(data.getNamaDriver());
                        // Vehicle type and plate number share one text view on two lines.
                        tvTipeMobil.setText(data.getTipeKendaran() + "\n" + data.getPlatNomor());
                    } else {
                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    }
                } else {
                    // A non-2xx reply carries its message in the error body, which ErrorUtils
                    // parses into an ApiBasic.
                    ApiBasic error = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", error.getMessage()).show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiGetOrderInfo> call, Throwable t) {
                pDialog.dismiss();
                // Network or conversion failures show a message that ErrorUtils builds from the
                // throwable's text.
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();
            }
        });
    }

    /**
     * Posts order id, stored customer id, whole-star rating, comment and language. On status 1 it
     * returns the result and closes; otherwise the screen stays open so the user can send again.
     */
    @OnClick(R.id.btRating)
    public void btRating() {
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();

        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", "" + getIntent().getStringExtra("order_id"));
        params.put("customer_id", "" + SharedPreferencesProvider.getInstance(mActivity).getUserID());
        // The bar steps by whole stars, so the rating is sent as 1..5.
        params.put("rating", String.valueOf((int) rbRating.getRating()));
        // An empty comment is sent as an empty string.
        params.put("comment", etComment.getText().toString());
        params.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        params.put("key_signature", "YOUR_KEY_SIGNATURE");
        params.put("key_id", "YOUR_KEY_ID");
        REST_Controller.CLIENT.postRating(params).enqueue(new Callback<ApiBasic>() {
            @Override
            public void onResponse(Call<ApiBasic> call, Response<ApiBasic> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() >= 1 && response.body().getStatus() <= 1) {
                        pDialog.dismiss();
                        // The result is set before finish so that the caller's onActivityResult
                        // receives RESULT_OK and stage "888".
                        setResult(RESULT_OK, new Intent().putExtra("stage", "888"));
                        finish();
                    } else {
                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    }
                } else {
                    ApiBasic error = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", error.getMessage()).show();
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
}
