/*
 * A retry screen for an order: tapping the Try Again button fetches the order's details from the
 * server and, if the server accepts, hands off to OrdersActivity. onCreate binds the views and
 * reads product_id from the launching intent. The click handler reads order_id from that intent at
 * tap time and passes it to initOrderInfo. initOrderInfo shows a loading dialog and sends the
 * request asynchronously. Every callback path dismisses that dialog, and a status of exactly 1
 * opens OrdersActivity with action TRY_AGAIN and closes this screen.
 */
package com.garlero.atrans.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.garlero.atrans.utils.UtilsDialog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotFoundDriverActivity extends ActivityFramework {


    @BindView(R.id.tvTitleWaiting) TextView tvTitleWaiting;

    ApiGetOrderInfo getOrderDetail;
    private int product_id;

    ProgressDialog pDialog;




    /**
     * ButterKnife attaches this to the btTryAgain view. The order id is read again from the intent
     * on each tap, so repeated taps resend the same id.
     */
    @OnClick(R.id.btTryAgain)
    public void btTryAgain(){
        initOrderInfo(getIntent().getStringExtra("order_id"));
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_found_driver);

        // Binding must come after setContentView, because the lookups search the inflated layout
        // and throw if the views are not there yet.
        ButterKnife.bind(NotFoundDriverActivity.this);

        initStart();
    }

    public void initStart(){
        // The value is 0 when the extra is absent. The success path forwards the product id from
        // the server response, not this field.
        product_id = getIntent().getIntExtra("product_id", 0);
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    public void initOrderInfo(String order_id) {
        //call progress
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();

        /** Set Value */
        HashMap<String, String> param = new HashMap<>();
        // String concatenation turns a missing order id into the text "null" rather than failing
        // here.
        param.put("order_id", ""+order_id);
        param.put("key_signature", "YOUR_KEY_SIGNATURE");
        param.put("key_id", "YOUR_KEY_ID");

        Call<ApiGetOrderInfo> call = REST_Controller.CLIENT.getOrderInfo(param);
        call.enqueue(new Callback<ApiGetOrderInfo>() {
            @Override
            public void onResponse(Call<ApiGetOrderInfo> call, Response<ApiGetOrderInfo> response) {
                if (response.isSuccessful()) {
                    // Both bounds together accept only a status of exactly 1. For example, a
                    // status of 0 or 2 takes the else branch, which only closes the dialog and
                    // shows no message.
                    if (response.body().getStatus() >= 1 && response.body().getStatus() <= 1) {
                        pDialog.dismiss();
                        getOrderDetail = response.body();
                        Intent intent = new Intent(mActivity, OrdersActivity.class);
                        intent.putExtra("product_id", getOrderDetail.getIdProduct());
                        intent.putExtra("order_id", getIntent().getStringExtra("order_id"));
                        intent.putExtra("action", "TRY_AGAIN");
                        mActivity.startActivityForResult(intent, 901);
                        // finish removes this screen, so pressing back from OrdersActivity does
                        // not return here.
                        finish();
                    } else {
                        /** If not Success */
                        pDialog.dismiss();
                    }
                } else {
                    /** If Error, Parse response message */
                    ApiBasic apiError = ErrorUtils.parseError(response, mActivity);
                    // An HTTP error status lands here. The message parsed from the error body is
                    // shown before the loading dialog is dismissed.
                    UtilsDialog.showBasicDialog(mActivity, "OK", apiError.getMessage()).show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiGetOrderInfo> call, Throwable t) {
                // A network or conversion failure arrives here with no response. The exception
                // text is turned into a message for the dialog.
                pDialog.dismiss();
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();
            }
        });
    }

}
