/*
 * Shows one finished order. onCreate binds the layout's text views, then initOrderInfo posts the
 * order_id from the launching Intent to getOrderInfo and fills the views from the reply. A loading
 * dialog held in pDialog stays up until a callback answers. An accepted reply (status 1) fills
 * route, payment, service, amounts, date and order code. A refused status, an HTTP error or a
 * network failure instead shows a one-button dialog with a message. Both callbacks return at once
 * if the activity is already destroyed, so they touch no view or dialog of a closed screen.
 */
package com.garlero.atrans.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.framework.ActivityFramework;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.response.ApiGetOrderInfo;
import com.garlero.atrans.retrofit.rest.ErrorUtils;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.utils.Utils;
import com.garlero.atrans.utils.UtilsDialog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrdersCompleteDetailActivity extends ActivityFramework {

    /**
     * Loading dialog, created or reused by UtilsDialog.showLoading. Every callback path that gets
     * past the destroyed check dismisses this same instance.
     */
    ProgressDialog pDialog;
    /**
     * Body of the last accepted reply. It is set only when status is 1, and the view-filling code
     * reads it right after.
     */
    ApiGetOrderInfo getOrderDetail;

    @BindView(R.id.tvMetodePembayaran) TextView tvMetodePembayaran;
    @BindView(R.id.tvFrom) TextView tvFrom;
    @BindView(R.id.tvKm) TextView tvKm;
    @BindView(R.id.tvTo) TextView tvTo;
    @BindView(R.id.tvLayanan) TextView tvLayanan;
    @BindView(R.id.tvTarif) TextView tvTarif;
    @BindView(R.id.tvPromo) TextView tvPromo;
    @BindView(R.id.tvTotalHarga) TextView tvTotalHarga;
    @BindView(R.id.tvKodeOrder) TextView tvKodeOrder;
    @BindView(R.id.tvTanggal) TextView tvTanggal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to follow setContentView, since ButterKnife looks up each @BindView id in
        // the inflated layout and would not find the views before it.
        setContentView(R.layout.activity_orders_complete_detail);
        ButterKnife.bind(this);
        initRealm();
        initHeader(mActivity);

        // The request starts last, so the bound views exist by the time the callback writes to
        // them.
        initOrderInfo();

    }

    public void initOrderInfo(){
        // showLoading receives the current dialog (null on the first call), and its result is kept
        // so the callbacks can dismiss the same instance.
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();

        HashMap<String, String> params = new HashMap<>();
        // String concatenation turns a missing extra into the text "null" rather than a null
        // value, so the map always holds a String for order_id.
        params.put("order_id", ""+getIntent().getStringExtra("order_id"));
        params.put("key_signature", "YOUR_KEY_SIGNATURE");
        params.put("key_id", "YOUR_KEY_ID");

        // enqueue runs the call asynchronously, and Retrofit delivers onResponse or onFailure on
        // the Android main thread, which is why the callbacks can write to views directly.
        REST_Controller.CLIENT.getOrderInfo(params).enqueue(new Callback<ApiGetOrderInfo>() {
            @Override
            public void onResponse(Call<ApiGetOrderInfo> call, Response<ApiGetOrderInfo> response) {
                if (isDestroyed()) return; // the user left before the answer came

                //-- Request Success
                if(response.isSuccessful()) {

                    //-- Request Accepted
                    if (response.body().getStatus() >= 1 && response.body().getStatus() <= 1) {

                        //-- Dismiss Dialog
                        pDialog.dismiss();

                        // Reached only when status is exactly 1, because the bounds 1..1 admit no
                        // other value. A status of 0 or 2 goes to the branch that shows the body's
                        // message.
                        getOrderDetail = response.body();

                        tvFrom.setText(getOrderDetail.getAsal());
                        // The distance gets a unit suffix, so a value of 12 is shown as "12 km".
                        tvKm.setText(getOrderDetail.getTotalKm()+" km");
                        tvTo.setText(getOrderDetail.getTujuan());

                        // Payment code "1" shows the orders_tunai string resource; any other value
                        // is shown exactly as the server sent it.
                        if(getOrderDetail.getPaymentMethod().equals("1")){
                            tvMetodePembayaran.setText(getResources().getString(R.string.orders_tunai));
                        }else{
                            tvMetodePembayaran.setText(getOrderDetail.getPaymentMethod());
                        }

                        // Each listed product id sets the same string as both the header title and
                        // the service label. Ids with no case, such as 3, 5 to 7 or 16, fall
                        // through to title_trans_box.
                        switch (getOrderDetail.getIdProduct()){

                            case 1:
                                initTitleHead(getResources().getString(R.string.title_trans_ojek));
                                tvLayanan.setText(getResources().getString(R.string.title_trans_ojek));
                                break;

                            case 2:
                                initTitleHead(getResources().getString(R.string.title_trans_car));
                                tvLayanan.setText(getResources().getString(R.string.title_trans_car));
                                break;

                            case 4:
                                initTitleHead(getResources().getString(R.string.title_trans_send));
                                tvLayanan.setText(getResources().getString(R.string.title_trans_send));
                                break;

                            case 8:
                                initTitleHead(getResources().getString(R.string.title_trans_hour_rent));
                                tvLayanan.setText(getResources().getString(R.string.title_trans_hour_rent));
                                break;

                            case 9:
                                initTitleHead(getResources().getString(R.string.title_trans_food));
                                tvLayanan.setText(getResources().getString(R.string.title_trans_food));
                                break;

                            case 10:
                                initTitleHead(getResources().getString(R.string.title_trans_premium));
                                tvLayanan.setText(getResources().getString(R.string.title_trans_premium));
                                break;

                            case 11:
                                initTitleHead(getResources().getString(R.string.company_car));
                                tvLayanan.setText(getResources().getString(R.string.company_car));
                                break;

                            case 12:
                                initTitleHead(getResources().getString(R.string.go_rent_company));
                                tvLayanan.setText(getResources().getString(R.string.go_rent_company));
                                break;

                            case 13:
                                initTitleHead(getResources().getString(R.string.ojek_company));
                                tvLayanan.setText(getResources().getString(R.string.ojek_company));
                                break;

                            case 14:
                                initTitleHead(getResources().getString(R.string.shuttle_car));
                                tvLayanan.setText(getResources().getString(R.string.shuttle_car));
                                break;

                            case 15:
                                initTitleHead(getResources().getString(R.string.send_car));
                                tvLayanan.setText(getResources().getString(R.string.send_car));
                                break;

                            default:
                                initTitleHead(getResources().getString(R.string.title_trans_box));
                                tvLayanan.setText(getResources().getString(R.string.title_trans_box));
                                break;

                        }

                        // Fare, voucher amount and total are each passed through
                        // Utils.formatNumber on its own. The total is the server's value and is
                        // not computed here from the other two.
                        tvTarif.setText(Utils.formatNumber(getOrderDetail.getAmount()));
                        tvPromo.setText(Utils.formatNumber(getOrderDetail.getVoucherAmount()));
                        tvTotalHarga.setText(Utils.formatNumber(getOrderDetail.getTotalAmount()));
                        // Transaction date and order time are joined with one space into a single
                        // label.
                        tvTanggal.setText(getOrderDetail.getTglTransaksi()+" "+getOrderDetail.getOrderTime());
                        tvKodeOrder.setText(getOrderDetail.getOrderId());

                    } else {
                        //-- Dismiss Dialog
                        pDialog.dismiss();
                        // A refused status still comes with a parsed body, so its message is shown
                        // directly without ErrorUtils.
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    }

                    //-- Request Error
                } else {
                    //-- Parse the Response Body
                    ApiBasic basic = ErrorUtils.parseError(response, mActivity);

                    //-- Show Basic Dialog
                    UtilsDialog.showBasicDialog(mActivity, "OK", basic.getMessage()).show();

                    //-- Dismiss Dialog
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiGetOrderInfo> call, Throwable t) {
                // Uses the same destroyed check as onResponse. The dialog text comes from
                // ErrorUtils parsing the throwable's toString text.
                if (isDestroyed()) return;
                //-- Request Gagal

                //-- Dismiss Dialog
                pDialog.dismiss();

                //-- Show Dialog
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();
            }
        });

    }

}
