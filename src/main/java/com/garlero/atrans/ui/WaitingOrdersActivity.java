/*
 * Shows a waiting screen while an order is matched, with a title chosen from the product_id extra,
 * and closes itself when an order event or a child screen reports an outcome. Events arrive as
 * sticky ListenerFireBase objects on EventBus. The activity is registered in onStart and
 * unregistered in onDestroy. Each exit path returns RESULT_OK with stage "999" to the caller.
 * btBatal opens CancelOrdersActivity for this order, and onActivityResult passes a RESULT_OK from
 * that screen on to the caller the same way.
 */
package com.garlero.atrans.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WaitingOrdersActivity extends ActivityFramework {

    ProgressDialog pDialog;
    @BindView(R.id.tvTitleWaiting)
    TextView tvTitleWaiting;

    private ProgressBar pgsBar;
    /**
     * Taken from the "product_id" extra, defaulting to 0 when absent; it only selects the title
     * text.
     */
    private int product_id;

    ApiGetOrderInfo getOrderDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_orders);
        ButterKnife.bind(this);

        initStart();

        pgsBar = findViewById(R.id.pBar);
        pgsBar.setVisibility(View.VISIBLE);
    }

    /**
     * Maps product 1 to the ojek string, products 2, 8 and 10 to 15 to the mobil string, and
     * products 4 and 9 to the kurir string.
     */
    public void initStart() {
        product_id = getIntent().getIntExtra("product_id", 0);

        if (product_id == 1) {
            tvTitleWaiting.setText(getResources().getString(R.string.waiting_mencari_ojek_terdekat));
        } else if (product_id == 2) {
            tvTitleWaiting.setText(getResources().getString(R.string.waiting_mencari_mobil_terdekat));
        } else if (product_id == 4) {
            tvTitleWaiting.setText(getResources().getString(R.string.waiting_mencari_kurir_terdekat));
        } else if (product_id == 8) {
            tvTitleWaiting.setText(getResources().getString(R.string.waiting_mencari_mobil_terdekat));
        } else if (product_id == 9) {
            tvTitleWaiting.setText(getResources().getString(R.string.waiting_mencari_kurir_terdekat));
        } else if (product_id == 10) {
            tvTitleWaiting.setText(getResources().getString(R.string.waiting_mencari_mobil_terdekat));
        } else if (product_id == 11) {
            tvTitleWaiting.setText(getResources().getString(R.string.waiting_mencari_mobil_terdekat));
        } else if (product_id == 12) {
            tvTitleWaiting.setText(getResources().getString(R.string.waiting_mencari_mobil_terdekat));
        } else if (product_id == 13) {
            tvTitleWaiting.setText(getResources().getString(R.string.waiting_mencari_mobil_terdekat));
        } else if (product_id == 14) {
            tvTitleWaiting.setText(getResources().getString(R.string.waiting_mencari_mobil_terdekat));
        } else if (product_id == 15) {
            tvTitleWaiting.setText(getResources().getString(R.string.waiting_mencari_mobil_terdekat));
        } else {
            // Every other id, including the default 0, uses the generic string formatted with the
            // "product_name" extra; for example product 3 lands here.
            tvTitleWaiting.setText(getResources().getString(R.string.waiting_mencari_object_terdekat, getIntent().getStringExtra("product_name")));
        }
    }

    /**
     * Sticky delivery hands over the last posted event of this type when the activity registers,
     * even if it was posted earlier. ASYNC mode runs this method off the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public void onApproveOrderByDriverEvent(WaitingOrdersActivity.ListenerFireBase event) {
        // Stage "2" or "9" closes the screen for any order id; stage "1" is acted on only when its
        // order_id matches the one this screen was opened with.
        if (event.param_stage.equals("2") || event.param_stage.equals("9")) {
            Intent data = new Intent();
            data.putExtra("stage", "999");
            setResult(RESULT_OK, data);
            finish();
        } else if (event.param_stage.equals("1")) {
            if (event.order_id.equals(getIntent().getStringExtra("order_id"))) {
                loadDialog(event.message);
            }
        }
    }

    /**
     * Posts to the UI thread because the event handler runs on a background thread and dialogs
     * must be built on the main thread.
     */
    public void loadDialog(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog dialog = UtilsDialog.showBasicDialog(mActivity, "OK", message);
                dialog.show();
                // The positive button is looked up only after show(), since AlertDialog creates
                // its buttons when shown; its handler also finishes the activity with stage "999".
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent data = new Intent();
                        data.putExtra("stage", "999");
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * The isRegistered check avoids the exception EventBus throws on a second register when
     * onStart runs again after the screen was stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Fetches order info with order_id and key fields; status 1 closes the screen with stage
     * "999", any other status only dismisses the loading dialog.
     */
    public void initOrderInfo(final String order_id) {

        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", order_id + "");
        params.put("key_signature", "YOUR_KEY_SIGNATURE");
        params.put("key_id", "YOUR_KEY_ID");

        REST_Controller.CLIENT.getOrderInfo(params).enqueue(new Callback<ApiGetOrderInfo>() {
            @Override
            public void onResponse(Call<ApiGetOrderInfo> call, Response<ApiGetOrderInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() >= 1 && response.body().getStatus() <= 1) {
                        pDialog.dismiss();
                        Intent intent = new Intent(mActivity, OrdersActivity.class);
                        intent.putExtra("order_id", order_id);

                        Intent data = new Intent();
                        data.putExtra("stage", "999");
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        pDialog.dismiss();
                    }
                } else {
                    ApiBasic error = ErrorUtils.parseError(response, mActivity);

                    UtilsDialog.showBasicDialog(mActivity, "OK", error.getMessage()).show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiGetOrderInfo> call, Throwable t) {
                pDialog.dismiss();
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();
            }
        });
    }


    /**
     * Unregistering here rather than in onStop keeps events arriving while the screen is stopped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Event payload read by onApproveOrderByDriverEvent: param_stage picks the action, order_id is
     * matched against this screen's order, and message is shown for stage "1".
     */
    public static class ListenerFireBase {
        public final String param_stage;
        public final String order_id;
        public final int product_id;
        public final String message;

        public ListenerFireBase(String param_stage, String order_id, int product_id, String message) {
            this.param_stage = param_stage;
            this.order_id = order_id;
            this.product_id = product_id;
            this.message = message;
        }
    }

    /**
     * Sends tipe 1 and this screen's order_id to the cancel screen; its result comes back through
     * onActivityResult.
     */
    @OnClick(R.id.btBatal)
    public void btBatal() {
        Intent intent = new Intent(mActivity, CancelOrdersActivity.class);
        intent.putExtra("tipe", 1);
        intent.putExtra("order_id", getIntent().getStringExtra("order_id"));
        mActivity.startActivityForResult(intent, 903);
    }

    /**
     * Any RESULT_OK from a child screen, whatever the request code, closes this screen and reports
     * stage "999" upward.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            Intent result = new Intent();
            result.putExtra("stage", "999");
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
