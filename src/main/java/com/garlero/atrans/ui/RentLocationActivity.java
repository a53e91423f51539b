/*
 * Lets the user pick one of three delivery areas for a rental product and passes the choice on.
 * onCreate binds the views, and initStart() reads product_id, sets the header title for product 6
 * and fills in the three area descriptions. Tapping either clickable row checks its radio button.
 * btLanjut() then starts RentPacketActivity with product_id and a lokasi_anda code. When that
 * screen returns RESULT_OK with stage "999", this activity finishes as well.
 */
package com.garlero.atrans.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlero.atrans.R;
import com.garlero.atrans.custom_ui.TextViewFA;
import com.garlero.atrans.framework.ActivityFramework;

public class RentLocationActivity extends ActivityFramework {

    @BindView(R.id.tvTitleHead) TextView tvTitleHead;
    @BindView(R.id.tvBack) TextViewFA tvBack;

    @BindView(R.id.rgLokasiAnda) RadioGroup rgLokasiAnda;
    @BindView(R.id.rbDalamKota) RadioButton rbDalamKota;
    @BindView(R.id.rbLuarKota) RadioButton rbLuarKota;
    @BindView(R.id.rbLuarKota2) RadioButton rbLuarKota2;


    @BindView(R.id.tvDalamKota) TextView tvDalamKota;
    @BindView(R.id.tvDalamKotaDetail) TextView tvDalamKotaDetail;
    @BindView(R.id.tvLuarKota) TextView tvLuarKota;
    @BindView(R.id.tvLuarKotaDetail) TextView tvLuarKotaDetail;

    @BindView(R.id.tvLuarKota2) TextView tvLuarKota2;
    @BindView(R.id.tvLuarKotaDetail2) TextView tvLuarKotaDetail2;

    @BindView(R.id.btLanjut) Button btLanjut;

    /**
     * Read from the launching intent, defaulting to 0 when the extra is absent, and forwarded
     * unchanged to RentPacketActivity.
     */
    private int product_id;


    @OnClick(R.id.llDalamKota) public void llDalamKota(){
        rbDalamKota.setChecked(true);
    }

    @OnClick(R.id.llLuarKota) public void llLuarKota(){
        rbLuarKota.setChecked(true);
    }


    @OnClick(R.id.btLanjut) public void btLanjut(){
        Intent intent = new Intent(mActivity, RentPacketActivity.class);
        intent.putExtra("product_id", product_id);


        // rbDalamKota maps to "1", rbLuarKota to "2" and rbLuarKota2 to "3"; if none is checked,
        // the intent carries no lokasi_anda extra.
        if (rbDalamKota.isChecked()){
            intent.putExtra("lokasi_anda", "1");
        } else if (rbLuarKota.isChecked()){
            intent.putExtra("lokasi_anda", "2" );
        } else if (rbLuarKota2.isChecked()){
            intent.putExtra("lokasi_anda", "3" );
        }

        // onActivityResult does not compare the request code, so it reacts to any returning
        // result, not only to 902.
        startActivityForResult(intent, 902);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_lokasi);
        ButterKnife.bind(this);

        initHeader(mActivity);
        initStart();

    }

    public void initStart(){
        product_id = getIntent().getIntExtra("product_id", 0);

        // Only product 6 changes anything here, replacing the header title; every other value,
        // whether listed or not, keeps the layout's title.
        switch (product_id){
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 15:
                break;
            case 5:
                break;
            case 6:
                tvTitleHead.setText(getResources().getString(R.string.title_trans_hour_rent));

                break;
        }

        // These texts are set for every product, after the switch.
        tvDalamKotaDetail.setText("Max area pengantaran 50km dari lokasi start");
        tvLuarKotaDetail.setText("Max area pengantaran 150km dari lokasi start");
        tvLuarKotaDetail2.setText("Max area pengantaran 400km dari lokasi start");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK){
            String stage= intent.getStringExtra("stage");

            // A result with stage "999" closes this screen too, while any other stage leaves it
            // open.
            if (stage.equals("999")){
                finish();
            }
        }

    }
}
