/*
 * Shows a trip summary and places the order once the six-box pairing code is entered. onCreate
 * fills in the start location, end location and formatted total from the starting intent's extras.
 * btOrderNow re-reads every trip extra from the same intent and joins the six pin boxes into one
 * code. It posts them with the customer, language and company from shared preferences. On a
 * status-1 reply it stores the new order id, opens WaitingOrdersActivity with the product and
 * order ids, and closes itself; otherwise it shows the server's message.
 */
package com.garlero.atrans.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlero.atrans.R;
import com.garlero.atrans.framework.ActivityFramework;
import com.garlero.atrans.retrofit.response.ApiBasic;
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

public class PairingCodeOrderActivity extends ActivityFramework {


    /**
     * The six boxes are read first to sixth and joined without separators; boxes holding 1, 2, 3,
     * 4, 5, 6 send the code "123456".
     */
    @BindView(R.id.pin_first_edittext)
    EditText pin_first_edittext;

    @BindView(R.id.pin_second_edittext)
    EditText pin_second_edittext;

    @BindView(R.id.pin_third_edittext)
    EditText pin_third_edittext;

    @BindView(R.id.pin_forth_edittext)
    EditText pin_forth_edittext;
    @BindView(R.id.pin_five_edittext)
    EditText pin_five_edittext;

    @BindView(R.id.pin_six_edittext)
    EditText pin_six_edittext;

    /**
     * onCreate fills in these three views through findViewById on the same ids before binding
     * runs.
     */
    @BindView(R.id.tvStartLocation)
    TextView tvStartLocation;

    @BindView(R.id.tvEndLocation)
    TextView tvEndLocation;

