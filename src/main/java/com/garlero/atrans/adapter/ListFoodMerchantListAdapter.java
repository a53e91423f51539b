/*
 * Shows a list of food merchants, one row per GetSearchMerchantList entry, with name, address,
 * distance, open or closed status, operating hours and a banner. Creating a holder wires its
 * choose area to open FoodMainMerchantActivity for the tapped merchant. That intent carries the
 * product id and coordinates given to the constructor. Binding and the click handler both write
 * the shared mData field, and each reads the entry for its own position just before using it.
 */
package com.garlero.atrans.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.retrofit.object.GetSearchMerchantList;
import com.garlero.atrans.ui.FoodMainMerchantActivity;
import com.garlero.atrans.utils.Utils;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ListFoodMerchantListAdapter extends RecyclerView.Adapter<ListFoodMerchantListAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<GetSearchMerchantList> data;
    /**
     * Holds whichever entry was read last, by a bind or by a click. Each use reads it right after
     * setting it, so no value carries over between calls.
     */
    GetSearchMerchantList mData;
    int product_id;
    double longitude, latitude;

    /**
     * Keeps the list by reference, so the adapter sees later changes once it is notified.
     * product_id and the coordinates are the same for every row and are only used in the launch
     * intent.
     */
    public ListFoodMerchantListAdapter(Context context, List<GetSearchMerchantList> list, int product_id, double latitude, double longitude) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = list;
        this.product_id = product_id;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_food_merchant_row, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);

        // The listener is set once per holder and reads the position at tap time, so it stays
        // correct when the holder is reused for another row.
        holder.flChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mData = data.get(holder.getAdapterPosition());

                Intent intent = new Intent(context, FoodMainMerchantActivity.class);
                intent.putExtra("merchant_id", mData.getMerchant_id());
                intent.putExtra("product_id", product_id);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("distance", mData.getDistance());

                ((Activity) context).startActivityForResult(intent, 902);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        mData = data.get(position);

        holder.tvMerchantName.setText(mData.getMerchant_name());

        // Today's date is put in front of each operating time so the full date-time pattern below
        // can parse it. For example, a start of 08:00:00 is shown as 08:00 after reformatting.
        String startTime = Utils.getDateNow() + " " + mData.getStart_operation();
        String endTime = Utils.getDateNow() + " " + mData.getEnd_operation();

        SimpleDateFormat proper = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date startDate = proper.parse(startTime);

            Date endDate = proper.parse(endTime);

            startTime = new SimpleDateFormat("HH:mm").format(startDate);
            endTime = new SimpleDateFormat("HH:mm").format(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String open = "";

        // Only the exact string "1" counts as open, and any other value shows the closed text. A
        // null value would throw here.
        if(mData.getOpen_close().equals("1")){
            open = context.getResources().getString(R.string.food_open);
        } else {
            open = context.getResources().getString(R.string.food_close);
        }

        // The second line reads like the address, then a newline, then for example "1.5 KM - <open
        // text> 08:00 - 21:00".
        holder.tvAlamatMerchant.setText(mData.getAddress() + "\n" + mData.getDistance() + " KM - " + open + " " + startTime + " - " + endTime);

        // The banner is requested at screen width by half that width, for example 1080 by 540, and
        // center-cropped to fill it. The launcher icon shows while it loads.
        Picasso.with(context).load(mData.getBanner_image()).resize(Utils.getDisplayWidth(context), Utils.getDisplayWidth(context) / 2).placeholder(R.mipmap.ic_launcher).centerCrop().into(holder.ivMerchantPhoto);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Fields are package-private so the binding class in the same package can assign them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivMerchantPhoto)
        ImageView ivMerchantPhoto;
        @BindView(R.id.tvMerchantName)
        TextView tvMerchantName;
        @BindView(R.id.tvAlamatMerchant)
        TextView tvAlamatMerchant;
        @BindView(R.id.flChoose)
        FrameLayout flChoose;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
