/*
 * Shows a live timer for a rental order. onCreate reads the order_id extra, and initOrderInfo()
 * fetches the order. When the reply has status 1, the package name is shown and the remaining time
 * is loaded into seconds. counting() then runs once per second through handler and
 * countingRunnable, counting down to zero and then up again in red, with flag recording the
 * direction. onDestroy() removes the pending tick, and the response callbacks return early once
 * the activity is destroyed.
 */
package com.garlero.atrans.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.framework.ActivityFramework;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.response.ApiGetOrderInfo;
import com.garlero.atrans.retrofit.rest.ErrorUtils;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.utils.UtilsDialog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RentCountingActivity extends ActivityFramework {
    @BindView(R.id.tvNamaPaket)
    TextView tvNamaPaket;
    @BindView(R.id.tvCounting)
    TextView tvCounting;

    ProgressDialog pDialog;
    ApiGetOrderInfo getOrderDetail;

    Handler handler = new Handler();
    Runnable countingRunnable;


    /**
     * Starting value only; a successful order reply overwrites it with the remaining minutes times
     * 60.
     */
    int seconds = 20;
    /**
     * 1 means counting down; counting() and the order reply switch it to 0.
     */
    int flag = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_counting);
        ButterKnife.bind(this);

        initHeader(mActivity);

        String order_id = getIntent().getStringExtra("order_id");
        initOrderInfo(order_id);
    }



    /**
     * Formats the value as hours and minutes only, so the seconds part is not shown: 3725 gives
     * hour 1 and minute 2, shown as "01:02".
     */
    private String secondsToString(int pTime) {
        int hour = pTime / 3600;
        int minute = (pTime % 3600) / 60;
        int second = pTime % 60;

        String hourString = placeZeroIfNeede(hour);
        String minuteString = placeZeroIfNeede(minute);
        String secondString = placeZeroIfNeede(second);

        return String.format("%s:%s", hourString, minuteString);
    }
    private String placeZeroIfNeede(int number) {
        // Pads single digits with a leading zero: 7 becomes "07", while 12 stays "12".
        return (number >= 10)? Integer.toString(number) : String.format("0%s", Integer.toString(number));
    }

    // flag 0 means the remaining time ran out and the counter now counts overtime upwards
    public void counting(){
        // Each call ticks once and posts countingRunnable again one second later. The loop runs
        // until onDestroy removes it.
        if (seconds>0){
            if (flag==0){
                seconds++;
            }else{
                seconds--;
            }
            tvCounting.setText(""+secondsToString(seconds));

            handler.postDelayed(countingRunnable, 1000);
        }else{
            // Reached on the tick after a countdown hits zero: from 1 the counter drops to 0 and
            // shows "00:00", then this branch switches to overtime, shows 1 and turns the text
            // red. A remaining time of exactly 0 minutes lands here on the first call.
            flag = 0;
            seconds++;

            tvCounting.setTextColor(getResources().getColor(R.color.colorRed));
            tvCounting.setText(""+secondsToString(seconds));

            handler.postDelayed(countingRunnable, 1000);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the posted runnable would keep calling counting() after the activity is
        // gone.
        handler.removeCallbacks(countingRunnable);
    }



    public void initOrderInfo(String order_id){
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("order_id", ""+order_id);

        Call<ApiGetOrderInfo> call = REST_Controller.CLIENT.getOrderInfo(params);

        params.put("key_signature","YOUR_KEY_SIGNATURE");

        params.put("key_id","YOUR_KEY_ID");

        call.enqueue(new Callback<ApiGetOrderInfo>() {
            @Override
            public void onResponse(Call<ApiGetOrderInfo> call, Response<ApiGetOrderInfo> response) {
                if (isDestroyed()) return; // closed before the answer came: no loop to start
                if (response.isSuccessful()){
                    // The two bounds together accept only status 1; any other status shows the
                    // server's message instead.
                    if ((response.body().getStatus() >= 1) &&(response.body().getStatus() <= 1)){
                        pDialog.dismiss();
                        getOrderDetail = response.body();

                        tvNamaPaket.setText(getOrderDetail.getNama_paket());

                        // Minutes from the server become seconds: 5 gives 300.
                        seconds = getOrderDetail.getSisa_waktu() * 60;


                        // A negative remainder means the order is already over time: -3 minutes
                        // gives -180, which is flipped to 180 with flag 0, so the timer counts up
                        // from there in red.
                        if (seconds < 0){
                            flag = 0;

                            seconds = (seconds*-1);
                            tvCounting.setTextColor(getResources().getColor(R.color.colorRed));
                        }

                        // countingRunnable must be assigned before counting() runs, because
                        // counting() posts it.
                        countingRunnable = new Runnable() {
                            @Override
                            public void run() {
                                counting();
                            }
                        };
                        counting();
                    }else{
                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    }

                }else{
                    // A non-success HTTP reply is parsed by ErrorUtils into an ApiBasic, and its
                    // message is shown in a dialog.
                    ApiBasic apiBasic= ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", apiBasic.getMessage()).show();

                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiGetOrderInfo> call, Throwable t) {
                if (isDestroyed()) return;
                pDialog.dismiss();
                // A failed call has no response to parse, so the throwable's text is handed to
                // ErrorUtils instead.
                ApiBasic apiBasic= ErrorUtils.parseError(t.toString());
                UtilsDialog.showBasicDialog(mActivity, "OK", apiBasic.getMessage()).show();
            }
        });

    }
}
