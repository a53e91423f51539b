/*
 * Shows the rental packages for the product id passed in the starting Intent, then forwards the
 * chosen package to RentOrdersActivity. onCreate binds the views and sets up the header, then
 * calls initStart. initStart reads product_id and lokasi_anda from the Intent and calls
 * LoadPacket. LoadPacket sends these values, with the language and key fields, through
 * REST_Controller and fills rvList from the reply. The loaded list is kept in payload, where
 * btLanjut reads each item's check flag. A result whose stage extra is 999 is passed back to this
 * screen's caller, and the screen closes.
 */
package com.garlero.atrans.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlero.atrans.R;
import com.garlero.atrans.adapter.ListRentPacketAdapter;
import com.garlero.atrans.custom_ui.TextViewFA;
import com.garlero.atrans.framework.ActivityFramework;
import com.garlero.atrans.retrofit.object.GetPaketRent;
import com.garlero.atrans.retrofit.object.PacketRent;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.response.ApiGetPaketRent;
import com.garlero.atrans.retrofit.rest.ErrorUtils;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.garlero.atrans.utils.UtilsDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RentPacketActivity extends ActivityFramework {

    @BindView(R.id.tvBack)
    TextViewFA tvBack;
    @BindView(R.id.tvTitleHead)
    TextView tvTitleHead;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    /**
     * A new adapter is built on each successful load, wrapping the same list held in payload.
     */
    ListRentPacketAdapter adapter;
    @BindView(R.id.btLanjut)
    Button btLanjut;
    PacketRent model;
    ProgressDialog pDialog;
    /**
     * payload stays null until a successful load, which is why btLanjut returns early on null.
     */
    private List<GetPaketRent> payload;
    /**
     * product_id is 0 when the Intent has no such extra; among the values initStart checks, only 6
     * changes the title.
     */
    private int product_id;
    private String lokasi_anda;

    /**
     * Only the first checked packet is forwarded. If none is checked, or the packets have not
     * loaded, nothing is started.
     */
    @OnClick(R.id.btLanjut)
    public void btLanjut(){
        if (payload == null) return;
        Intent intent = new Intent(mActivity,RentOrdersActivity.class);
        intent.putExtra("product_id",product_id);
        intent.putExtra("lokasi_anda",lokasi_anda);
        for (int i = 0;i<payload.size();i++){
            GetPaketRent model = payload.get(i);
            if (model.getCheck()){
                intent.putExtra("getPaketRent", Parcels.wrap(model));
                // packet_id carries the chosen item's id_product, while product_id carries the
                // product this screen was opened with.
                intent.putExtra("packet_id",model.getId_product());
                // onActivityResult does not compare the request code, so 902 only tags this
                // request.
                startActivityForResult(intent,902);
                break;
            }
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_packet);
        // Binding has to come before initStart, which writes to tvTitleHead.
        ButterKnife.bind(this);
        initHeader(mActivity);
        initStart();
    }

    public void initStart(){
        product_id = getIntent().getIntExtra("product_id",0);
        lokasi_anda = getIntent().getStringExtra("lokasi_anda");
        // Only product 6 sets its own title; every other value leaves tvTitleHead unchanged.
        switch (product_id){
            case 1:
                break;
            case 2: break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                tvTitleHead.setText(getResources().getString(R.string.title_trans_hour_rent));
                break;
        }

        LoadPacket();

    }

    public void LoadPacket(){
        // The dialog is kept in pDialog so that each callback path can dismiss it.
        pDialog = UtilsDialog.showLoading(mActivity,pDialog);
        pDialog.show();
        Map<String,String> map = new HashMap<>();
        map.put("language",SharedPreferencesProvider.getInstance(mActivity).getLanguage());
        map.put("key_signature","YOUR_KEY_SIGNATURE");
        map.put("key_id","401");
        // Both values are sent as strings through concatenation. For example, product 6 becomes
        // "6", and a missing lokasi_anda becomes "null".
        map.put("id_product",""+product_id);
        map.put("tipe_kota",""+lokasi_anda);

        Call<ApiGetPaketRent> call = REST_Controller.CLIENT.getPaketRent(map);
        // enqueue runs the request in the background. On Android, Retrofit delivers the callbacks
        // on the main thread, so they may touch views.
        call.enqueue(new Callback<ApiGetPaketRent>() {
            @Override
            public void onResponse(Call<ApiGetPaketRent> call, Response<ApiGetPaketRent> response) {
                if (response.isSuccessful()) {
                    // Only a status of exactly 1 counts as success; any other status shows the
                    // server's message in a dialog.
                    if (response.body().getStatus() >= 1 && response.body().getStatus() <= 1) {//Success
                        pDialog.dismiss();
                        payload = response.body().getList_paket_rent();

                        // Every check flag is reset, so no package starts selected and btLanjut
                        // starts nothing until an item is checked.
                        for (int i=0;i<payload.size();i++){
                            GetPaketRent model = payload.get(i);
                            model.setCheck(false);
                        }

                        adapter = new ListRentPacketAdapter(mActivity,payload);
                        rvList.setAdapter(adapter);
                        rvList.setLayoutManager(new LinearLayoutManager(mActivity));

                    }else {
                        pDialog.dismiss();
                        UtilsDialog.showBasicDialog(mActivity,"OK",response.body().getMessage()).show();
                    }
                } else {
                    // A non-successful HTTP reply is parsed into ApiBasic to get a message to
                    // show.
                    ApiBasic apiBasic = ErrorUtils.parseError(response,mActivity);
                    UtilsDialog.showBasicDialog(mActivity,"OK",apiBasic.getMessage()).show();
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiGetPaketRent> call, Throwable t) {
                pDialog.dismiss();
                // Network or conversion failures arrive here; the Throwable's text is turned into
                // a message through ErrorUtils.
                UtilsDialog.showBasicDialog(mActivity,"OK",ErrorUtils.parseError(t.toString()).getMessage()).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result whose stage extra is "999" is relayed. This screen returns the same
        // stage to its own caller and finishes, so the signal travels up through both screens.
        if (resultCode == RESULT_OK && data.getStringExtra("stage").equals("999")){
            Intent intent = new Intent();
            intent.putExtra("stage","999");
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