    @BindView(R.id.totalAmount)
    TextView totalAmount;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pairing_code);

        Intent i = getIntent();
        String tujuan, jemputan, total_amount;


        // jemputan goes to the start view and tujuan to the end view; a missing extra gives null,
        // which the TextView shows as empty.
        tujuan = i.getStringExtra("tujuan");
        jemputan = i.getStringExtra("jemputan");
        total_amount = i.getStringExtra("total_amount");

        TextView textviewstartloc = findViewById(R.id.tvStartLocation);
        TextView textviewendloc = findViewById(R.id.tvEndLocation);
        TextView textviewtotamount = findViewById(R.id.totalAmount);

        textviewstartloc.setText(jemputan);
        textviewendloc.setText(tujuan);
        // The total is formatted only for display; btOrderNow sends the raw extra string.
        textviewtotamount.setText(Utils.formatNumber(total_amount));

        // Binding must follow setContentView because the views are looked up in the content view;
        // it also wires the btOrderNow click.
        ButterKnife.bind(this);

    }




    /**
     * Called from the bound order button through a debouncing listener, so rapid repeat taps are
     * dropped.
     */
    @OnClick(R.id.btOrderNow) public void btOrderNow() {
        System.out.println("Test Button order now");

        // Re-reads the launching intent rather than fields saved in onCreate; every trip value
        // travels as a string extra.
        Intent i = getIntent();

        String tujuan, kota, jemputan, total_km, amount, total_amount, longitude_origin, lattitude_origin,
                longitude_desti, lattitude_desti, note_origin, note_dest, stat_jam_sibuk, voucher_code, voucher_amount,
                tipe_pembayaran,product_id;


        tujuan = i.getStringExtra("tujuan");
        kota = i.getStringExtra("kota");
        jemputan = i.getStringExtra("jemputan");
        total_km = i.getStringExtra("total_km");
        amount = i.getStringExtra("amount");
        total_amount = i.getStringExtra("total_amount");
        longitude_origin = i.getStringExtra("longitude_origin");
        lattitude_origin = i.getStringExtra("lattitude_origin");
        longitude_desti = i.getStringExtra("longitude_desti");
        lattitude_desti = i.getStringExtra("lattitude_desti");
        note_origin = i.getStringExtra("note_origin");
        note_dest = i.getStringExtra("note_dest");
        stat_jam_sibuk = i.getStringExtra("stat_jam_sibuk");
        voucher_code = i.getStringExtra("voucher_code");
        voucher_amount = i.getStringExtra("voucher_amount");
        tipe_pembayaran = i.getStringExtra("tipe_pembayaran");
        // The product id comes from the extra "id_product" and is later parsed with
        // Integer.parseInt, so it must hold a whole number.
        product_id = i.getStringExtra("id_product");




        // Each intent value is joined with "", so a missing extra is sent as the text "null"
        // instead of the key being left out.
        Map<String, String> map = new HashMap<>();
        map.put("customer_id", SharedPreferencesProvider.getInstance(mActivity).getUserID() + "");
        // An empty box simply shortens the joined code; there is no length check here.
        map.put("code", pin_first_edittext.getText().toString()+ pin_second_edittext.getText().toString() +
        pin_third_edittext.getText().toString() + pin_forth_edittext.getText().toString()+ pin_five_edittext.getText().toString()+
        pin_six_edittext.getText().toString());
        map.put("id_product", product_id + "");
        map.put("kota", kota + "");
        map.put("jemputan", jemputan + "");
        map.put("tujuan", tujuan + "");
        map.put("total_km", total_km + "");
        map.put("amount", amount + "");
        map.put("total_amount", total_amount + "");
        map.put("longitude_origin", longitude_origin + "");
        map.put("lattitude_origin", lattitude_origin + "");
        map.put("longitude_desti", longitude_desti + "");
        map.put("lattitude_desti", lattitude_desti + "");
        map.put("note_origin", note_origin + "");
        map.put("note_dest", note_dest + "");
        map.put("stat_jam_sibuk", stat_jam_sibuk + "");
        map.put("voucher_code", voucher_code + "");
        map.put("voucher_amount", voucher_amount + "");
        map.put("tipe_pembayaran", tipe_pembayaran + "");
        // language and company_id come straight from shared preferences, so the order carries the
        // currently stored settings.
        map.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        // key_signature, key_id and type_trans are the same on every order request.
        map.put("key_signature", "YOUR_KEY_SIGNATURE");
        map.put("key_id", "109");
        map.put("type_trans", "2");


        map.put("company_id", SharedPreferencesProvider.getInstance(mActivity).getCompanyId());

        System.out.println("get data place order");


        // One request per tap; the response decides whether the screen moves on.
        REST_Controller.CLIENT.getPlaceOrderNow(map).enqueue(new Callback<ApiBasic>() {
            @Override
            public void onFailure(Call<ApiBasic> call, Throwable t) {
                UtilsDialog.showBasicDialog(mActivity, "OK",
                        ErrorUtils.parseError(t.toString()).getMessage()
                ).show();
            }

            @Override
            public void onResponse(Call<ApiBasic> call, Response<ApiBasic> response) {
                if (response.isSuccessful()){
                    // Only status 1 is success; the returned order id is saved before the next
                    // screen starts.
                    if (response.body().getStatus() >= 1 && response.body().getStatus() <= 1){

                        SharedPreferencesProvider.getInstance(mActivity).setOrderId(
                                response.body().getOrder_id()
                        );

                        Intent i = new Intent(mActivity, WaitingOrdersActivity.class);
                        // Integer.parseInt throws NumberFormatException if the product extra was
                        // missing or not a whole number.
                        i.putExtra("product_id", Integer.parseInt(product_id));
                        i.putExtra("order_id", response.body().getOrder_id());
                        startActivity(i);
                        // finish removes this screen, so going back from the waiting screen does
                        // not return to code entry.
                        finish();

                    } else {
                        // Any other status shows the server's message and keeps this screen open,
                        // so the code can be entered again.
                        UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage()).show();
                    }
                    } else {
                    // Non-2xx responses are read by ErrorUtils into an ApiBasic for the message.
                    ApiBasic apiBasic = ErrorUtils.parseError(response, mActivity);
                    UtilsDialog.showBasicDialog(mActivity, "OK", apiBasic.getMessage()).show();
                }
            }
        });
    }






}
