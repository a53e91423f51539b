/*
 * Shows the price for a delivery order, lets the user apply a promo code and then places the order
 * with the server. onCreate binds the views and calls initStart, which reads the trip distance
 * from the launching Intent and asks for a price; the reply fills llHarga and sets the amount
 * fields. A promo accepted by ValidatePromo sets voucher_amount and voucher_code and re-runs
 * initPrice, so the shown total drops. btPesan sends those fields, the form texts and the Intent
 * extras, opens WaitingOrdersActivity, and passes a stage "999" result back to this screen's
 * caller when that screen returns it.
 */
package com.garlero.atrans.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlero.atrans.R;
import com.garlero.atrans.framework.FragmentActivityFramework;
import com.garlero.atrans.retrofit.object.DetailPrice;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.response.ApiGetPrice;
import com.garlero.atrans.retrofit.response.ApiValidatePromo;
import com.garlero.atrans.retrofit.rest.ErrorUtils;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.garlero.atrans.utils.Utils;
import com.garlero.atrans.utils.UtilsDialog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendFromOrdersActivity extends FragmentActivityFramework {

    @BindView(R.id.etDeskripsi)
    EditText etDeskripsi;
    @BindView(R.id.etNamaPengirim)
    EditText etNamaPengirim;
    @BindView(R.id.etTelpPengirim)
    EditText etTelpPengirim;
    @BindView(R.id.etNamaPenerima)
    EditText etNamaPenerima;
    @BindView(R.id.etTelpPenerima)
    EditText etTelpPenerima;
    @BindView(R.id.tvKm)
    TextView tvKm;
    @BindView(R.id.etPromoCode)
    EditText etPromoCode;
    @BindView(R.id.llHarga)
    LinearLayout llHarga;
    @BindView(R.id.btPesan)
    Button btPesan;

    /**
     * Loading dialog shared by all three requests; each request replaces it through
     * UtilsDialog.showLoading, and each callback path dismisses it.
     */
    private ProgressDialog pDialog;

    /**
     * Price breakdown from the latest successful getPrice reply; null until one arrives.
     */
    DetailPrice detailPrice;
    /**
     * Read from the "product_id" int extra in initStart, defaulting to 0; sent to getPrice and
     * forwarded to WaitingOrdersActivity.
     */
    private int product_id;

    int icon_product = R.drawable.ic_mapojek;
    /**
     * Kept as strings because they go straight into the request maps. The "0" values stand until
     * initPrice succeeds, which overwrites the amounts and sets the payment type to "1" for the
     * single row labelled orders_tunai.
     */
    String mTotal_km = "0";
    String mAmount = "0";
    String mTotal_amount = "0";
    String mTipe_pembayaran = "1";
    /**
     * Discount from the last accepted promo, subtracted from the server total in initPrice; stays
     * 0, with code "0", until a promo is accepted.
     */
    int voucher_amount = 0;
    String voucher_code = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_form_order);
        ButterKnife.bind(this);
        // initHeader runs before initStart, which sets the title through initTitleHead and starts
        // the first price request.
        initRealm();
        initHeader(mActivity);
        initStart();

        // Only the key-down of Enter triggers validation, so one press sends one request rather
        // than two (the listener also gets key-up). Enter is consumed; other keys return false and
        // reach the field as usual.
        etPromoCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && keyCode == KeyEvent.KEYCODE_ENTER) {
                    ValidatePromo(etPromoCode.getText().toString());
                    return true;
                }

                return false;
            }
        });
    }

    private void initStart() {
        product_id = getIntent().getIntExtra("product_id", 0);
        initTitleHead(getResources().getString(R.string.title_trans_send));
        icon_product = R.drawable.ic_mapojek;
        // The same total_km extra is priced here, shown in tvKm with a " km" suffix, and read
        // again in btPesan and after each accepted promo.
        initPrice(getIntent().getStringExtra("total_km"));
        tvKm.setText(getIntent().getStringExtra("total_km") + " km");
    }

    /**
     * Posts a price request, and on status 1 rebuilds llHarga with one payment row whose price is
     * the server total minus voucher_amount, floored at 0. It also stores mAmount (before
     * discount) and mTotal_amount (after) for btPesan.
     */
    public void initPrice(String totalKm) {
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();
        Map<String, String> datas = new HashMap<>();
        datas.put("id_product", "" + product_id);
        // Strips the unit before sending; for example, "3.2km" becomes "3.2".
        datas.put("total_km", "" + totalKm.replace("km","").replace(" km",""));
        datas.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        datas.put("key_signature", "YOUR_KEY_SIGNATURE_GET_PRICE");
        datas.put("key_id", "108");

        Call<ApiGetPrice> call = REST_Controller.CLIENT.getPrice(datas);
        call.enqueue(new Callback<ApiGetPrice>() {
            @Override
            public void onResponse(Call<ApiGetPrice> call, Response<ApiGetPrice> response) {
                if (response.isSuccessful()) {
                    // Only a status of exactly 1 counts as success. Any other status shows the
                    // server's message and leaves the previous price fields as they were.
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1) {
                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    } else {
                        pDialog.dismiss();

                        detailPrice = response.body().getDetailPrice();

                        LayoutInflater inflater = LayoutInflater.from(mActivity);
                        // Clearing first keeps a re-price after a promo from stacking a second row
                        // under the first.
                        llHarga.removeAllViews();
                        // Inflated with a null parent, so the row's root layout params are not
                        // applied; the row is attached to llHarga at the end of this branch.
                        View view = inflater.inflate(R.layout.layout_orders_price_row, null);
                        RadioButton rbTypePayment = view.findViewById(R.id.rbTypePayment);
                        TextView tvPrice = view.findViewById(R.id.tvPrice);

                        rbTypePayment.setText(getResources().getString(R.string.orders_tunai));
                        // For example, a total of 25000 with a 5000 voucher shows 20000 formatted;
                        // a 30000 voucher would give -5000, so 0 is shown instead.
                        if(detailPrice.getTotalPrice().intValue() - voucher_amount >= 0){
                            tvPrice.setText(""+ Utils.formatNumber(detailPrice.getTotalPrice().intValue() - voucher_amount));
                        }else {
                            tvPrice.setText(""+ Utils.formatNumber(0));
                        }

                        mTipe_pembayaran = "1";
                        mTotal_km = ""+ detailPrice.getTotalKm();
                        mAmount = ""+ detailPrice.getTotalPrice();
                        // Same floor as the shown price, so the amount sent with the order matches
                        // what the user saw, while mAmount keeps the undiscounted total.
                        if(detailPrice.getTotalPrice().intValue() - voucher_amount >= 0){
                            mTotal_amount = ""+ (detailPrice.getTotalPrice().intValue() - voucher_amount);
                        }else {
                            mTotal_amount = "0";
                        }
                        llHarga.addView(view);

                    }
                } else {
                    // On a non-2xx reply, ErrorUtils builds an ApiBasic from the error response to
                    // supply a message.
                    ApiBasic apiBasic = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", apiBasic.getMessage()).show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiGetPrice> call, Throwable t) {
                // On a network or conversion failure, ErrorUtils turns the throwable's text into a
                // message.
                pDialog.dismiss();
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();
            }
        });
    }

    /**
     * Places the order with one map entry per field. Trip data comes from the launching Intent's
     * string extras; prices and the voucher come from the fields set by initPrice and
     * ValidatePromo. The "" + concatenation turns a missing extra into the text "null" rather than
     * a null value.
     */
    @OnClick(R.id.btPesan)
    public void btPesan() {

        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();
        Map<String, String> datas = new HashMap<>();
        datas.put("customer_id", "" + getIntent().getStringExtra("customer_id"));
        datas.put("id_product", "" + getIntent().getStringExtra("id_product"));
        datas.put("kota", "" + getIntent().getStringExtra("kota"));
        datas.put("jemputan", "" + getIntent().getStringExtra("jemputan"));
        datas.put("tujuan", "" + getIntent().getStringExtra("tujuan"));
        datas.put("total_km", "" + getIntent().getStringExtra("total_km"));
        datas.put("amount", "" + mAmount);
        datas.put("stat_jam_sibuk", "" + getIntent().getStringExtra("stat_jam_sibuk"));
        datas.put("total_amount", "" + mTotal_amount);
        datas.put("longitude_origin", "" + getIntent().getStringExtra("longitude_origin"));
        datas.put("lattitude_origin", "" + getIntent().getStringExtra("lattitude_origin"));
        datas.put("longitude_desti", "" + getIntent().getStringExtra("longitude_desti"));
        datas.put("lattitude_desti", "" + getIntent().getStringExtra("lattitude_desti"));
        datas.put("note_origin", "" +getIntent().getStringExtra("note_origin"));
        datas.put("note_dest", "" + getIntent().getStringExtra("note_dest"));
        datas.put("voucher_code", voucher_code);
        datas.put("voucher_amount", ""+voucher_amount);
        datas.put("tipe_pembayaran", ""+mTipe_pembayaran);
        datas.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        datas.put("key_signature", "YOUR_KEY_SIGNATURE_PLACE_ORDER");
        datas.put("key_id", "109");

        // Item description, sender and receiver are read from the form as typed; an empty field is
        // sent as an empty string.
        datas.put("nama_detail_barang", etDeskripsi.getText().toString());
        datas.put("no_kontak_pengirim", etTelpPengirim.getText().toString());
        datas.put("nama_pengirim", etNamaPengirim.getText().toString());
        datas.put("no_kontak_penerima", etTelpPenerima.getText().toString());
        datas.put("nama_penerima", etNamaPenerima.getText().toString());
        Call<ApiBasic> call = REST_Controller.CLIENT.getPlaceOrder(datas);
        call.enqueue(new Callback<ApiBasic>() {
            @Override
            public void onResponse(Call<ApiBasic> call, Response<ApiBasic> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1) {
                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    } else {
                        pDialog.dismiss();
                        // The order id is saved in preferences and passed to
                        // WaitingOrdersActivity. That screen is started with request code 902, and
                        // onActivityResult reads the stage it returns.
                        SharedPreferencesProvider.getInstance(mActivity).setOrderId(response.body().getOrder_id());
                        Intent intent = new Intent(mActivity, WaitingOrdersActivity.class);
                        intent.putExtra("product_id", product_id);
                        intent.putExtra("order_id", response.body().getOrder_id());
                        mActivity.startActivityForResult(intent, 902);

                    }
                } else {
                    ApiBasic apiBasic = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", apiBasic.getMessage()).show();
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

    /**
     * When a started screen returns RESULT_OK with stage "999", this screen returns the same stage
     * to its own caller and closes, so the result passes back up the stack. Any other stage or
     * result code leaves it open, and the request code is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK) {
            String stage = data.getStringExtra("stage");
            if(stage.equals("999")) {
                Intent intent = new Intent();
                intent.putExtra("stage", "999");
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Checks a promo code for the user id stored in preferences. On status 1 the promo value
     * becomes voucher_amount, the field text becomes voucher_code, and initPrice re-prices so the
     * discount shows. On any other status the field is cleared and the message shown, and the
     * previous voucher is kept.
     */
    public void ValidatePromo( String promoCode) {
        pDialog = UtilsDialog.showLoading(mActivity, pDialog);
        pDialog.show();
        Map<String, String> datas = new HashMap<>();
        datas.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        datas.put("key_signature", "YOUR_KEY_SIGNATURE_VALIDATE_PROMO");
        datas.put("key_id", "209");

        datas.put("customer_id", SharedPreferencesProvider.getInstance(mActivity).getUserID());
        datas.put("kode_promo", ""+promoCode);

        Call<ApiValidatePromo> call = REST_Controller.CLIENT.validasiPromo(datas);
        call.enqueue(new Callback<ApiValidatePromo>() {
            @Override
            public void onResponse(Call<ApiValidatePromo> call, Response<ApiValidatePromo> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() < 1 || response.body().getStatus() > 1) {
                        pDialog.dismiss();
                        etPromoCode.setText("");
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    } else {
                        pDialog.dismiss();

                        // The promo value arrives as a string and goes through Integer.parseInt,
                        // so it must be a plain integer.
                        voucher_amount = Integer.parseInt(response.body().getValuePromo());
                        voucher_code = etPromoCode.getText().toString();
                        Utils.hideSoftKeyboard(mActivity);

                        // initPrice opens its own loading dialog, replacing pDialog after this one
                        // has been dismissed.
                        initPrice(getIntent().getStringExtra("total_km"));

                    }
                } else {
                    ApiBasic apiBasic = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", apiBasic.getMessage()).show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiValidatePromo> call, Throwable t) {
                pDialog.dismiss();
                UtilsDialog.showBasicDialog(mActivity, "OK", ErrorUtils.parseError(t.toString()).getMessage()).show();
            }
        });
    }
}
